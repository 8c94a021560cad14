// Stand-in for the Unsplash client library's user model (AndroidUnsplash, not served): the photographer's names.
package com.kc.unsplash.models;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
