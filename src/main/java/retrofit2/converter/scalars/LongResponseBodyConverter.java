/*
 * Reads the whole body as text and parses it with Long.valueOf. Values outside the long range, or
 * text with surrounding whitespace, throw NumberFormatException.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class LongResponseBodyConverter implements retrofit2.Converter<ResponseBody, Long> {
  public static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

  @Override public Long convert(ResponseBody value) throws IOException {
    return Long.valueOf(value.string());
  }
}
