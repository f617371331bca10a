/*
 * Builds state-dependent backgrounds and text styling for header function items, each call
 * creating fresh drawables and setting them directly on the given view. Both background methods
 * give one drawable to the selected and hovered states and use a state-less entry as the default,
 * and both return without doing anything when the view or its context is null.
 */
package com.ju.homepage.header.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import com.ju.homepage.header.HeaderConstants;
import com.ju.homepage.imp.diff.R;

public class HeaderFunctionViewAdapter {

    public void setBackground(View v) {
        if (v == null || v.getContext() == null)
        {
            return;
        }
        // StateListDrawable uses the first added entry whose states all match, so the empty state
        // set must be added last; added first, it would match every state and the highlight would
        // never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable nDrawable = new GradientDrawable();
        // The normal and highlighted shapes differ only in color resource and share the
        // S_HEADER_CORNER radius, so the outline stays the same when the state changes.
        nDrawable.setColor(v.getContext().getResources().getColor(R.color.color_white_10));
        nDrawable.setCornerRadius(HeaderConstants.S_HEADER_CORNER);
        GradientDrawable sDrawable = new GradientDrawable();
        sDrawable.setColor(v.getContext().getResources().getColor(R.color.color_white_30));
        sDrawable.setCornerRadius(HeaderConstants.S_HEADER_CORNER);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, sDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_hovered}, sDrawable);
        stateListDrawable.addState(new int[]{}, nDrawable);
        v.setBackground(stateListDrawable);
    }

    public void setHistoryBackground(View v)
    {
        if (v == null || v.getContext() == null)
        {
            return;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Unlike setBackground, both looks here come from drawable resources rather than
        // solid-color shapes built in code.
        Drawable normal = v.getResources().getDrawable(R.drawable.homepage_imp_history_hover_normal_bg);
        Drawable selected = v.getResources().getDrawable(R.drawable.homepage_imp_history_hover_bg);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{android.R.attr.state_hovered}, selected);
        stateListDrawable.addState(new int[]{}, normal);
        v.setBackground(stateListDrawable);
    }

    public void setHistoryTextStyle(TextView historyLabel) {
        // A null typeface keeps the default family and only applies the bold style.
        historyLabel.setTypeface(null, Typeface.BOLD);
        historyLabel.setTextColor(Color.WHITE);
    }

}
