/*
 * Adds the music card's background and its play-count badge. handlerPoster uses the poster URL, or
 * a default bundled drawable when the URL is empty. handlerRightBottomCorner draws a fixed-size
 * text-on-drawable badge showing the play count in units of ten thousand, and only when that count
 * is positive.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.element.StateElement;
import com.ju.element.TextDrawableElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.MusicViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class MusicElementBuilder {
	/**
	 * 绘制等比例缩放背景
	 */
	public static void handlerPoster(MusicViewInfo card, Resources resources, ElementArray elementArray) {
		if (!TextUtils.isEmpty(card.getPosterUrl())) {
			elementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(card.getPosterUrl()), true);
		} else {
			// The fallback drawable id comes from DefaultDrawable and is shown at width and height
			// -1, like the other full-size local backgrounds.
			ResourceIdBean resId = new ResourceIdBean(resources, DefaultDrawable.getResources());
			LocalImageElement localImageElement = new LocalImageElement(resId);
			localImageElement.setHeight(-1);
			localImageElement.setWidth(-1);
			elementArray.addElement(localImageElement);
		}
	}

	/**
	 * 处理音乐右下角播放量
	 */
	public static void handlerRightBottomCorner(MusicViewInfo card, Resources resources, ElementArray elementArray, boolean isFocused) {
		if (card.getPlayCount() > 0) {
			// 角标宽高，如果角标的大小有变化，就需要修改这里
			int margin = resources.getDimensionPixelSize(R.dimen.dimen_10);
			int textSize = resources.getDimensionPixelSize(R.dimen.dimen_20);
			int height = resources.getDimensionPixelSize(R.dimen.dimen_36);
			int width = resources.getDimensionPixelSize(R.dimen.dimen_112);

			TextDrawableElement textElement = new TextDrawableElement();
			textElement.setWidth(width);
			textElement.setHeight(height);
			UIElement.Margin margin_all = new UIElement.Margin();
			// The badge is anchored at margin position 5, with a dimen_10 margin on every side and
			// a fixed dimen_112 by dimen_36 size.
			margin_all.setPosition(5);
			margin_all.setMargin(margin, margin, margin, margin);
			textElement.setResourceIdBean(new ResourceIdBean(resources, R.drawable.mdex_ui_bg_music_play_count));
			textElement.setMargin(margin_all);
			textElement.setTextSize(textSize);
			textElement.setTextColor(resources.getColor(R.color.color_FFFFFFFF));
			// 播放量举例：如 :123456次 处理成 12.3万
			double x = card.getPlayCount() * 1.0 / 10000;
			textElement.setText(" " + String.format("%.1f", x) + "万");
			textElement.setAlign(Paint.Align.CENTER);
			// When focused, the badge exists only under state key 1 of a StateElement; otherwise
			// it is added directly.
			if (isFocused) {
				StateElement stateElement = new StateElement();
				stateElement.addElement(1, textElement);
				elementArray.addElement(stateElement);
			} else {
				elementArray.addElement(textElement);
			}
		}
	}
}
