/*
 * Turns the whole text of a response body into a Double; the scalars factory returns this
 * converter for both Double and double.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class DoubleResponseBodyConverter implements retrofit2.Converter<ResponseBody, Double> {
  /**
   * One shared instance serves every call, because the converter keeps no state.
   */
  public static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

  @Override public Double convert(ResponseBody value) throws IOException {
    // Double.valueOf trims surrounding whitespace and accepts "NaN" and "Infinity".
    return Double.valueOf(value.string());
  }
}
