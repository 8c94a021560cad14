package com.mirator.proPhotoEditor.backgroundThreads;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.mirator.proPhotoEditor.models.GoogleImageDownloadHelper;
import com.mirator.proPhotoEditor.models.GoogleResultModel;
import com.mirator.proPhotoEditor.models.SearchResponse;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.viewModels.GoogleImagesViewModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.idik.lib.cipher.so.CipherClient;

import okhttp3.e0;
import okhttp3.g0;
import okhttp3.j0;

import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.HtmlTreeBuilder;
import org.jsoup.parser.Parser;
import org.jsoup.parser.TreeBuilder;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.QueryParser;

/**
 * objects[0] is the query String and objects[1] a Boolean that picks the URL segment. Results
 * always reach GoogleImagesViewModel.
 */
public class GoogleImageSearchTask extends AsyncTask<Object, Object, Object> {

    @Override
    public Object doInBackground(Object... objects) {


        String value = (String) objects[0];
        boolean b = (Boolean) objects[1];
        String image_search_url = AppUtilities.imageSearchUrl;
        // Only spaces are percent-encoded; any other character goes into the URL as typed.
        value = value.replace(" ", "%20");
        String newUrl = "";
        if (b)
            newUrl = CipherClient.googleface();
        else
            newUrl = CipherClient.google3();

        String urlStr = CipherClient.google1() + value + CipherClient.google2() + "0" + newUrl + "7" + CipherClient.google4();
        if (urlStr == null)
            return "false";
        String refer = CipherClient.google5();
        String user_agent = CipherClient.google6();
        GoogleImageDownloadHelper downloadHelper = new GoogleImageDownloadHelper(b, new ArrayList<>());
        try {
            {
                e0.a_2 clientBuilder = new e0.a_2();
                clientBuilder.a(30, TimeUnit.SECONDS);
                e0 client = new e0(clientBuilder);

                g0.a_2 requestBuilder = new g0.a_2();
                requestBuilder = requestBuilder.h(urlStr);
                requestBuilder = requestBuilder.d("GET", null);
                requestBuilder = requestBuilder.b("User-Agent", user_agent);
                requestBuilder = requestBuilder.b("Referer", refer);
                g0 request = requestBuilder.a();

                okhttp3.internal.connection.e call = (okhttp3.internal.connection.e) client.a(request);

                j0 response = call.execute();
                // On success each .rg_meta element is parsed as JSON. Otherwise only the body is
                // closed and the result list stays empty.
                if (response.f()) {

                    ArrayList<GoogleResultModel> googleResultModels = new ArrayList<>();
                    String body_ = Objects.requireNonNull(response.h).i();

                    TreeBuilder treeBuilder = new HtmlTreeBuilder();
                    Document document = treeBuilder.d(new StringReader(body_), "", new Parser(treeBuilder));
                    Objects.requireNonNull(document);
                    Validate.c("body");
                    Evaluator evaluator = QueryParser.h("body");
                    Validate.e(evaluator);
                    Validate.e(document);
                    Elements bodyElements = new Elements();
                    NodeTraversor.a(new Collector.Accumulator(document, bodyElements, evaluator), document);
                    Elements elements = bodyElements.a(".rg_meta");
                    SearchResponse gson_object1;
                    GoogleResultModel gson_object;
                    for (Element element:elements) {
                        gson_object1 = new Gson().fromJson(element.M(), SearchResponse.class);

                        gson_object = new GoogleResultModel();
                        gson_object.id = gson_object1.id;
                        gson_object.rid = gson_object1.rid;
                        gson_object.imageUrl = gson_object1.tu;

                        gson_object.oImageUrl = gson_object1.ou;
                        gson_object.mimetype = gson_object1.ity;

                        // A missing or empty oh/ow leaves that size at 0. A non-numeric value
                        // throws inside the loop, so every result parsed so far is lost.
                        int height=0, width=0;

                        String o_d = gson_object1.oh;
                        if (o_d != null && !o_d.isEmpty())
                            height = Integer.parseInt(gson_object1.oh);

                        o_d = gson_object1.ow;
                        if (o_d != null && !o_d.isEmpty())
                            width = Integer.parseInt(gson_object1.ow);

                        gson_object.height = height;
                        gson_object.width = width;

                        gson_object.openUrl = gson_object1.ru;
                        googleResultModels.add(gson_object);
                    }
                    downloadHelper.setGoogleResultModel(googleResultModels);
                } else {
                    Objects.requireNonNull(response.h).close();
                }


            }
        } catch (Exception r) {
            // Failures are only logged. The helper keeps its empty list and the task still returns
            // "true".
            Log.e("test23", String.valueOf(r.getMessage()));
            r.printStackTrace();
        }

        // Empty placeholder entries at fixed positions of the results
        if (!AppUtilities.isPremium) {
            ArrayList<GoogleResultModel> googleResultModel1 = downloadHelper.getGoogleResultModel();
            // Each check sees the size after earlier inserts. With 40 results the list grows to
            // 41, then to 42, and 42 > 41 adds a third entry, giving 43.
            if (googleResultModel1.size() > 12) {
                googleResultModel1.add(9, new GoogleResultModel(""));
            }
            if (googleResultModel1.size() > 33) {
                googleResultModel1.add(22, new GoogleResultModel(""));
            }
            if (googleResultModel1.size() > 41) {
                // Index 41 is in range here because the size is at least 42.
                googleResultModel1.add(41, new GoogleResultModel(""));
            }
        }

        // Published even after a failure, so the view model always receives a helper, possibly
        // with an empty list.
        GoogleImagesViewModel.setGoogleFetchedImages(downloadHelper);
        return "true";
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // googleFetchMutex stays false while this task runs and is set back to true in
        // onPostExecute.
        GoogleImagesViewModel.googleFetchMutex = false;
    }

    @Override
    public void onPostExecute(Object s) {
        super.onPostExecute((String) s);
        GoogleImagesViewModel.googleFetchMutex = true;
    }
}
