/*
 * Gives edge feedback for focus moves. When a direction key finds no next focus target, the frame
 * shakes the focused view, the selected item of an AdapterView, or an inner view named by a tag.
 * RightsBaseActivity writes those tags and puts this layout in place of the content root.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.ju.component.rights.baseui.R;

public class RightsShakeFrameLayout extends FrameLayout {

	public RightsShakeFrameLayout(Context context) {
		super(context);
	}

	public RightsShakeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RightsShakeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		// Runs only when no child consumed the move, that is, when focus has hit an edge. Every
		// path returns false, so the move still counts as unhandled.
		if(!super.dispatchUnhandledMove(focused, direction)) {
			if(null!=focused) {
				Object enableObj = focused.getTag(R.id.rights_tag_edge_shake_enable);
				// A missing tag counts as enabled; only an explicit false turns the shake off.
				if(null!=enableObj && !((Boolean)enableObj)) {
					return false;
				}
				if(focused instanceof AdapterView) {
					View selectedView = ((AdapterView) focused).getSelectedView();
					if(selectedView!=null) {
						focused = selectedView;
					}
				}
				Object so = focused.getTag(R.id.rights_tag_edge_shake_inner_view);
				if(null!=so && so instanceof Integer && -1!=((Integer)so).intValue()) {
					// If the inner id is not found under the view, focused becomes null and
					// nothing shakes.
					focused = focused.findViewById(((Integer)so).intValue());
				}

				if(focused==null) {
					return false;
				}

				Animation anim = focused.getAnimation();
				// A shake already in progress is not restarted, so repeated key presses do not
				// stack animations.
				if(anim!=null && anim.hasStarted() && !anim.hasEnded()) {
					return false;
				}
				shakeSelectedView(direction, focused);
			}
		}
		return false;
	}

	/**
	 * 视图抖动效果
	 *
	 * @param direction 方向
	 */
	private void shakeSelectedView(int direction, View target) {
		TranslateAnimation shakeAnimation = null;
		// Up and down shake vertically; any other direction, including left and right, shakes
		// horizontally.
		if(direction == View.FOCUS_DOWN || direction==View.FOCUS_UP) {
			// 上下跳
			shakeAnimation = new TranslateAnimation(0, 0, 0, 4);
		}
		else {
			// 左右跳
			shakeAnimation = new TranslateAnimation(0, 4, 0, 0);
		}
		// With a 4-pixel offset and CycleInterpolator(2), the view swings to +4 and -4 pixels
		// twice within 500 ms, 250 ms per cycle, and ends at its start position.
		shakeAnimation.setInterpolator(new CycleInterpolator(2));
		shakeAnimation.setDuration(500);
		target.startAnimation(shakeAnimation);
	}
}
