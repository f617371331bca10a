package com.ju.common.activityresult.manager;

import android.content.Intent;

/**
 * Starts an activity for a result and hands that result to the listener given with the same
 * request code.
 */
public interface IStartActivityResult {
    void startActivity(Intent intent, int requestCode, OnActivityResultListener listener);

    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
