/*
 * Shared set of LiveData channels into which the network callbacks post results: ad config,
 * category data, a file path and download state. lastUpdateData, appData and path receive null
 * when their call fails.
 */
package vyro.networklibrary.apis;

import androidx.lifecycle.MutableLiveData;

import com.mirator.proPhotoEditor.helpers.ImageDownloadHelper;
import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.CategoryList;

public class ApiLiveDataHolder {

    public static ApiLiveDataHolder instance;
    public MutableLiveData<AdConfig> lastUpdateData = new MutableLiveData<>();
    public MutableLiveData<CategoryList> appData = new MutableLiveData<>();
    /**
     * Holds folderName, a separator and fileName after a successful task result, or null
     * otherwise.
     */
    public MutableLiveData<String> path = new MutableLiveData<>();
    public MutableLiveData<ImageDownloadHelper> downloadState = new MutableLiveData<>();

}
