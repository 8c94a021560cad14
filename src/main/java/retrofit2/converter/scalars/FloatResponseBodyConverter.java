/*
 * Reads the whole body as text and parses it with Float.valueOf. That call trims whitespace and
 * accepts forms like "1e3" or "NaN"; other text throws NumberFormatException.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class FloatResponseBodyConverter implements retrofit2.Converter<ResponseBody, Float> {
  public static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

  @Override public Float convert(ResponseBody value) throws IOException {
    return Float.valueOf(value.string());
  }
}
