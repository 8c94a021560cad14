/*
 * Reads the whole body as text and parses it with Byte.valueOf, so text such as "128" or " 5"
 * throws NumberFormatException.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ByteResponseBodyConverter implements retrofit2.Converter<ResponseBody, Byte> {
  public static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

  @Override public Byte convert(ResponseBody value) throws IOException {
    return Byte.valueOf(value.string());
  }
}
