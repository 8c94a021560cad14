/*
 * Holds collector settings for two endpoints and sets a collect URL on one of them only if the
 * URL's host matches an entry in UrlWhitelist.hashes. setCollectUrl walks the hash list, derives
 * the host of an https URL, and compares each hash with the HashUtil hash of either the whole host
 * or its last two labels, stopping at the first match. A suffix match also needs the part before
 * the suffix to end in a dot and hold only letters, digits, dots and hyphens. The method returns
 * the builder so calls can be chained.
 */
package com.huawei.hianalytics.scankit;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.huawei.hianalytics.core.common.config.model.CollectConfig;
import com.huawei.hianalytics.core.common.hash.HashUtil;
import com.huawei.hianalytics.core.common.log.Logger2;
import com.huawei.hianalytics.core.common.url.UrlWhitelist;
import com.huawei.hianalytics.core.constant.Constants;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class CollectUrlBuilder {
    public Context context;
    public CollectConfig primaryCollector;
    public CollectConfig secondaryCollector;

    public CollectUrlBuilder(Context context) {
        // Keeps the application context rather than the one passed in, so the builder does not
        // retain a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.primaryCollector = new CollectConfig();
        this.secondaryCollector = new CollectConfig();
    }

    public CollectUrlBuilder setCollectUrl(int type, String collectUrl) {
        String result = "";
        Logger2.info("hmsSdk", "Builder.setCollectURL(int type,String collectURL) is execute.TYPE : " + type);
        int flag = Constants.FLAG_NONE;
        String[] hashes = UrlWhitelist.hashes;
        int length = hashes.length;
        boolean found = false;
        for (int index = 0; index < length; index++) {
            String whitelistHash = hashes[index];
            String urlHostByTrim = collectUrl;
            if (TextUtils.isEmpty(collectUrl)) {
                Logger2.info("UriUtil", "url is null");
            } else {
                try {
                    // isNetworkUrl accepts both http and https, so the extra prefix test leaves
                    // https as the only scheme that passes.
                    if (URLUtil.isNetworkUrl(collectUrl) && !collectUrl.toLowerCase(Locale.US).startsWith("http:")) {
                        urlHostByTrim = new URI(collectUrl).getHost();
                    } else {
                        Logger2.error("UriUtil", "url don't starts with https");
                        urlHostByTrim = null;
                    }
                } catch (URISyntaxException e) {
                    Logger2.error("UriUtil", "getHostByURI error : " + e.getMessage());
                    urlHostByTrim = null;
                }
            }
            boolean isMatch = false;
            // An empty host or empty whitelist entry cannot match, and the loop moves on to the
            // next hash.
            if (TextUtils.isEmpty(urlHostByTrim) || TextUtils.isEmpty(whitelistHash)) {
                Logger2.error("UriUtil", "url or whitelistHash is null");
            } else {
                // Last two labels of the host, e.g. "example.com" for "a.b.example.com"
                String urlLastNStr;
                if (!TextUtils.isEmpty(urlHostByTrim)) {
                    String[] labels = urlHostByTrim.split("\\.");
                    // A single-label host such as "localhost" yields an empty suffix, which stops
                    // the check at the next test before even the whole-host hash is compared.
                    if (labels.length < 2) {
                        urlLastNStr = "";
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(labels[labels.length - 2]);
                        for (int j = 1; j < 2; j++) {
                            buffer.append(".");
                            buffer.append(labels[labels.length - 2 + j]);
                        }
                        urlLastNStr = buffer.toString();
                    }
                } else {
                    Logger2.info("UriUtil", "url is null");
                    urlLastNStr = urlHostByTrim;
                }
                if (TextUtils.isEmpty(urlLastNStr)) {
                    Logger2.error("UriUtil", "get urlLastNStr is null");
                } else if (whitelistHash.equals(HashUtil.getInstance().hash(urlHostByTrim))) {
                    isMatch = true;
                } else if (whitelistHash.equals(HashUtil.getInstance().hash(urlLastNStr))) {
                    try {
                        // Host "a.b.example.com" with suffix "example.com" leaves "a.b.", which
                        // ends in a dot and passes the character check; "badexample.com" leaves
                        // "bad" and fails, so a suffix hit needs a real label boundary.
                        String substring = urlHostByTrim.substring(0, urlHostByTrim.length() - urlLastNStr.length());
                        if (substring.endsWith(".")) {
                            isMatch = substring.matches("^[A-Za-z0-9.-]+$");
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Logger2.error("UriUtil", "IndexOutOfBoundsException" + e.getMessage());
                    } catch (Exception e) {
                        Logger2.error("UriUtil", "Exception : " + e.getMessage());
                    }
                }
            }
            if (isMatch) {
                found = true;
                break;
            }
        }
        // Without a match the chosen collector gets an empty string, replacing any URL set on it
        // before.
        if (found) {
            result = collectUrl;
        }
        // Type 0 sets the primary collector and 1 the secondary; any other type only logs a
        // warning and leaves both unchanged.
        if (type != 0) {
            if (type != 1) {
                Logger2.warn("hmsSdk", "Builder.setCollectURL(int type,String collectURL): invalid type!");
            } else {
                this.secondaryCollector.collectUrl = result;
            }
        } else {
            this.primaryCollector.collectUrl = result;
        }
        return this;
    }
}
