/*
 * Builds the elements of a video-education history card into an ElementArray. These are a poster,
 * either remote or a local placeholder, and, for non-trailer items with watch-history text, a
 * background, that text and an optional progress bar. handlerPoster and handleWatchText are
 * independent static calls, and the caller's order decides where each group lands in the array.
 */
package com.ju.middleware.ui.cardarray;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.element.ProgressBarElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.VideoEduHistoryCardViewInfo;
import com.ju.middleware.ui.utils.MdThemeUtils;

/**
 * 历史tab页
 */

public class VideoEduistoryElementBuilder {
    public static void handlerPoster(VideoEduHistoryCardViewInfo historyCardViewInfo, Resources resources, ElementArray elementArray) {
        if (!TextUtils.isEmpty(historyCardViewInfo.getPosterUrl())) {
            // A non-empty poster URL becomes a full-screen state picture; otherwise the local
            // loading_default drawable is shown instead.
            elementArray.addElement(ElementCovertUtils.createFullScreenStatePicElement(historyCardViewInfo.getPosterUrl()), true);
        }else {
            ResourceIdBean leftImage = new ResourceIdBean(resources, R.drawable.loading_default);
            LocalImageElement defaultImg = new LocalImageElement(leftImage);
            // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the placeholder fills the card in
            // both directions.
            defaultImg.setHeight(-1);
            defaultImg.setWidth(-1);
            elementArray.addElement(defaultImg);
        }
    }

    /**
     * 处理观影文案的背景、文案和进度条
     */
    public static void handleWatchText(VideoEduHistoryCardViewInfo historyCardViewInfo, Resources resources, ElementArray elementArray,Context context) {
        // Items whose product value is 12 get no watch-history group at all, whatever their
        // history text.
        if (12 == historyCardViewInfo.getProduct()) {
            return;
        }
        if (!TextUtils.isEmpty(historyCardViewInfo.getWatchHistory()) && !historyCardViewInfo.isTrailer()) {
            // 当数据不为空，且不是预告片的时候
            TextElement textElement = new TextElement();
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(6);
            margin.setMargin(resources.getDimensionPixelSize(R.dimen.dimen_6), 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_15));
            textElement.setMargin(margin);
            textElement.setTextColor(resources.getColor(R.color.color_b3f1f1f1));
            textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
            textElement.setText(historyCardViewInfo.getWatchHistory());

            // The rounded background has a fixed dimen_60 height and content width. Its margin
            // carries position 6 with no offsets set, the same position as the text.
            LocalImageElement bg = new LocalImageElement(new ResourceIdBean(resources, R.drawable.mdex_ui_history_record_tip_round_bg_low_version));
            bg.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_60));
            bg.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            UIElement.Margin margin1 = new UIElement.Margin();
            margin1.setPosition(6);
            bg.setMargin(margin1);
            // The three elements are appended in one chain in the order background, text,
            // progress.
            elementArray.addElement(bg).addElement(textElement).addElement(getProgressElement(historyCardViewInfo, resources,context));
        }
    }

    private static ProgressBarElement getProgressElement(VideoEduHistoryCardViewInfo historyCardViewInfo, Resources resources,Context context) {
        // Progress is read on a 0–100 scale because the maximum is 100f. A progress of 35 fills 35
        // of 100, while 0 or a negative value yields no bar and this method returns null.
        if (historyCardViewInfo.getProgress() > 0) {
            ProgressBarElement element = new ProgressBarElement();
            element.setProgress(historyCardViewInfo.getProgress());
            element.setHeight(resources.getDimensionPixelSize(R.dimen.dimen_4));
            element.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            element.setMaxProgress(100f);
            element.setBackgroundColor(resources.getColor(R.color.color_00000000));
            // The fill color comes from the styleSelectedStart attribute of the JuBaseTheme style
            // in the given Context, so it follows the current theme.
            element.setProgressColor(MdThemeUtils.getThemeColor(context, R.styleable.JuBaseTheme, R.styleable.JuBaseTheme_styleSelectedStart));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setMarginTop(-1);
            element.setMargin(margin);
            return element;
        }
        return null;
    }

}
