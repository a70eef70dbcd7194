/*
 * Builds converters between Java values and message bodies from one shared Gson instance. Both a
 * and b wrap the requested type in O4.a_2, take the matching TypeAdapter from gson, and pass gson
 * and that adapter to a request-body or response-body converter, so each call builds a new
 * converter.
 */
package converter.gson;

import D9.M_2;
import D9.j_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import d9.F_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends j_2.a_2 {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final j_2 a(Type type) {
        O4.a_2 typeToken = new O4.a_2<>(type);
        TypeAdapter adapter = gson.d(typeToken);
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final j_2<F_2, ?> b(Type type,
                               Annotation[] annotations,
                               M_2 retrofit) {
        O4.a_2 typeToken = new O4.a_2<>(type);
        TypeAdapter adapter = gson.d(typeToken);
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
