/*
 * Posts the result of the AdConfig request into holder.lastUpdateData and logs each outcome. A
 * response posts its parsed body, and a network or conversion failure posts null.
 */
package vyro.networklibrary.apis;

import android.util.Log;

import retrofit2.Callback;
import retrofit2.Response;

import vyro.networklibrary.models.AdConfig;

public class LastUpdateCallback implements Callback<AdConfig> {
    public final ApiLiveDataHolder holder;

    public LastUpdateCallback(ApiLiveDataHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(retrofit2.Call<AdConfig> call, Response<AdConfig> response) {
        // An HTTP error status also arrives here, with a null body, so observers see null in that
        // case too.
        holder.lastUpdateData.postValue(response.body());
        Log.d("mcapplog", "success LastUpdate");
    }

    @Override
    public void onFailure(retrofit2.Call<AdConfig> call, Throwable t) {
        holder.lastUpdateData.postValue(null);
        Log.d("mcapplog","failed LastUpdate");
    }
}
