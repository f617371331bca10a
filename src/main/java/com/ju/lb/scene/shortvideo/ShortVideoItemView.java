/*
 * Item view for short video cards. The mark's visibility follows activation and the global
 * auto-play flag. The picture container's background is chosen by whether the mark is visible when
 * data is bound.
 */
package com.ju.lb.scene.shortvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lb.R;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.comm.CommonItemView;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.videoview.VideoViewResManager;

/**
 * 短视频item
 */
public class ShortVideoItemView extends CommonItemView<ShortVideoData, Item<ShortVideoData>> {
	private static final String TAG = "ShortVideoItemView";
	
	public ShortVideoItemView(Context context) {
		super(context);
	}

	public ShortVideoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShortVideoItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setActivated(boolean activated) {
		super.setActivated(activated);
		boolean isAutoPlay = LBDataManager.isAutoPlay();
		LogUtil.d(TAG, "setActivated-isAutoPlay:", isAutoPlay);
		// The mark shows only when the item is activated and auto-play is on; for example, an
		// activated item with auto-play off hides it.
		if (null != mMark) {
			//autoplay:如果activated为true，autoplay为true，预览打开title显示，预览关闭title不显示
			mMark.setVisibility(activated && isAutoPlay ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected void onBindData(ShortVideoData itemData) {
		super.onBindData(itemData);
		if(null != mPicContainer && null != mMark) {
			// The background follows the mark's visibility at bind time, so it reflects the last
			// setActivated call. A later activation change does not update the background here.
			if (mMark.getVisibility() == View.VISIBLE) {
				mPicContainer.setBackground(VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_item_view_title_bg));
			} else {
				mPicContainer.setBackgroundResource(android.R.color.transparent);
			}
		}
	}
}
