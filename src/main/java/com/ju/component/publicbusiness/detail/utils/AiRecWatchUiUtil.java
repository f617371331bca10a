/*
 * Shows a toast built from the unified toast layout, with the given text in a fixed light color,
 * for a default duration of 2000 unless one is given.
 */
package com.ju.component.publicbusiness.detail.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.uilib.widget.ToastHelper;

public class AiRecWatchUiUtil {

    private static final String TAG = "AiRecWatchUtil";

    public static void showCustomToast(String value) {
        showCustomToast(value, 2000);
    }

    public static void showCustomToast(String value, int duration) {
        Context context = ResourceUtils.getContext();
        // Without a context from ResourceUtils no toast is shown.
        if (context == null) {
            return;
        }

        View viewRoot = PublicBusinessResManager.inflate(context, R.layout.layout_unified_toast, null);
        ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(context);

        // The text is set both on the inflated view and as the builder's toast string.
        TextView mTextViewTotalToast = viewRoot.findViewById(R.id.text_toast);
        mTextViewTotalToast.setText(value);
        mTextViewTotalToast.setTextColor(Color.parseColor("#E3C8A8"));

        builder.setToastView(viewRoot);
        builder.setDuration(duration);
        builder.setToastString(value);
        ToastHelper.makeCustomToastView(context, builder).show();
    }

}
