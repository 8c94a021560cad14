/*
 * Bridges a downloaded response body to a DownloadUnzipTask. On a response it runs the task on the
 * thread-pool executor with the folder, file and subfolder names and the body. It then observes
 * the task's result and loading LiveData on the activity's lifecycle and publishes the path and
 * download state into the shared holder. On failure it clears the path and marks the download as
 * not started.
 */
package vyro.networklibrary.apis;

import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Response;

import com.mirator.proPhotoEditor.helpers.ImageDownloadHelper;
import vyro.networklibrary.threads.DownloadUnzipTask;

public class DownloadCallback implements Callback<ResponseBody> {
    public final String fileName;
    public final ImageDownloadHelper downloadState;
    public final ApiLiveDataHolder holder;
    public final DownloadUnzipTask task;
    public final AppCompatActivity activity;
    public final String folderName;
    public final String subFolder;

    public DownloadCallback(ApiLiveDataHolder holder, DownloadUnzipTask task,String folderName, String fileName, String subFolder, AppCompatActivity activity, ImageDownloadHelper downloadState) {
        this.holder = holder;
        this.task = task;
        this.folderName = folderName;
        this.fileName = fileName;
        this.subFolder = subFolder;
        this.activity = activity;
        this.downloadState = downloadState;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        if (task.getStatus() == AsyncTask.Status.RUNNING) { task.cancel(true); }
        if (task.getStatus() != AsyncTask.Status.RUNNING) {
            // The file and subfolder names are passed with a leading File.separator, so "a.zip"
            // becomes "/a.zip" on Android.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, folderName,File.separator + fileName,File.separator+subFolder,response.body());

            // With the activity as lifecycle owner, updates arrive only while it is started, and
            // the observer is removed when it is destroyed. A true result posts the folder joined
            // to the file name, so "maps" and "x" give "maps/x".
            task.resultLiveData.observe(activity,isSuccess->{
                if (isSuccess){
                    holder.path.postValue(folderName+File.separator+fileName);
                }else {
                    holder.path.postValue(null);
                }
            });

            // Acts only when loading ends. It sets downStarted to false and successResponse to
            // true regardless of the result seen by the other observer.
            task.loadingLiveData.observe(activity,isLoading->{
                if (!isLoading){
                    downloadState.downStarted = isLoading;
                    downloadState.successResponse = true;
                    holder.downloadState.postValue(downloadState);
                }
            });
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        // setValue must run on the main thread, which is where Retrofit delivers callbacks on
        // Android unless another callback executor is configured.
        holder.path.setValue(null);
        // successResponse is left unchanged on failure.
        downloadState.downStarted = false;
        holder.downloadState.postValue(downloadState);
    }
}
