/*
 * Handles the category-list response. Every outcome is posted to holder.appData. Only a non-null
 * body with at least one category is persisted through AppDataStore, together with the AdConfig
 * given at construction, so a missing or empty list leaves both unsaved.
 */
package vyro.networklibrary.apis;

import android.content.Context;
import android.util.Log;

import retrofit2.Callback;
import retrofit2.Response;

import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.CategoryList;
import vyro.networklibrary.storages.AppDataStore;

public class AppDataCallback implements Callback<CategoryList> {
    public final ApiLiveDataHolder holder;
    public final Context context;
    public final AdConfig lastUpdate;

    public AppDataCallback(ApiLiveDataHolder holder, Context context, AdConfig lastUpdate) {
        this.holder = holder;
        this.context = context;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public void onResponse(retrofit2.Call<CategoryList> call, Response<CategoryList> response) {
        // This is posted before any check, so observers also receive a null body and an empty
        // list.
        holder.appData.postValue(response.body());
        if (null != response.body()){
            // getCategories() must not be null here, because size() is called on its result
            // directly.
            if (response.body().getCategories().size() > 0){
                Log.d("mcapplog","Response Contains AppData==ResponseBody");
                AppDataStore.getInstance().saveAppData(context,response.body());
                // Because the config is saved only in this branch, it is stored only when the
                // category data was saved too.
                AppDataStore.getInstance().saveLastUpdate(context,lastUpdate);
            }else {
                Log.d("mcapplog","AppData Size is Zero==ResponseBody");
            }
        }else {
            Log.d("mcapplog","Unable to get AppData==ResponseBody");
        }
        // This is logged for every delivered response, including error statuses whose body is
        // null.
        Log.d("mcapplog", "success Appdata==Response");
    }

    @Override
    public void onFailure(retrofit2.Call<CategoryList> call, Throwable t) {
        holder.appData.postValue(null);
        Log.d("mcapplog","failed Appdata==Response");
    }
}
