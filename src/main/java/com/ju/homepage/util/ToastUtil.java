/*
 * Shows a resource toast through JuToast only while the public sIsMoved flag is true; otherwise
 * the call does nothing.
 */
package com.ju.homepage.util;

import android.content.Context;

import com.ju.feedback.toast.JuToast;

public class ToastUtil {
    public static boolean sIsMoved;
    public static void showToastAfterMove(Context context, int resId, int duration){
        if(sIsMoved){
            JuToast.showToast(context,resId,duration);
        }
    }
}
