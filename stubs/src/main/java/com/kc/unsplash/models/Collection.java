// Stand-in for the Unsplash client library's Collection model (AndroidUnsplash, not served): the "current_user_collections" key, which nothing reads.
package com.kc.unsplash.models;

public class Collection {
}
