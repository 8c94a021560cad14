/*
 * Reads the whole body as text. Boolean.valueOf yields true only for a case-insensitive "true", so
 * any other text, even "yes", gives false.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class BooleanResponseBodyConverter implements retrofit2.Converter<ResponseBody, Boolean> {
  public static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

  @Override public Boolean convert(ResponseBody value) throws IOException {
    return Boolean.valueOf(value.string());
  }
}
