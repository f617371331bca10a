/* Stand-in for the TV platform's DtvScanParameters, which is not served (the TV's own system). */
package com.fenmevik.tv.dtv;

import java.util.Arrays;

/**
 * Parameters of a digital scan, kept as given: either only a start frequency, or the full list
 * of tuning values.
 */
public class DtvScanParameters {
    private final int[] mValues;

    public DtvScanParameters(int frequency) {
        mValues = new int[]{frequency};
    }

    public DtvScanParameters(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8, int p9, int p10) {
        mValues = new int[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10};
    }

    @Override
    public String toString() {
        return "DtvScanParameters" + Arrays.toString(mValues);
    }
}
