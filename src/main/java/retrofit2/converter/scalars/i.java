package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class i implements retrofit2.Converter<ResponseBody, Short> {
  public static final i a = new i();

  @Override public Short convert(ResponseBody value) throws IOException {
    // Text outside -32768 to 32767 throws NumberFormatException.
    return Short.valueOf(value.string());
  }
}
