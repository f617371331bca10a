/*
 * Second-page proxy whose parseJumpParam copies superAppParam, defaulting to empty, and
 * packageName from the launch intent's extras into the base-class fields, and leaves those fields
 * untouched when there are no extras.
 */
package com.ju.juui.exported.activity;

import android.os.Bundle;

import com.ju.juui.exported.activity.base.BaseSecondPageActivityProxy;

public class VideoLiveActivityProxy extends BaseSecondPageActivityProxy {
    private static final String TAG = VideoLiveActivityProxy.class.getSimpleName();

    public VideoLiveActivityProxy() {
        super(TAG);
    }

    @Override
    protected void parseJumpParam() {
        Bundle bundle;
        if (getActivity().getIntent() != null) {
            bundle = getActivity().getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        if (bundle != null) {
            superParame = bundle.getString("superAppParam", "");
            packageNameTarget = bundle.getString("packageName");
        }
    }
}
