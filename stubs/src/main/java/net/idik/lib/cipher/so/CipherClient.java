// Stand-in for net.idik.lib.cipher.so.CipherClient (generated at build time from hidden strings;
// nothing is decoded here): returns this machine's settings and the names of the files the
// project ships. The stand-in server's port comes from the system property "standin.port".
package net.idik.lib.cipher.so;

public final class CipherClient {

    /** Root address of the config server: the stand-in server on this machine. */
    public static String apiHitValue() {
        return "http://127.0.0.1:" + System.getProperty("standin.port", "8089") + "/";
    }

    /** Asset with the bundled category list. */
    public static String namely1() {
        return "CategoryList.json";
    }

    /** Asset with the bundled ad config. */
    public static String namely2() {
        return "AdConfig.json";
    }

    public static String app_open_ads() {
        return "app_open_default";
    }

    // Web image search: google1 + query + google2 + "0" + (google3 | googleface) + "7" + google4.
    public static String google1() {
        return apiHitValue() + "search?q=";
    }

    public static String google2() {
        return "&start=";
    }

    public static String google3() {
        return "&type=photo&n=";
    }

    public static String googleface() {
        return "&type=face&n=";
    }

    public static String google4() {
        return "";
    }

    /** Referer header of the search request. */
    public static String google5() {
        return apiHitValue();
    }

    /** User agent of the search request. */
    public static String google6() {
        return "Mozilla/5.0 (Linux; Android 12)";
    }

    /** Prefix of the filter preview assets (position and ".jpg" follow). */
    public static String filterName() {
        return "filters/filter_";
    }

    /** Bytes before the image data in a filter asset. */
    public static String filterLength() {
        return "0";
    }
}
