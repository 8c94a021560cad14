// Stand-in for the Unsplash client library's Category model (AndroidUnsplash, not served): the "categories" key, which nothing reads.
package com.kc.unsplash.models;

public class Category {
}
