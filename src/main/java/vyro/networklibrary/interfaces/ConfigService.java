/*
 * Retrofit calls that fetch two JSON config files relative to the base URL, and stream any other
 * file.
 */
package vyro.networklibrary.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.CategoryList;

public interface ConfigService {
    @GET("Backgrounds/data_config.json")
    Call<CategoryList> getDataConfig();

    /**
     * The body is streamed rather than buffered in memory, so the caller must read and close it.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET("Backgrounds/last_update.json")
    Call<AdConfig> getLastUpdate();
}
