package com.mirator.proPhotoEditor.models;

// Field names match the keys of the search result JSON.
public class SearchResponse {

    /**
     * Every value is held as a string; nothing here is parsed to a number.
     */
    public String id;

    public String ity;

    public String oh;

    public String ou;

    public String ow;

    public String pt;

    public String rid;

    public String ru;

    public String tu;
}
