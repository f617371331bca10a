/*
 * Builds the background and caption for "more" entry cards. getPoster uses the first background
 * source that is set. drawCardText lays out either a centered caption or, for the card whose text
 * equals the app-version string, a left-aligned label followed by the installed version name.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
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
import com.ju.middleware.ui.uitemplate.bean.MoreViewInfo;
import com.ju.middleware.ui.uitemplate.util.UIHelp;

public class MoreInfoCardElementBuilder {
	/**
	 * 绘制等比例缩放背景
	 */
	public static void getPoster(MoreViewInfo moreItem, Resources resource, ElementArray elementArray) {
		// Sources are tried in order: remote URL, then ResourceIdBean, then a non-zero drawable
		// id. If none is set, nothing is added.
		if (!TextUtils.isEmpty(moreItem.getBackgroundUrl())) {
			elementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(moreItem.getBackgroundUrl()), true);
		} else {
			ResourceIdBean resId = moreItem.getBackgroundIdBean();
			if (resId != null) {
				LocalImageElement localImageElement = new LocalImageElement(resId);
				localImageElement.setHeight(-1);
				localImageElement.setWidth(-1);
				elementArray.addElement(localImageElement);
			} else if (moreItem.getBackgroundDrawable() != 0) {
				LocalImageElement dataImageElement = new LocalImageElement(new ResourceIdBean(resource,
						moreItem.getBackgroundDrawable()));
				dataImageElement.setHeight(-1);
				dataImageElement.setWidth(-1);
				elementArray.addElement(dataImageElement);
			}
		}
	}

	public static void drawCardText(MoreViewInfo moreInfo, Resources resources, Context context, ElementArray elements) {
		// 当前版本的名字
		String currentVersion = null;
		boolean isDrawCurrentVersion = false;
		// The version card is recognised only by its text exactly matching the localized
		// app-version string resource.
		if (resources.getString(R.string.mdex_ui_app_version).equals(moreInfo.getTextMore())) {// 版本卡片显示当前版本名

			currentVersion = UIHelp.getVersionName(context);
			isDrawCurrentVersion = true;
		}
		TextElement textElement = new TextElement();
		if (!isDrawCurrentVersion) {
			textElement.setAlign(Paint.Align.CENTER);
			UIElement.Margin margin = new UIElement.Margin();
			// The history caption uses the smaller dimen_40 size and no margin. Every other
			// centered caption uses dimen_48 with a top offset of 20 written as a raw number, not
			// a dimension resource.
			if (TextUtils.equals(resources.getString(R.string.mdex_ui_more_history_text), moreInfo.getTextMore())) {
				margin.setMargin(0, 0, 0, 0);
				textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_40));
			} else {
				margin.setMargin(0, 20, 0, 0);
				textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_48));
			}
			textElement.setTextColor(resources.getColor(R.color.color_fff1f1f1));
			margin.setPosition(16);
			textElement.setMargin(margin);
		} else {
			int dimen_30 = resources.getDimensionPixelOffset(R.dimen.dimen_30);
			textElement.setAlign(Paint.Align.LEFT);
			textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
			textElement.setTextColor(resources.getColor(R.color.color_fff1f1f1));
			textElement.setText(resources.getString(R.string.app_current_version));
			UIElement.Margin margin = new UIElement.Margin();
			// The label and the version name share margin position 18 and the dimen_30 left inset,
			// and differ only in top offset (-35 versus 5). The version name is skipped when it is
			// empty.
			margin.setMargin(dimen_30, -35, 0, 0);
			margin.setPosition(18);
			textElement.setMargin(margin);
			elements.addElement(textElement);

			if (!TextUtils.isEmpty(currentVersion)) {
				TextElement textElement_ver = new TextElement();
				textElement_ver.setAlign(Paint.Align.LEFT);
				textElement_ver.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
				textElement_ver.setTextColor(resources.getColor(R.color.color_fff1f1f1));
				textElement_ver.setText(currentVersion);
				UIElement.Margin margin_ver = new UIElement.Margin();
				margin_ver.setMargin(dimen_30, 5, 0, 0);
				margin_ver.setPosition(18);
				textElement_ver.setMargin(margin_ver);
				elements.addElement(textElement_ver);
			}
		}

		// The centered caption is added only for non-empty text. On the version path the label was
		// already added above, so this block adds nothing there.
		if (!TextUtils.isEmpty(moreInfo.getTextMore())) {
			if (!isDrawCurrentVersion) {
				textElement.setText(moreInfo.getTextMore());
				elements.addElement(textElement);
			}
		}
	}
}
