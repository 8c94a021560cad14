package vyro.networklibrary.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vyro.networklibrary.interfaces.ConfigService;

public class ServiceFactory {

    /**
     * Builds a new Retrofit on every call and rereads the base URL each time. A changed preference
     * applies to the next service created.
     */
    public static ConfigService createService(Context context) {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getRootKeyValue(context))
                // Callbacks arrive on the main thread, as with Retrofit's Android platform.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        // A plain Gson ignores @Expose, so all non-transient model fields are mapped.
        Gson gson = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();
        return retrofit.create(ConfigService.class);
    }

    // The service base URL is kept in shared preferences under this key.
    public static String getRootKeyValue(Context context) {
        // The preferences file name and the key are the same string. Retrofit rejects a base URL
        // that does not end in "/".
        SharedPreferences sharedPreferences = context.getSharedPreferences("__ROOT_KEY_VALUE", Context.MODE_PRIVATE);
        return sharedPreferences.getString("__ROOT_KEY_VALUE", "");
    }
}
