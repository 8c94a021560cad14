/*
 * Lets Retrofit exchange bodies as strings and as the boxed or primitive scalar types. Matching is
 * by exact Class identity, so a parameterized type or any unlisted class gets null, which tells
 * Retrofit to try the next registered factory. All accepted request types share one converter
 * instance. Response types map to one singleton converter per scalar kind, and each of those reads
 * the body as text.
 */
package retrofit2.converter.scalars;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public final class ScalarsConverterFactory extends retrofit2.Converter.Factory {

  @Override
  public retrofit2.Converter<?, RequestBody> requestBodyConverter(Type type,
                                                           Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    // There are seventeen accepted classes: String, plus the wrapper and primitive forms of the
    // eight primitive types. For example, Object.class or List<String> matches none of them and
    // gets null.
    if (type == String.class
            || type == Boolean.class
            || type == Byte.class
            || type == Character.class
            || type == Double.class
            || type == Float.class
            || type == Integer.class
            || type == Long.class
            || type == Short.class
            || type == boolean.class
            || type == byte.class
            || type == char.class
            || type == double.class
            || type == float.class
            || type == int.class
            || type == long.class
            || type == short.class) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
    // At most one branch can match a given type, so the order of checks does not change the
    // result. For example, int.class and Integer.class both map to the Integer converter.
    if (type == String.class) {
      return StringResponseBodyConverter.INSTANCE;
    }
    if (type == Boolean.class || type == boolean.class) {
      return BooleanResponseBodyConverter.INSTANCE;
    }
    if (type == Byte.class || type == byte.class) {
      return ByteResponseBodyConverter.INSTANCE;
    }
    if (type == Character.class || type == char.class) {
      return CharacterResponseBodyConverter.INSTANCE;
    }
    if (type == Double.class || type == double.class) {
      return DoubleResponseBodyConverter.INSTANCE;
    }
    if (type == Float.class || type == float.class) {
      return FloatResponseBodyConverter.INSTANCE;
    }
    if (type == Integer.class || type == int.class) {
      return IntegerResponseBodyConverter.INSTANCE;
    }
    if (type == Long.class || type == long.class) {
      return LongResponseBodyConverter.INSTANCE;
    }
    if (type == Short.class || type == short.class) {
      return ShortResponseBodyConverter.INSTANCE;
    }
    // Any other type, including Void or a generic type, is left to other factories.
    return null;
  }
}
