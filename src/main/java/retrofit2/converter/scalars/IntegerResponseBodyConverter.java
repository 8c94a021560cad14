/*
 * Turns the whole text of a response body into an Integer; the scalars factory returns this
 * converter for both Integer and int.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class IntegerResponseBodyConverter implements retrofit2.Converter<ResponseBody, Integer> {
  /**
   * One shared instance serves every call, because the converter keeps no state.
   */
  public static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

  @Override public Integer convert(ResponseBody value) throws IOException {
    // Whitespace is not trimmed, so "42\n" throws NumberFormatException.
    return Integer.valueOf(value.string());
  }
}
