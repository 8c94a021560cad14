/*
 * Turns the whole text of a response body into a Short; the scalars factory returns this converter
 * for both Short and short.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ShortResponseBodyConverter implements retrofit2.Converter<ResponseBody, Short> {
  /**
   * One shared instance serves every call, because the converter keeps no state.
   */
  public static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

  @Override public Short convert(ResponseBody value) throws IOException {
    // Text outside -32768 to 32767 throws NumberFormatException.
    return Short.valueOf(value.string());
  }
}
