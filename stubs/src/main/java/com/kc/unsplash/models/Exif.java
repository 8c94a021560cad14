// Stand-in for the Unsplash client library's Exif model (AndroidUnsplash, not served): the "exif" key, which nothing reads.
package com.kc.unsplash.models;

public class Exif {
}
