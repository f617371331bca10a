/*
 * Shows a one-line tip made of a leading icon followed by one of two strings chosen by full-screen
 * state. show() builds the text through fullScreenTips or jumpDetails, both of which start from
 * initIcon, then raises and reveals the view. hide() makes it invisible but keeps its layout
 * space.
 */
package com.ju.videoview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ju.videoview.span.IconSpaceSpan;

public class OkTipsTextView  extends TextView {

	private static final String TAG = "OkTipsTextView";
	
	public OkTipsTextView(Context context) {
		super(context);
	}

	public OkTipsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OkTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void show(boolean isFullScreen) {
		if (isFullScreen) {
			fullScreenTips();
		} else {
			jumpDetails();
		}
		
		// Brought to front before being shown so the tip draws above sibling views.
		this.bringToFront();
		this.setVisibility(View.VISIBLE);
	}
	
	private void jumpDetails() {
		Resources res = VideoViewResManager.getResources(getContext());
		SpannableStringBuilder stringBuilder = initIcon(res);
        stringBuilder.append(res.getString(R.string.lib_videoview_tip_ok_3));
		this.setText(stringBuilder);
	}

	private void fullScreenTips() {
		Resources res = VideoViewResManager.getResources(getContext());
		SpannableStringBuilder stringBuilder = initIcon(res);
        stringBuilder.append(res.getString(R.string.lib_videoview_tip_ok_2));
		this.setText(stringBuilder);
	}

    private SpannableStringBuilder initIcon(Resources res) {
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(); // 为了占位
        // The single space is the placeholder character that the icon span covers.
        stringBuilder.append(" ");
        Drawable d = res.getDrawable(R.drawable.lib_videoview_tips_icon_full);
        // The icon is a square of dimen_24 pixels. That width, the dimen_5 offset, and half the
        // width (24 gives 12) are passed to IconSpaceSpan.
        int w = res.getDimensionPixelOffset(R.dimen.dimen_24);
        d.setBounds(0, 0, w, w);
        IconSpaceSpan imageSpan = new IconSpaceSpan(d, ImageSpan.ALIGN_BOTTOM, w, res.getDimensionPixelOffset(R.dimen.dimen_5), w / 2);
        // The span covers only the placeholder at 0..1; being exclusive at the end, it does not
        // grow over the text appended after it.
        stringBuilder.setSpan(imageSpan, 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return stringBuilder;
	}

	public void hide() {
		this.setVisibility(View.INVISIBLE);
	}
}
