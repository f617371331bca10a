/*
 * Shows a tip whose second text view reads one of two strings from LBResource, chosen by
 * full-screen state. The text view is looked up in onFinishInflate, so show must only be called
 * after inflation. hide keeps the view's layout space.
 */
package com.ju.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;

public class OkTipsView extends LinearLayout {

	private static final String TAG = OkTipsView.class.getSimpleName();

	private TextView okTipText2;

	public OkTipsView(Context context) {
		super(context);
	}

	public OkTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OkTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		LogUtil.d(TAG, "onFinishInflate()");
		// Only this text view changes at runtime; the rest of the tip comes from the layout.
		okTipText2 = (TextView) findViewById(R.id.lib_videoview_tips_view_tv2);
	}

	public void show(boolean isFullScreen) {
		LogUtil.d(TAG, "show");
		if (isFullScreen) {
			okTipText2.setText(LBResource.getString(getContext(), R.string.lib_videoview_tip_ok_2));
		} else {
			okTipText2.setText(LBResource.getString(getContext(), R.string.lib_videoview_tip_ok_3));
		}

		this.bringToFront();
		this.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// INVISIBLE rather than GONE, so the surrounding layout does not shift.
		this.setVisibility(View.INVISIBLE);
	}
}
