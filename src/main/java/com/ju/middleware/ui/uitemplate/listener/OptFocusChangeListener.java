/*
 * Drives a card's focus visuals: onFocusChange runs delayFocusChange at once, or posts it for a
 * view that is not laid out yet. delayFocusChange sets the border's selected state, sets elevation
 * or requests a layout, and pauses the marquees on blur. It then notifies composite or video-edu
 * cards, starts the focus animation and resets the float-ad timer. The animation listener restarts
 * the marquees only if mHasFocus, written last, is still true when the animation ends.
 */
package com.ju.middleware.ui.uitemplate.listener;

import android.animation.Animator;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.cardview.FocusAnmiReleativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.view.ControllableMarqueeTV;

public class OptFocusChangeListener implements View.OnFocusChangeListener {
	private static final String TAG = "OptFocusChangeListener";

	private FocusAnmiReleativeLayout cardView;
	private View borderView;
	private ControllableMarqueeTV marqueeTV;
	private ControllableMarqueeTV mSubTitle;

	private IViewAnimation mViewAnimation;
	private boolean mHasFocus;

	/**
	 * Only a CompositeCardView border becomes cardView here; other card types need setCardView.
	 */
	public OptFocusChangeListener(View border, ControllableMarqueeTV marqueeTV) {
		borderView = border;
		this.marqueeTV = marqueeTV;

		if (border instanceof CompositeCardView) {
			cardView = (CompositeCardView) border;
		}

		if (border instanceof IViewAnimation) {
			mViewAnimation = (IViewAnimation) border;
		}
	}

	public OptFocusChangeListener(View border) {
		this(border, null);
	}

	/**
	 * The subtitle marquee only follows the main one: it is paused or restarted only when
	 * marqueeTV is non-null.
	 */
	public OptFocusChangeListener(View border, ControllableMarqueeTV abstractmarqueeTV,
			ControllableMarqueeTV abstractmarqueeSubTV) {
		this(border, abstractmarqueeTV);
		mSubTitle = abstractmarqueeSubTV;
	}

	/**
	 * Replaces both the card notified in delayFocusChange and the animation source.
	 */
	public void setCardView(CompositeCardView cardView) {
		this.cardView = cardView;
		mViewAnimation = cardView;
	}

	public void setCardView(FocusTitleRelativeLayout cardView) {
		this.cardView = cardView;
		mViewAnimation = cardView;
	}

	/**
	 * Evaluated once per instance; API 21 and above use elevation, while lower levels request a
	 * layout on focus gain instead.
	 */
	private boolean isHighSDK = Build.VERSION.SDK_INT >= 21;

	@Override
	public void onFocusChange(final View view, boolean hasFocus) {
		LogUtil.i(TAG, "focusChangeListener hasFocus="+hasFocus);

		// Drop focus events that arrive while the hosting activity is finishing.
		if (view.getContext() instanceof Activity) {
			Activity activity = (Activity) view.getContext();
			if (activity == null || activity.isFinishing()) {
				return;
			}
		}

		int vWidth = view.getWidth(), vHeight = view.getHeight();
		LogUtil.i(TAG, " onFocusChange-hasFocus:", hasFocus, ", vWidth:", vWidth, ", vHeight:", vHeight);

		// Both dimensions zero means the view has no layout yet, so the work is posted to run
		// after the current message; if only one dimension is zero it runs immediately.
		if (vWidth == 0 && vHeight == 0) {
			final boolean mHasFocus = hasFocus;
			view.post(() -> delayFocusChange(view, mHasFocus));

		} else {
			delayFocusChange(view, hasFocus);
		}
	}

	/**
	 * 焦点延时改变动作，如果要继续子类化扩展，可以在这里动手脚，因通过delay的aop方式，
	 * 减少了参数传递,相对重构优雅点。
	 *
	 * @param hasFocus
	 */
	protected void delayFocusChange(View view, final boolean hasFocus) {
		LogUtil.i(TAG, " delayFocusChange ---  hasFocus =  ", hasFocus);

		if (borderView != null) {
			borderView.setSelected(hasFocus);
		}

		// Elevation 1 while focused and 0 otherwise lets the focused card draw above its siblings.
		if (isHighSDK) {
			ViewCompat.setElevation(view, hasFocus ? 1.0f : 0.0f);
		} else {
			if (hasFocus) {
				view.requestLayout();
			}
		}

		// Marquees stop at once on blur but restart only from the animation listener.
		if (!hasFocus && marqueeTV != null) {
			marqueeTV.setFocusState(false);
			if (mSubTitle != null) {
				mSubTitle.setFocusState(false);
			}
		}

		if(cardView instanceof CompositeCardView){
			((CompositeCardView)cardView).focusChanged(hasFocus);
		}
		if(cardView instanceof VideoEduCardView){
			((VideoEduCardView)cardView).updateFocusState(hasFocus);
		}

		// When the focused view itself implements IViewAnimation, no animation starts here, so the
		// listener never restarts the marquees.
		if(mViewAnimation != null && !(view instanceof IViewAnimation)){
			mViewAnimation.doFocusAnimation(hasFocus, animationListener);
		}

		handleFloatAd(view, hasFocus);

		mHasFocus = hasFocus;
	}


	/**
	 * Any focus change stops the float-ad timer; only a gain restarts it, and only when the view's
	 * data tag is an ItemBean whose TileShowBean has a non-empty ad position id.
	 */
	private void handleFloatAd(View view, boolean hasFocus) {
		if (view == null) {
			return;
		}

		AdHelper adHelper = AdHelper.getInstance(view.getContext());
		adHelper.stopFloatAdTimer();

		if(!hasFocus){
			return;
		}

		ItemBean itemBean = null;
		Object obj = view.getTag(IdHelp.getViewDataTag());
		if(obj != null && obj instanceof ItemBean){
			itemBean = (ItemBean) obj;
		}

		if(itemBean != null && itemBean.getTag() != null){
			TileShowBean showBean = itemBean.getTag();
			if(!TextUtils.isEmpty(showBean.getAdPosId())){
				Log.d(TAG, "handleFloatAd: ");
				AdHelper.getInstance(view.getContext()).startFloatAdTimer(showBean.getAdPosId());
			}
		}
	}

	private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {

		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		// Reads mHasFocus at end time, so the state from the most recent delayFocusChange wins.
		@Override
		public void onAnimationEnd(Animator animation) {
			if(marqueeTV != null && mHasFocus) {
				marqueeTV.setFocusState(true);
				if(mSubTitle != null) {
					mSubTitle.setFocusState(mHasFocus);
				}
			}
		}

		// A cancelled animation always leaves both marquees paused, whatever the focus state.
		@Override
		public void onAnimationCancel(Animator animation) {
			if(marqueeTV != null) {
				marqueeTV.setFocusState(false);
				if(mSubTitle != null) {
					mSubTitle.setFocusState(false);
				}
			}
		}

	};

	/**
	 * Kept as a no-op; the value is ignored.
	 */
	@Deprecated
	public void setScaleWidthLimit(float scaleWidthLimit) {
	}

}
