package com.mirator.proPhotoEditor.models

/**
 * One web-search answer: the mode it was searched for and its rows (empty when the search failed).
 */
class GoogleImageDownloadHelper(var isGallery: Boolean, var googleResultModel: ArrayList<GoogleResultModel>)
