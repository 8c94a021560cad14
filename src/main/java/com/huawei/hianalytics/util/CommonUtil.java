/*
 * Static helpers for the analytics code: they read per-tag collection settings from the
 * ConfigManager singleton, store and read values in SharedPreferences files, turn stored JSON
 * arrays into EventRecord lists, and build, read and close HTTP(S) connections for reporting.
 * Every storage helper passes its file name through getSpName, so a configured suffix changes
 * which file each read, write and clear touches. The event loaders feed getSavedString or getAll
 * into parseEvents, and the keys they accept follow the tag-type form built by buildTagKey. A
 * report goes through createConnection, then the caller's body write, then readResponse, then
 * disconnect. The reflection helpers back the system-property lookups and return the default value
 * on any failure.
 */
package com.huawei.hianalytics.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hianalytics.core.framework.data.config.AppConfig;
import com.huawei.hianalytics.core.framework.data.config.ChannelConfig;
import com.huawei.hianalytics.core.framework.data.config.CollectConfig;
import com.huawei.hianalytics.core.framework.data.config.ConfigFlag;
import com.huawei.hianalytics.core.framework.data.config.ConfigManager;
import com.huawei.hianalytics.core.framework.data.event.EventRecord;
import com.huawei.hianalytics.core.framework.exception.ReflectException;
import com.huawei.hianalytics.core.framework.log.Logger2;
import com.huawei.hianalytics.core.framework.ssl.SslException;
import com.huawei.hianalytics.core.framework.ssl.SslFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.Deflater;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only static members and keeps no state of its own; the shared state it reads lives in
 * ConfigManager and SslFactory.
 */
public abstract class CommonUtil {
    /**
     * Reads the whole body as UTF-8 via readStream and always closes the input stream. An
     * IOException from getInputStream or from reading, as for an error status, is logged with the
     * response code and yields "". getResponseCode itself can still throw, which is why
     * IOException stays declared.
     */
    public static String readResponse(HttpURLConnection httpURLConnection) throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
            return readStream(inputStream);
        } catch (IOException e) {
            Logger2.warn("HttpClient",
                    "When Response Content From Connection inputStream operation exception! "
                    .concat(String.valueOf(httpURLConnection.getResponseCode())));
            return "";
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Returns a map with at most one entry, keyed by key, holding the events parsed from that
     * stored string; missing, empty or malformed data gives an empty map.
     */
    public static Map<String, List<EventRecord>> loadEvents(Context context, String spName, String key) {
        String events = getSavedString(context, spName, key, "");
        HashMap<String, List<EventRecord>> eventMap = new HashMap<>();
        parseEvents(key, events, eventMap);
        return eventMap;
    }

    public static String getAppId() {
        return ConfigManager.getInstance().appConfig.appId;
    }

    public static Context getContext() {
        return ConfigManager.getInstance().appConfig.context;
    }

    /**
     * Returns null when the tag has no channel config or the channel has no config for type, so
     * callers must check before use.
     */
    public static ConfigFlag getEventSetting(String tag, String type) {
        ChannelConfig channelConfig = ConfigManager.getInstance().getChannelConfig(tag);
        if (channelConfig != null) {
            CollectConfig collectConfig = channelConfig.getCollectConfig(type);
            if (collectConfig != null) {
                return collectConfig.configFlag;
            }
        }
        return null;
    }

    /**
     * Null when the tag is unknown; any other type is a direct lookup that may also be null.
     */
    public static CollectConfig getTypeConfig(String tag, String type) {
        ChannelConfig channelConfig = ConfigManager.getInstance().getChannelConfig(tag);
        if (channelConfig == null) {
            return null;
        }
        // "alltype" prefers the oper config and falls back to maint
        if ("alltype".equals(type)) {
            CollectConfig collectConfig = channelConfig.getCollectConfig("oper");
            return collectConfig == null ? channelConfig.getCollectConfig("maint") : collectConfig;
        }
        return channelConfig.getCollectConfig(type);
    }

    /**
     * The argument checks run before any reflection: both arrays null means a no-argument method,
     * while exactly one null, or unequal lengths such as 2 types and 1 value, throws
     * ReflectException. getMethod finds only public methods, and invoke with a null receiver needs
     * the method to be static. Every reflection failure is logged and turned into null, so a null
     * result cannot tell a failed call from a method that returned null.
     */
    public static Object invokeStaticMethod(Class cls, String methodName, Class[] paramTypes, Object[] params) throws ReflectException {
        String message;
        if (paramTypes == null) {
            if (params != null) {
                throw new ReflectException("paramsType is null, but params is not null");
            }
        } else if (params == null) {
            throw new ReflectException("paramsType or params should be same");
        } else if (paramTypes.length != params.length) {
            StringBuilder sb = new StringBuilder();
            sb.append("paramsType len:");
            sb.append(paramTypes.length);
            sb.append(" should equal params.len:");
            sb.append(params.length);
            throw new ReflectException(sb.toString());
        }
        String tag = "hmsSdk";
        try {
            try {
                try {
                    try {
                        return cls.getMethod(methodName, paramTypes).invoke(null, params);
                    } catch (InvocationTargetException e) {
                        message = "invokeStaticFun(): Invocation Target Exception!";
                        Logger2.warn(tag, message);
                        return null;
                    }
                } catch (IllegalArgumentException e) {
                    message = "invokeStaticFun(): Illegal Argument!";
                    Logger2.warn(tag, message);
                    return null;
                }
            } catch (IllegalAccessException e) {
                message = "invokeStaticFun(): method invoke Exception!";
                Logger2.warn(tag, message);
                return null;
            }
        } catch (NoSuchMethodException e) {
            Logger2.warn(tag, "invokeStaticFun(): cls.getMethod(),No Such Method !");
            return null;
        }
    }

    /**
     * Reads the property through the first reflected class and tries the second class only if that
     * result is empty; either route yields "" when its class or method is missing.
     */
    public static String getEmuiVersion() {
        if (!TextUtils.isEmpty("ro.build.version.emui")) {
            String systemProperty = getSystemProperty("android.os.SystemProperties", "ro.build.version.emui", "");
            if (TextUtils.isEmpty(systemProperty)) {
                systemProperty = getSystemProperty("com.huawei.android.os.SystemPropertiesEx", "ro.build.version.emui", "");
            }
            return systemProperty;
        }
        return "";
    }

    /**
     * Maps a type code to its name: 0 oper, 1 maint, 2 preins, 3 diffprivacy, and anything else,
     * such as 7 or -1, alltype.
     */
    public static String getTypeName(int type) {
        return type != 0 ? type != 1 ? type != 2 ? type != 3 ? "alltype" : "diffprivacy" : "preins" : "maint" : "oper";
    }

    /**
     * Measures the file at files/../shared_prefs/<getSpName result>.xml in bytes. File.length is 0
     * for a missing file, so a file not yet written never counts as over the limit; a 101-byte
     * file against a limit of 100 returns true and logs both sizes.
     */
    @SuppressLint("DefaultLocale")
    public static boolean isSpFileOverLimit(Context context, String spName, int limitedSize) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSpName(context, spName));
        sb.append(".xml");
        long length = new File(context.getFilesDir(), "../shared_prefs/" + sb.toString()).length();
        if (length <= limitedSize) {
            return false;
        }
        Logger2.info("hmsSdk", String.format("reach local file limited size - file len: %d limitedSize: %d", new Object[]{Long.valueOf(length), Integer.valueOf(limitedSize)}));
        return true;
    }

    /**
     * Null or empty values fail, as do values longer than maxLength; a value of exactly maxLength,
     * say 10 chars with a limit of 10, passes. The log names only paramName, never the value.
     */
    public static boolean checkStringLength(String paramName, String value, int maxLength) {
        String message;
        String tag = "hmsSdk";
        if (TextUtils.isEmpty(value)) {
            message = "checkString() Parameter is empty : ";
        } else if (value.length() <= maxLength) {
            return true;
        } else {
            message = "checkString() Failure of parameter length check! Parameter:";
        }
        Logger2.warn(tag, message.concat(paramName));
        return false;
    }

    /**
     * Deflates the input in zlib format at the default level, draining output 1024 bytes at a time
     * until the deflater reports finished, so the result can be any size. end() releases the
     * deflater's native resources. Closing a ByteArrayOutputStream has no effect; the catch exists
     * only because close declares IOException.
     */
    public static byte[] compress(byte[] input) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Deflater deflater = new Deflater();
        deflater.setInput(input);
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        byte[] compressed = byteArrayOutputStream.toByteArray();
        deflater.end();
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            Logger2.warn("StreamUtil", "closeStream(): Exception: close OutputStream error!");
        }
        return compressed;
    }

    /**
     * A non-empty custom URL wins; null or "" falls back to defaultUrl.
     */
    public static String getReportUrl() {
        AppConfig appConfig = ConfigManager.getInstance().appConfig;
        return TextUtils.isEmpty(appConfig.customUrl) ? appConfig.defaultUrl : appConfig.customUrl;
    }

    /**
     * Calls the static get(String, String) of className by reflection, passing key and
     * defaultValue. A missing class or method, any invocation failure, or a null result all give
     * defaultValue; a result that is not a String would throw ClassCastException at the cast.
     */
    public static String getSystemProperty(String className, String key, String defaultValue) {
        Object result;
        Class[] paramTypes = {String.class, String.class};
        Object[] params = {key, defaultValue};
        try {
            result = invokeStaticMethod(Class.forName(className), "get", paramTypes, params);
        } catch (ClassNotFoundException e) {
            Logger2.warn("hmsSdk", "invokeStaticFun() Not found class!");
            result = null;
        } catch (ReflectException e) {
            Logger2.warn("hmsSdk", "invokeStaticFun(): Static function call Exception ");
            result = null;
        }
        return result != null ? (String) result : defaultValue;
    }

    /**
     * Invalid arguments are logged and give defaultValue instead of throwing.
     */
    public static long getSavedLong(Context context, String spName, String key, long defaultValue) {
        SharedPreferences sharedPreferences;
        if (context == null || TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            Logger2.warn("SharedPreUtils", "context is null or spName empty or spkey is empty");
        } else {
            // getLong throws ClassCastException if the key holds a value
            // of another type.
            sharedPreferences = context.getSharedPreferences(getSpName(context, spName), Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getLong(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Has the same guards as getSavedLong; getString likewise throws ClassCastException if key
     * holds a value that is not a String.
     */
    public static String getSavedString(Context context, String spName, String key, String defaultValue) {
        SharedPreferences sharedPreferences;
        if (context == null || TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            Logger2.warn("SharedPreUtils", "context is null or spName empty or spkey is empty");
        } else {
            sharedPreferences = context.getSharedPreferences(getSpName(context, spName), Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                return sharedPreferences.getString(key, defaultValue);
            }
        }
        return defaultValue;
    }

    /**
     * Buffers the whole stream before decoding, so a multi-byte UTF-8 character split across two
     * 1024-byte reads still decodes correctly. The input stream is left open; the caller closes
     * it, as readResponse does.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    return byteArrayOutputStream.toString("UTF-8");
                }
            }
        } finally {
            closeQuietly(byteArrayOutputStream);
        }
    }

    /**
     * With keys given, only keys present in the file are removed, each followed by its own
     * synchronous commit, so three present keys mean three disk writes; absent keys are skipped.
     * keys itself must not be null, since its length is read.
     */
    public static void clearData(Context context, String spName, String... keys) {
        SharedPreferences sharedPreferences;
        if (context == null || TextUtils.isEmpty(spName)) {
            Logger2.warn("SharedPreUtils", "clearData(): parameter error.context,spname");
            return;
        }
        String fullSpName = getSpName(context, spName);
        sharedPreferences = context.getSharedPreferences(fullSpName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // no keys given: clear the whole file
            if (keys.length == 0) {
                edit.clear();
                edit.commit();
                return;
            }
            for (String key : keys) {
                if (sharedPreferences.contains(key)) {
                    edit.remove(key);
                    edit.commit();
                }
            }
        }
    }

    /**
     * Null is accepted and ignored, and a close failure is logged but never thrown, so calling
     * this from a finally block cannot replace the exception already in flight.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.warn("StreamUtil", "closeQuietly(): Exception when closing the closeable!");
            }
        }
    }

    /**
     * Truncates the file and writes content as UTF-8 bytes. Open or write failures are logged and
     * swallowed, so callers get no sign that nothing was written. A null content throws
     * NullPointerException after the stream is opened, and the finally block still closes it.
     */
    public static void saveToFile(File file, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes("UTF-8"));
            fileOutputStream.flush();
        } catch (FileNotFoundException e) {
            Logger2.warn("StreamUtil", "saveInfoToFile(): No files need to be read");
        } catch (IOException e) {
            Logger2.warn("StreamUtil", "saveInfoToFile(): io exc from write info to file!");
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns; its boolean result
     * is ignored. Invalid arguments are logged and nothing is written.
     */
    public static void saveLong(Context context, String spName, String key, long value) {
        SharedPreferences sharedPreferences;
        if (context == null || TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            Logger2.warn("SharedPreUtils", "context is null or spName empty or spkey is empty");
            return;
        }
        sharedPreferences = context.getSharedPreferences(getSpName(context, spName), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key, value);
            edit.commit();
        }
    }

    /**
     * Same flow as saveLong, for a String value.
     */
    public static void saveString(Context context, String spName, String key, String value) {
        SharedPreferences sharedPreferences;
        if (context == null || TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            Logger2.warn("SharedPreUtils", "context is null or spName empty or spkey is empty");
            return;
        }
        sharedPreferences = context.getSharedPreferences(getSpName(context, spName), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(key, value);
            edit.commit();
        }
    }

    // Builds "hms_<name>_<package>" with an optional configured suffix
    public static String getSpName(Context context, String spName) {
        // context must be non-null here. The suffix comes from the "_hms_config_tag" channel via
        // getTypeConfig with alltype, so the oper config wins and maint is the fallback. For
        // example, spName "ev", package "com.a.b" and suffix "v2" give "hms_ev_com.a.b_v2", and no
        // suffix gives "hms_ev_com.a.b".
        String packageName = context.getPackageName();
        CollectConfig typeConfig = getTypeConfig("_hms_config_tag", "alltype");
        String suffix = typeConfig != null ? typeConfig.spNameSuffix : "";
        if (TextUtils.isEmpty(suffix)) {
            StringBuilder sb = new StringBuilder();
            sb.append("hms_");
            sb.append(spName);
            sb.append("_");
            sb.append(packageName);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("hms_");
        sb2.append(spName);
        sb2.append("_");
        sb2.append(packageName);
        sb2.append("_");
        sb2.append(suffix);
        return sb2.toString();
    }

    /**
     * Returns null for an empty URL without opening anything. The returned connection is
     * configured but not yet connected; the caller then writes a body of contentLength bytes.
     */
    public static HttpURLConnection createConnection(String urlPath, int contentLength, Map<String, String> headers, String requestMethod) throws SslException, IOException {
        SocketFactory socketFactory = null;
        if (TextUtils.isEmpty(urlPath)) {
            Logger2.error("HttpClient", "CreateConnection: invalid urlPath.");
            return null;
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlPath).openConnection();
        if (httpURLConnection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpURLConnection;
            Context context = getContext();
            String[] protocols = SslFactory.protocols;
            // Lazily create the shared socket factory
            synchronized (SslFactory.class) {
                try {
                    if (SslFactory.instance == null) {
                        SslFactory.instance = new SslFactory(context);
                    }
                    socketFactory = SslFactory.instance;
                } catch (KeyManagementException e) {
                    Logger2.warn("Factory", "getLocalInstanceLock(): Failed to new SSLSocketFactory instance,Key Manage!");
                } catch (NoSuchAlgorithmException e) {
                    Logger2.warn("Factory", "getLocalInstanceLock(): Failed to new SSLSocketFactory instance,Algorithm Exception!");
                } catch (KeyStoreException e) {
                    Logger2.warn("Factory", "getLocalInstanceLock(): Failed to new SSLSocketFactory instance,Key Store!");
                } catch (GeneralSecurityException e) {
                    Logger2.warn("Factory", "getLocalInstanceLock(): GeneralSecurityException: Failed to new SSLSocketFactory instance");
                } catch (IOException e) {
                    Logger2.warn("Factory", "getLocalInstanceLock(): Failed to new SSLSocketFactory instance,IO!");
                }
            }
            // Without an SSL socket factory the request fails with SslException instead of using
            // the platform default. The strict verifier then requires the certificate's host names
            // to match the URL host.
            if (socketFactory == null || !(socketFactory instanceof SSLSocketFactory)) {
                throw new SslException("No ssl socket factory set");
            }
            httpsURLConnection.setSSLSocketFactory((SSLSocketFactory) socketFactory);
            httpsURLConnection.setHostnameVerifier(new StrictHostnameVerifier());
        }
        httpURLConnection.setRequestMethod(requestMethod);
        // Connect and read timeouts are 15000 ms each, and "Connection: close" keeps the socket
        // from being reused after the response.
        httpURLConnection.setConnectTimeout(15000);
        httpURLConnection.setReadTimeout(15000);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        httpURLConnection.setRequestProperty("Content-Length", String.valueOf(contentLength));
        httpURLConnection.setRequestProperty("Connection", "close");
        // Caller headers are applied last, so one with the same name, such as Content-Type,
        // replaces the default set above; null or empty names are skipped.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                if (key != null && !TextUtils.isEmpty(key)) {
                    httpURLConnection.setRequestProperty(key, entry.getValue());
                }
            }
        }
        return httpURLConnection;
    }

    /**
     * Returns null only for a null context. The allowed keys come from every tag in
     * ConfigManager.configMap: the default tag is kept as is, and any other tag t allows t-oper,
     * t-maint and t-diffprivacy, matching buildTagKey. For tag "a", an entry "a-preins" or one
     * left by a tag no longer configured is dropped. With no tags configured, every entry is
     * dropped and an empty map results.
     */
    public static Map<String, List<EventRecord>> loadEventsFromSp(Context context, String spName) {
        if (context == null) {
            return null;
        }
        Map<String, ?> all = context.getSharedPreferences(getSpName(context, spName), Context.MODE_PRIVATE).getAll();
        Iterator it = all.entrySet().iterator();
        // requireNonNull throws if the singleton is missing before the static configMap is read.
        Objects.requireNonNull(ConfigManager.getInstance());
        Set<String> appSpLists = ConfigManager.configMap.keySet();
        HashSet<String> hashSet = new HashSet<>();
        if (appSpLists != null && appSpLists.size() != 0) {
            for (String tag : appSpLists) {
                if (!"_default_config_tag".equals(tag)) {
                    String operKey = tag + "-oper";
                    String maintKey = tag + "-maint";
                    String diffPrivacyKey = tag + "-diffprivacy";
                    hashSet.add(operKey);
                    hashSet.add(maintKey);
                    hashSet.add(diffPrivacyKey);
                } else {
                    hashSet.add("_default_config_tag");
                }
            }
        }
        // drop entries that belong to no known config tag
        while (it.hasNext()) {
            if (!hashSet.contains(((Map.Entry) it.next()).getKey())) {
                it.remove();
            }
        }
        HashMap<String, List<EventRecord>> hashMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only String values are parsed; values of other types stored under an allowed key are
            // ignored.
            if (value instanceof String) {
                parseEvents(key, (String) value, hashMap);
            }
        }
        return hashMap;
    }

    /**
     * The default tag is used alone; other tags get the type appended, so "a" and "oper" give
     * "a-oper", the key form loadEventsFromSp accepts.
     */
    public static String buildTagKey(String tag, String type) {
        if ("_default_config_tag".equals(tag)) {
            return tag;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append("-");
        sb.append(type);
        return sb.toString();
    }

    /**
     * An exception from getInputStream or close, such as when there is no network or no response,
     * is logged and ignored, so disconnect still runs.
     */
    public static void disconnect(HttpURLConnection httpURLConnection) {
        try {
            httpURLConnection.getInputStream().close();
        } catch (Exception e) {
            Logger2.warn("StreamUtil", "closeQuietly(): Exception when connHttp.getInputStream()!,There may be no network, or no INTERNET permission");
        }
        httpURLConnection.disconnect();
        Logger2.debug("StreamUtil", " connHttp disconnect");
    }

    /**
     * True means the permission is unavailable. checkSelfPermission on Context needs API level 23
     * or higher.
     */
    public static boolean lacksPermission(Context context, String permission) {
        if (context == null) {
            return true;
        }
        // A null context is treated as lacking the permission.
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Logger2.warn("hmsSdk", "not have read phone permission!");
            return true;
        }
        return false;
    }

    /**
     * Works like buildTagKey plus "#suffix": the default tag gives "_default_config_tag#x" and
     * ignores type, while tag "a", type "maint" and suffix "x" give "a-maint#x".
     */
    public static String buildConfigKey(String tag, String type, String suffix) {
        StringBuilder sb;
        if ("_default_config_tag".equals(tag)) {
            sb = new StringBuilder();
            sb.append("_default_config_tag");
            sb.append("#");
            sb.append(suffix);
        } else {
            sb = new StringBuilder();
            sb.append(tag);
            sb.append("-");
            sb.append(type);
            sb.append("#");
            sb.append(suffix);
        }
        return sb.toString();
    }

    /**
     * Leaves map untouched for null or empty input, an empty array, or text that is not a JSON
     * array. Otherwise elements that fail readFromJson are skipped, and the rest are put under
     * key, replacing any list already there; three elements with one malformed store a list of
     * two. If every element fails, an empty list is still stored.
     */
    public static void parseEvents(String key, String eventsJson, Map<String, List<EventRecord>> map) {
        ArrayList<EventRecord> arrayList = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(eventsJson)) {
                return;
            }
            JSONArray jsonArray = new JSONArray(eventsJson);
            if (jsonArray.length() == 0) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                EventRecord eventRecord = new EventRecord();
                try {
                    eventRecord.readFromJson(jsonArray.getJSONObject(i));
                    arrayList.add(eventRecord);
                } catch (JSONException e) {
                    Logger2.warn("EventManager", "JSON Exception happened when create data for report - readDataToRecord");
                }
            }
            map.put(key, arrayList);
        } catch (JSONException e) {
            Logger2.warn("EventManager", "When events turn to JSONArray,JSON Exception has happened");
        }
    }
}
