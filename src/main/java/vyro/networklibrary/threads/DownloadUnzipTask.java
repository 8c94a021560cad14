/*
 * Copies an HTTP response body to a file on disk, then extracts that file as a zip archive into a
 * sibling folder, and reports the outcome through two LiveData objects. onPreExecute marks
 * loading, doInBackground does the copy and extraction and posts false on any failure, and
 * onPostExecute posts true only if the downloaded field survived both steps, then clears loading.
 * The four arguments must arrive in the order and types that doInBackground casts them to.
 */
package vyro.networklibrary.threads;

import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file and unzips it into a folder next to it.
 * Params: directory, file name, unzip folder name, body.
 */
public class DownloadUnzipTask extends AsyncTask {
    /**
     * Gets false from doInBackground on failure and true from onPostExecute on success; since a
     * failed entry write does not stop extraction, false may be posted more than once.
     */
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    /**
     * Set to true before the background work and back to false after it, whatever the result.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Starts false, so a null body leaves it false and onPostExecute posts no true.
     */
    public boolean downloaded = false;

    @Override
    public Object doInBackground(Object[] objects) {
        // A wrong argument order or type makes these casts throw ClassCastException.
        String directory = (String) objects[0];
        String filename = (String) objects[1];
        String unzipFolder = (String) objects[2];
        ResponseBody response = (ResponseBody) objects[3];
        boolean[] downloaded = new boolean[1];
        if (response != null) {
            try {
                // The directory and file name are joined with the platform separator, e.g. "/data"
                // and "a.zip" give "/data/a.zip".
                File targetFile = new File(directory + File.separator + filename);
                if (!targetFile.getParentFile().exists())
                    targetFile.getParentFile().mkdirs();

                if (!targetFile.exists())
                    targetFile.createNewFile();

                targetFile.exists();
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    byte[] buffer = new byte[4096];
                    response.contentLength();

                    inputStream = response.byteStream();
                    // FileOutputStream truncates an existing file, so an earlier download with the
                    // same name is overwritten.
                    outputStream = new FileOutputStream(targetFile);

                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                    // Reached only after the read loop sees end of stream (-1) and the flush
                    // returns.
                    downloaded[0] = true;
                } catch (IOException | NullPointerException e) {
                    downloaded[0] = false;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                // Catches failures from creating the file or from closing the streams in the
                // finally block.
                downloaded[0] = false;
            }
            // This field is read in onPostExecute, which posts true when it is still set after the
            // extraction.
            this.downloaded = downloaded[0];
            if (downloaded[0]) {
                String zipFile = directory + File.separator + filename;
                String unZipLocation = directory + File.separator + unzipFolder;
                ZipInputStream zip = null;
                try {
                    File pathFile = new File(unZipLocation);
                    if (!pathFile.exists())
                        pathFile.mkdirs();

                    // Reads back the file just written rather than the body, which was consumed by
                    // the copy.
                    zip = new ZipInputStream(new FileInputStream(zipFile));
                    ZipEntry entry = null;

                    while ((entry = zip.getNextEntry()) != null) {
                        String path = unZipLocation + File.separator + entry.getName();

                        // skip entries that would end up outside the unzip location
                        if (!new File(path).getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                            zip.closeEntry();
                            continue;
                        }

                        if (!entry.isDirectory()) {
                            // A file entry is written to its path, whose folders may have no
                            // entry of their own.
                            new File(path).getParentFile().mkdirs();
                            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path))) {
                                byte[] buffer = new byte[4096];
                                int read;
                                while ((read = zip.read(buffer)) != -1) {
                                    bufferedOutputStream.write(buffer, 0, read);
                                }
                            } catch (IOException e) {
                                // A failed entry marks the whole task failed, but the loop goes on
                                // to the next entry.
                                this.downloaded = false;
                                resultLiveData.postValue(false);
                            }
                        } else {
                            File dir = new File(path);
                            dir.mkdirs();
                        }
                        zip.closeEntry();
                    }
                    // The archive is deleted only after every entry has been read; an exception
                    // before this leaves it on disk.
                    new File(zipFile).delete();
                    zip.close();
                } catch (IOException e) {
                    this.downloaded = false;
                    resultLiveData.postValue(false);
                    try {
                        if (zip != null) zip.close();
                    } catch (IOException ignored) {
                    }
                }
            } else {
                // The copy failed, so false is posted and no extraction is tried.
                resultLiveData.postValue(downloaded[0]);
            }
            // Closed after the copy and after any extraction, whether or not either succeeded.
            response.close();
        } else {
            // A null body posts false, the field's initial value.
            resultLiveData.postValue(this.downloaded);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        // doInBackground always returns null, so the result here is null.
        // True is posted only when the copy and the extraction both succeeded.
        if(downloaded) resultLiveData.postValue(true);
        loadingLiveData.postValue(false);
        super.onPostExecute(o);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        loadingLiveData.postValue(true);
    }
}
