/*
 * Reuses the short video item view and changes only the height of the main poster, once the view
 * has been inflated.
 */
package com.ju.lb.scene.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ju.lb.R;
import com.ju.videoview.VideoViewResManager;

/**
 * 特色直播
 */
public class LiveEduItemView  extends ShortVideoItemView {
	private static final String TAG = "LiveEduItemView";

	
	public LiveEduItemView(Context context) {
		super(context);
	}

	public LiveEduItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LiveEduItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// If the base inflate step left mMainPoster or its layout params null, the poster keeps
		// its inflated height. The new height is read through VideoViewResManager.
		if(null != mMainPoster){
			ViewGroup.LayoutParams lp = mMainPoster.getLayoutParams();
			if(null != lp){
				lp.height = VideoViewResManager.getResources(getContext()).getDimensionPixelOffset(R.dimen.dimen_159);
				mMainPoster.setLayoutParams(lp);
			}
		}
	}
}
