package com.mirator.proPhotoEditor.helpers

/**
 * Limits a media scan to one media type.
 */
class MediaFilter(val type: MediaType)
