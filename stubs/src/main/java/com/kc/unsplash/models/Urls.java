// Stand-in for the Unsplash client library's photo URL model (AndroidUnsplash, not served): the "urls" object.
package com.kc.unsplash.models;

import com.google.gson.annotations.SerializedName;

public class Urls {
    @SerializedName("regular")
    private String regular;
    @SerializedName("small")
    private String small;

    public String getRegular() {
        return regular;
    }

    public String getSmall() {
        return small;
    }
}
