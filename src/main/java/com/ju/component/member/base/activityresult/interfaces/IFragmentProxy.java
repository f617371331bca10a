/*
 * Contract for launching an activity, from an Intent or a router request, with a listener that
 * receives the result for the given request code.
 */
package com.ju.component.member.base.activityresult.interfaces;

import android.content.Intent;

import com.ju.router.JuUriRequest;

public interface IFragmentProxy {
    void startActivityForResult(Intent intent, int requestCode, OnActivityResultListener listener);
    
    void startActivityForResult(JuUriRequest request, int requestCode, OnActivityResultListener listener);
    
    interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
