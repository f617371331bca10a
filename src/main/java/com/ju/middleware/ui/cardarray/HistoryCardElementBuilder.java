/*
 * Builds a history/favourites card into an ElementArray. handlerPoster adds either the remote
 * poster or a local no-history background. handlerHistoryInfo always adds a fixed title first. It
 * then adds one of two things: a placeholder picture when there are no history entries, or a
 * subtitle, a HistoryInfoElement and a rounded cover taken from the first entry.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.ImageElement;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.element.HistoryInfoElement;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.template.member.card.bean.HistoryShowInfo;

import java.util.List;

public class HistoryCardElementBuilder {
    /**
     * Titles longer than this are cut in drawSubTitle.
     */
    private static final int MAX_SUBTITLE_SIZE = 7;

    public static void handlerPoster(HistoryShowInfo info, Resources res, ElementArray elements) {
        String posterUrl = info.getPosterUrl();
        if (!TextUtils.isEmpty(posterUrl)) {
            // The extra flag true is passed only for the remote poster. The local fallback below
            // is added without it.
            elements.addElement(ElementCovertUtils.createFullScreenStatePicElement(posterUrl), true);
        } else {
            LocalImageElement posterImgElement = new LocalImageElement(new ResourceIdBean(res,
                    R.drawable.mdex_ui_member_no_history_bg));
            posterImgElement.setHeight(-1);
            posterImgElement.setWidth(-1);
            elements.addElement(posterImgElement);
        }
    }

    public static void handlerHistoryInfo(HistoryShowInfo info, Resources res, ElementArray elements) {
        // The title goes in before any branch, so it is present whether or not history exists.
        drawTitle(res, elements);
        List<DataHistoryInfo> infoList = info.getHistoryInfos();
        // A null list and an empty list are treated alike, and both show the fixed no-history
        // picture at position 5.
        if (infoList == null || infoList.size() <= 0) {
            LocalImageElement noHistory = new LocalImageElement();
            noHistory.setResourceIdBean(new ResourceIdBean(res, R.drawable.mdex_ui_middle_no_history_pic));
            UIElement.Margin noHistoryMargin = new UIElement.Margin();
            int noHistoryWidth = res.getDimensionPixelSize(R.dimen.dimen_276);
            int noHistoryHeight = res.getDimensionPixelSize(R.dimen.dimen_139);
            noHistory.setWidth(noHistoryWidth);
            noHistory.setHeight(noHistoryHeight);
            noHistoryMargin.setPosition(5);
            noHistory.setMargin(noHistoryMargin);
            elements.addElement(noHistory);
        } else {
            drawSubTitle(infoList, res, elements);
            int coverWidth = res.getDimensionPixelSize(R.dimen.dimen_220);
            int coverHeigth = res.getDimensionPixelSize(R.dimen.dimen_126);
            // Only the first entry is used. Later entries in the list are ignored by this builder.
            DataHistoryInfo historyInfo = infoList.get(0);
            // The HistoryInfoElement is added before the cover, so it precedes the cover in the
            // array.
            HistoryInfoElement historyInfoElement = new HistoryInfoElement(res);
            elements.addElement(historyInfoElement);
            ImageElement coverElement = new ImageElement(historyInfo.getPoster_url());
            coverElement.setWidth(coverWidth);
            coverElement.setHeight(coverHeigth);
            // The cover is clipped on all corners, with a radius of dimen_9.
            coverElement.setClipType(GlideUtils.CornerType.ALL);
            coverElement.setRoundRadius(res.getDimensionPixelSize(R.dimen.dimen_9));
            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(9);
            margin.setMargin(0, res.getDimensionPixelSize(R.dimen.dimen_32),
                    res.getDimensionPixelSize(R.dimen.dimen_75), 0);
            coverElement.setMargin(margin);
            elements.addElement(coverElement);
        }
    }

    private static void drawSubTitle(List<DataHistoryInfo> infoList, Resources res, ElementArray elements) {
        // Starting from an empty string lets a null list or a null title reach the early return
        // below. In that case no subtitle element is added.
        String subTitle = "";
        if (infoList != null && infoList.size() > 0) {
            subTitle = infoList.get(0).getTitle();
        }
        if (TextUtils.isEmpty(subTitle)) {
            return;
        }
        TextElement textElement = new TextElement();
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_25));
        // Color.parseColor reads the eight-digit form as alpha followed by RGB.
        textElement.setTextColor(Color.parseColor("#B2FFFFFF"));
        // The limit is 7 but the cut keeps 6 characters. A 7-character title is shown whole, while
        // a 9-character title such as "ABCDEFGHI" becomes "ABCDEF...".
        if (subTitle.length() > MAX_SUBTITLE_SIZE) {
            subTitle = subTitle.substring(0, 6) + "...";
        }
        textElement.setText(subTitle);
        UIElement.Margin marginSubTitle = new UIElement.Margin();
        marginSubTitle.setPosition(6);
        marginSubTitle.setMargin(res.getDimensionPixelSize(R.dimen.dimen_36),
                0, 0, res.getDimensionPixelSize(R.dimen.dimen_47));
        textElement.setMargin(marginSubTitle);
        elements.addElement(textElement);
    }

    private static void drawTitle(Resources res, ElementArray elements) {
        TextElement textElement = new TextElement();
        // The title is a literal in code rather than a string resource, so it is the same text in
        // every locale.
        textElement.setText("历史/收藏");
        textElement.setTextSize(res.getDimensionPixelSize(R.dimen.dimen_32));
        textElement.setTextColor(res.getColor(R.color.color_FFFFFFFF));
        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(10);
        margin.setMargin(res.getDimensionPixelSize(R.dimen.dimen_36),
                res.getDimensionPixelSize(R.dimen.dimen_45), 0, 0);
        textElement.setMargin(margin);
        elements.addElement(textElement);
    }
}
