/*
 * Reads the whole body as text and returns its single character. Any other length, such as an
 * empty body (0) or "ab" (2), throws IOException naming that length.
 */
package retrofit2.converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class CharacterResponseBodyConverter implements retrofit2.Converter<ResponseBody, Character> {
  public static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

  @Override public Character convert(ResponseBody value) throws IOException {
    String body = value.string();
    // Length counts UTF-16 units, so one emoji outside the basic plane has length 2 and is
    // rejected.
    if (body.length() != 1) {
      throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
    }
    return body.charAt(0);
  }
}
