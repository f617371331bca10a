/*
 * Callback interface for signalling that an ad failed to load.
 */
package com.ju.component.search.unified.ad.adinterface;

public interface SearchAdLoadListener {
    void onAdLoadFail();
}
