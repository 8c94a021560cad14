/*
 * Returns the whole response body decoded by ResponseBody.string(), unchanged. An empty body
 * yields an empty string rather than null.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class StringResponseBodyConverter implements retrofit2.Converter<ResponseBody, String> {
  public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

  @Override public String convert(ResponseBody value) throws IOException {
    return value.string();
  }
}
