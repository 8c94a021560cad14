/*
 * The two media kinds a MediaFilter can limit a scan to.
 */
package com.mirator.proPhotoEditor.helpers

enum class MediaType {
    IMAGE, VIDEO
}
