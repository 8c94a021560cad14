package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class a_2<T> implements retrofit2.Converter<T, RequestBody> {
  public static final a_2<Object> a = new a_2<>();

  public static final MediaType b = MediaType.get("text/plain; charset=UTF-8");

  @Override
  public RequestBody convert(T value) throws IOException {
    // String.valueOf turns a null value into the text "null", not an empty body.
    return RequestBody.create(b, String.valueOf(value));
  }
}
