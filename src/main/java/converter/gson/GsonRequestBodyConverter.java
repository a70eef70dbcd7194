/*
 * Serializes one value to JSON with the adapter it was built with. The value is written through a
 * UTF-8 OutputStreamWriter into an in-memory buffer. The buffer's bytes then become a D_2 body
 * labelled as JSON with a UTF-8 charset.
 */
package converter.gson;

import D9.j_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import d9.D_2;
import d9.v_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import r9.d_2;
import r9.e_2;

public final class GsonRequestBodyConverter<T> implements j_2<T, D_2> {
    /**
     * Shared by every body this class creates, and its charset matches the UTF_8 writer used in
     * convert.
     */
    public static final v_2 MEDIA_TYPE = v_2.a_2.a("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> typeAdapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public D_2 convert(T value) throws IOException {
        d_2 buffer = new d_2();
        Writer writer = new OutputStreamWriter(new e_2(buffer), UTF_8);
        P4.c_2 jsonWriter = gson.f(writer);
        typeAdapter.c(jsonWriter, value);
        // The JSON writer is closed before the bytes are read out of the buffer so that the output
        // is complete when the body is created.
        jsonWriter.close();
        return D_2.create(MEDIA_TYPE, buffer.Z(buffer.d));
    }
}
