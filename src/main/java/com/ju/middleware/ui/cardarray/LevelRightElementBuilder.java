/*
 * Fills the level-rights card. handlerPoster lays down either the remote background or a bundled
 * full-size drawable. handlerUserInfo adds either a centered sign-in prompt or a LevelRightElement
 * carrying the level and experience values, depending on whether the current customer is logged
 * in.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.element.LevelRightElement;
import com.ju.middleware.ui.uitemplate.bean.LevelRightsViewInfo;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

public class LevelRightElementBuilder {

	public static void handlerPoster(LevelRightsViewInfo card, Resources resource, ElementArray elements) {
		// An empty back URL falls back to a bundled drawable at width and height -1, the same
		// full-size setting the other builders here use for local backgrounds.
		if (TextUtils.isEmpty(card.getBackUrl())) {
			LocalImageElement dataImageElement = new LocalImageElement(new ResourceIdBean(resource,
					R.drawable.mdex_ui_my_bg_person_info_low_version));
			dataImageElement.setWidth(-1);
			dataImageElement.setHeight(-1);
			elements.addElement(dataImageElement);
		} else {
			// 处理海报URL
			elements.addElement(ElementCovertUtils.createFullScreenStatePicElement(card.getBackUrl()), true);
		}
	}

	public static void handlerUserInfo(LevelRightsViewInfo infoCard, Resources res, ElementArray elements) {
		CustomerInfo info = CustomerHelper.getCustomerInfo();
		// A missing customer record is treated like a failed login check, so only a logged-in
		// customer gets level data. The prompt sits at margin position 16, with a top margin of
		// half dimen_20.
		if (info == null || !info.isHisenseLogin()) {
			TextElement element = new TextElement();
			element.setAlign(Paint.Align.CENTER);
			element.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_30));
			element.setTextColor(res.getColor(R.color.color_F1F1F1));
			element.setText(res.getString(R.string.my_level_unlogin_title));
			UIElement.Margin margin = new UIElement.Margin();
			margin.setPosition(16);
			margin.setMargin(0, res.getDimensionPixelSize(R.dimen.dimen_20) / 2, 0, 0);
			element.setMargin(margin);
			elements.addElement(element);
		} else {
			// The current and next level, the experience values and the progress-label background
			// are copied as they are onto one element, with no calculation here.
			LevelRightElement levelRightElement = new LevelRightElement();
			levelRightElement.setNextLevel(infoCard.getNextLevel());
			levelRightElement.setCurrentLevel(infoCard.getCurrentLevel());

			levelRightElement.setExpValue(infoCard.getExpValue());
			levelRightElement.setCurrentExpValue(infoCard.getCurrentLevelExp());

			levelRightElement.setExpDod(infoCard.getExpDod());
			levelRightElement.setNextLevelExp(infoCard.getNextLevelExp());
			levelRightElement.setCurrenteExpBg(res, R.drawable.mdex_ui_ic_exp_process_label);
			elements.addElement(levelRightElement);
		}
	}
}
