package vyro.networklibrary.storages;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.github.pwittchen.prefser.library.Prefser;

import java.io.File;

import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.CategoryList;

/**
 * a repository class to save and read app data in Preferences
 * and to resolve the path where the app data is stored.
 */
public class AppDataStore {
    /**
     * This Variable will store the Instance of this Class,which will be Used for Singltone
     */
    public static AppDataStore instance;
    /**
     * This Will be Used to Store and lookup the path of where Actual Application Data Stored
     */
    public static String dataPath = "";

    /**
     * @return AppDataStore this Method will use to get Application single Instance.
     */
    public static AppDataStore getInstance() {
        // The instance is created on first call and the same one is returned afterwards.
        if (instance == null) {
            instance = new AppDataStore();
        }
        return instance;
    }

    /**
     * @param context require to get App Directory Path
     * @return String the data path to store or Download
     */
    public String getDataPath(Context context) throws Error, Exception {
        // An empty path means not yet resolved, so the path is built once and reused by later
        // calls whatever context they pass.
        if (TextUtils.isEmpty(dataPath)) {
            // The result is the app's external files folder plus "xdata", e.g. ".../files/xdata".
            dataPath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "xdata";
        }
        return dataPath;
    }


    /**
     * @param context Require to Get Preferences
     * @return boolean True if Data Already Added to Preferences Otherwise False.
     */
    public boolean isDataAdded(Context context) {
        Prefser prefser = new Prefser(context);
        // This gives false when the flag has never been stored.
        return prefser.get("is_Data_added", Boolean.class, Boolean.FALSE).booleanValue();
    }

    /**
     * @param context       To get Preferences Instance
     * @param categoryList, Data Which we Need to add to Preferences
     */
    public void saveAppData(Context context, CategoryList categoryList) {
        // The list is stored before the flag, so the flag only becomes true after the list has
        // been put.
        Prefser prefser = new Prefser(context);
        prefser.put("key_app_data", categoryList);
        Log.d("mcapplog", "AppData Store to Preferences");

        prefser = new Prefser(context);
        prefser.put("is_Data_added", Boolean.TRUE);
        Log.d("mcapplog", "IsDataAdded Flag Store to Preferences");
    }

    /**
     * @param context    to get Preferences
     * @param lastUpdate Data Which we Need to store as last update in Preferences
     */
    public void saveLastUpdate(Context context, AdConfig lastUpdate) {
        Prefser prefser = new Prefser(context);
        prefser.put("key_last_updated", lastUpdate);
        Log.d("mcapplog", "LastUpdate Store to Preferences");
    }


}
