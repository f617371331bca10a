/*
 * A common action-bar tab that also holds exposure info, which JuExposureMenuView hands to the
 * button it builds for this tab; the info starts null until set.
 */
package com.ju.middleware.ui.widget;

import android.graphics.drawable.Drawable;

import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.view.exposure.IExposureInfo;

public class JuExposureTab extends JuCommonTab {

	private IExposureInfo mExposureInfo;

	public JuExposureTab(int position, Drawable icon, CharSequence text, boolean isVip) {
		super(position, icon, text, isVip);
	}

	public void setExposureInfo(IExposureInfo exposureInfo) {
		mExposureInfo = exposureInfo;
	}

	public IExposureInfo getExposureInfo() {
		return mExposureInfo;
	}

}
