/*
 * Receives the result of postCreateView: the created view on success, or the tag that failed.
 */
package com.ju.view.inflater;

import android.view.View;

public interface ViewInflateCallback {

    void onViewInflateSuccess(View view);

    void onViewInflateFail(String tag);

}
