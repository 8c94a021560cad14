// Stand-in for the Unsplash client library's Location model (AndroidUnsplash, not served): the "location" key, which nothing reads.
package com.kc.unsplash.models;

public class Location {
}
