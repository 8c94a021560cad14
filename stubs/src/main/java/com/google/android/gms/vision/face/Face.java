// Stand-in for Google Play services Mobile Vision's Face (not served here): the element type of detect()'s result.
package com.google.android.gms.vision.face;

public class Face {
}
