// Stand-in for the Unsplash client library's Links model (AndroidUnsplash, not served): the "links" key, which nothing reads.
package com.kc.unsplash.models;

public class Links {
}
