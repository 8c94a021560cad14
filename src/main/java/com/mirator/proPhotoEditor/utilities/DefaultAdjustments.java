/*
 * Holds ten int values, set for each new instance. Indices 1 to 3 and 5 to 7 start at 50; indices
 * 0, 4, 8 and 9 start at 0. The array is public, so callers can change it.
 */
package com.mirator.proPhotoEditor.utilities;

public class DefaultAdjustments {

    public int[] adjustmentValues;

    {
        adjustmentValues = new int[10];
        adjustmentValues[0] = 0;
        adjustmentValues[1] = 50;
        adjustmentValues[2] = 50;
        adjustmentValues[3] = 50;
        adjustmentValues[4] = 0;
        adjustmentValues[5] = 50;
        adjustmentValues[6] = 50;
        adjustmentValues[7] = 50;
        adjustmentValues[8] = 0;
        adjustmentValues[9] = 0;
    }

}
