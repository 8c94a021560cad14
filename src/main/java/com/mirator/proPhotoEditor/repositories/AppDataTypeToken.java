/*
 * Fixes TypeToken's type argument to CategoryList, so getType() yields the type Gson parses the
 * category asset into.
 */
package com.mirator.proPhotoEditor.repositories;

import com.google.common.reflect.TypeToken;

import vyro.networklibrary.models.CategoryList;

public class AppDataTypeToken extends TypeToken<CategoryList> {
    public AppDataTypeToken(AssetDataRepository repository) {
    }
}
