/*
 * Background task that fetches an image search results page, turns each embedded metadata block
 * into a GoogleResultModel and publishes the list through GoogleImagesViewModel. It takes a query
 * string and a Boolean gallery flag as arguments. googleFetchMutex is false from onPreExecute
 * until onPostExecute, that is, while a fetch is running.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.mirator.proPhotoEditor.models.GoogleImageDownloadHelper;
import com.mirator.proPhotoEditor.models.GoogleResultModel;
import com.mirator.proPhotoEditor.models.SearchResponse;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.viewModels.GoogleImagesViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GoogleImageSearchTask extends AsyncTask<Object, Object, Object> {

    @Override
    public Object doInBackground(Object... objects) {


        // Arguments are positional. Other types throw ClassCastException, and a null flag throws
        // NullPointerException on unboxing.
        String query = (String) objects[0];
        boolean isGallery = (Boolean) objects[1];
        // Percent-encoded, so characters such as &, # or ? stay part of the query.
        query = Uri.encode(query);
        String newUrl = "";
        // The gallery flag picks which fragment is spliced into the request address, and it is
        // also stored in the download helper.
        if (isGallery)
            newUrl = CipherClient.googleface();
        else
            newUrl = CipherClient.google3();

        String urlStr = CipherClient.google1() + query + CipherClient.google2() + "0" + newUrl + "7" + CipherClient.google4();
        if (urlStr == null)
            return "false";
        String refer = CipherClient.google5();
        String user_agent = CipherClient.google6();
        // The helper starts with an empty list. If the request fails or throws,
        // setGoogleResultModel is never called for this run.
        GoogleImageDownloadHelper downloadHelper = new GoogleImageDownloadHelper(isGallery, new ArrayList<>());
        try {
            {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Only connecting is capped at 30 seconds; reading the body keeps the client's
                // default timeouts.
                clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder = requestBuilder.url(urlStr);
                requestBuilder = requestBuilder.method("GET", null);
                requestBuilder = requestBuilder.header("User-Agent", user_agent);
                requestBuilder = requestBuilder.header("Referer", refer);
                Request request = requestBuilder.build();

                Call call = client.newCall(request);

                Response response = call.execute();
                if (response.isSuccessful()) {

                    ArrayList<GoogleResultModel> googleResultModels = new ArrayList<>();
                    // string() reads the whole body and closes it. The else branch closes the body
                    // itself because nothing reads it there.
                    String body = Objects.requireNonNull(response.body()).string();

                    Document document = Jsoup.parse(body);
                    Elements bodyElements = document.select("body");
                    // Each .rg_meta element carries one result as JSON text, which Gson maps onto
                    // SearchResponse.
                    Elements elements = bodyElements.select(".rg_meta");
                    SearchResponse searchResponse;
                    GoogleResultModel resultModel;
                    for (Element element:elements) {
                        searchResponse = new Gson().fromJson(element.text(), SearchResponse.class);

                        resultModel = new GoogleResultModel();
                        resultModel.resultId = searchResponse.id;
                        resultModel.rid = searchResponse.rid;
                        resultModel.imageUrl = searchResponse.tu;

                        resultModel.oImageUrl = searchResponse.ou;
                        resultModel.mimetype = searchResponse.ity;

                        // A missing or empty size leaves that dimension at 0. A non-numeric value
                        // throws NumberFormatException, which the outer catch takes, so results
                        // parsed earlier in this run are not published.
                        int height=0, width=0;

                        String sizeText = searchResponse.oh;
                        if (sizeText != null && !sizeText.isEmpty())
                            height = Integer.parseInt(searchResponse.oh);

                        sizeText = searchResponse.ow;
                        if (sizeText != null && !sizeText.isEmpty())
                            width = Integer.parseInt(searchResponse.ow);

                        resultModel.height = height;
                        resultModel.width = width;

                        resultModel.openUrl = searchResponse.ru;
                        googleResultModels.add(resultModel);
                    }
                    downloadHelper.setGoogleResultModel(googleResultModels);
                } else {
                    Objects.requireNonNull(response.body()).close();
                }


            }
        } catch (Exception e) {
            Log.e("test23", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        // Empty placeholder entries at fixed positions of the results
        if (!AppUtilities.isPremium) {
            ArrayList<GoogleResultModel> googleResultModel1 = downloadHelper.getGoogleResultModel();
            // Each insertion grows the list before the next size check, so later thresholds count
            // earlier placeholders. For example, 40 results become 41 with index 9, then 42 with
            // index 22, then 43 with index 41. A list of 12 results gets none.
            if (googleResultModel1.size() > 12) {
                googleResultModel1.add(9, new GoogleResultModel(""));
            }
            if (googleResultModel1.size() > 33) {
                googleResultModel1.add(22, new GoogleResultModel(""));
            }
            if (googleResultModel1.size() > 41) {
                googleResultModel1.add(41, new GoogleResultModel(""));
            }
        }

        GoogleImagesViewModel.setGoogleFetchedImages(downloadHelper);
        return "true";
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // onPreExecute runs on the UI thread before doInBackground starts, so the flag is false
        // for the whole fetch.
        GoogleImagesViewModel.googleFetchMutex = false;
    }

    @Override
    public void onPostExecute(Object s) {
        super.onPostExecute(s);
        // onPostExecute runs only after a run that was not cancelled; a cancelled task leaves the
        // flag false.
        GoogleImagesViewModel.googleFetchMutex = true;
    }
}
