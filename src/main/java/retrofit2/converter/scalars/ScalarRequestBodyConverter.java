/*
 * Turns any request value into a plain-text UTF-8 body through its String.valueOf form.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ScalarRequestBodyConverter<T> implements retrofit2.Converter<T, RequestBody> {
  public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

  public static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

  @Override
  public RequestBody convert(T value) throws IOException {
    // String.valueOf writes "null" for a null value; 42 becomes "42".
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
