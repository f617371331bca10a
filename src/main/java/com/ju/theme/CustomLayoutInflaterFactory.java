/*
 * Layout inflater factory that builds every tag by reflection through LayoutInflater.createView,
 * then applies custom attributes to the result.
 */
package com.ju.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

/**
 * 自定义布局 layoutInflaterFactory
 */
public class CustomLayoutInflaterFactory implements LayoutInflater.Factory2 {
    private static final String TAG = "CustomLayoutInflaterFactory";

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // With a null prefix the tag must be a fully qualified class name. On failure view
            // stays null, custom attributes are still applied, and LayoutInflater falls back to
            // its own creation.
            view = LayoutInflater.from(context).createView(name, null, attrs);
        } catch (Exception e) {
            LogUtil.e(TAG, "onCreateView error e : ", e.getMessage());
        }
        JuTypedArrayManager.applyCustomAttributes(context, attrs, view);
        return view;
    }
}
