/*
 * Turns an HTTP response body into a T by streaming its characters through a Gson JsonReader into
 * the TypeAdapter given at construction. The character reader stored in the body's field b is
 * reused if present, and otherwise built from the body's source and a charset. The body is closed
 * after every read attempt, whether it succeeds or fails.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    // Create the body's character reader on first use and cache it on the body
    Reader reader = value.b;
    if (reader == null) {
      BufferedSource source = value.source();
      MediaType contentType = value.contentType();
      Charset charset;
      // Falls back to Charsets.a when the body has no content type or when charset() yields null.
      if (contentType == null || (charset = contentType.charset(Charsets.a)) == null) {
        charset = Charsets.a;
      }
      reader = new ResponseBody.a_2(source, charset);
      value.b = reader;
    }
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      T result = adapter.read(jsonReader);
      // Any token left after the adapter's value, such as a second top-level value, makes the
      // conversion fail instead of being ignored.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
      return result;
    } finally {
      // This runs on both success and exception, so the body is released either way.
      value.close();
    }
  }
}
