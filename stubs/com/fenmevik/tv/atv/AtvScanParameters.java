/* Stand-in for the TV platform's AtvScanParameters, which is not served (the TV's own system). */
package com.fenmevik.tv.atv;

/**
 * Parameters of an analog scan; the default scans the whole band.
 */
public class AtvScanParameters {
    public AtvScanParameters() {
    }
}
