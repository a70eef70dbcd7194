/*
 * Reads one JSON value from a response body's character stream with a fixed TypeAdapter. It fails
 * when any content follows that value. The body is closed whether parsing succeeds or throws.
 */
package converter.gson;

import D9.j_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.h_2;

import d9.F_2;

import java.io.IOException;
import java.io.Reader;

public final class GsonResponseBodyConverter<T> implements j_2<F_2, T> {
    public final Gson gson;
    public final TypeAdapter<T> typeAdapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public T convert(F_2 value) throws IOException {
        Reader reader = value.charStream();

        P4.a_2 jsonReader = new P4.a_2(reader);
        jsonReader.d = false;
        try {
            T result = typeAdapter.b(jsonReader);
            // For example, a body of "{} {}" parses the first object and then throws, because the
            // reader has not reached the end.
            if (jsonReader.f0() != P4.b_2.END_DOCUMENT) throw new h_2("JSON document was not fully consumed.");
            return result;
        }
        finally {
            // Runs after success or after any exception from the adapter or the end check, so the
            // body is released on every path.
            value.close();
        }
    }
}
