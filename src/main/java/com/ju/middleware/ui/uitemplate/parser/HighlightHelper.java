/*
 * Builds a text corner badge for focus-image tiles by joining the trimmed show title with the
 * trimmed short-highlights text. generateHighlights returns the joined text plus the title length,
 * and generateHighlightsCorner wraps that into a DataMarkCorner styled "shortHighlights", the same
 * style isShortHighlights checks for.
 */
package com.ju.middleware.ui.uitemplate.parser;

import android.text.TextUtils;
import android.util.Pair;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * 亮点模板辅助类
 */
public class HighlightHelper {

    /**
     * 是否是短亮点类型角标
     * @param corner
     * @return
     */
    public static boolean isShortHighlights(DataMarkCorner corner) {
        // A null corner counts as not being a short-highlights badge.
        return corner != null ? "shortHighlights".equals(corner.style) : false;
    }

    /**
     * 生成亮点类型角标
     * @return DataMarkCorner
     */
    public static DataMarkCorner generateHighlightsCorner(boolean isFocusImg, TileShowBean tileShowBean) {
        Pair<Integer, String> pair = generateHighlights(isFocusImg, tileShowBean);
        if (pair == null) {
            return null;
        }
        final String content = pair.second;
        // Empty when both the title and the highlights trim to nothing, so no badge is made.
        if(TextUtils.isEmpty(content)) {
            return null;
        }

        DataMarkCorner dataMarkCorner = new DataMarkCorner();
        dataMarkCorner.pos = 3;
        dataMarkCorner.cornerFormat = "txt";
        dataMarkCorner.content = content;
        dataMarkCorner.style = "shortHighlights";
        // The index carries where the title ends inside content; it is 0 when only one of the two
        // parts was present.
        dataMarkCorner.index = pair.first;
        return dataMarkCorner;
    }

    /**
     * 生成亮点信息
     * @param isFocusImg 是否是放大图
     * @param tileShowBean 资源信息
     * @return Pair ，first 表示 title 的结束位置，second 表示生成的完整亮点信息
     */
    static Pair<Integer, String> generateHighlights(boolean isFocusImg, TileShowBean tileShowBean) {
        // Only focus images get highlights; any other tile gets null and so no corner.
        if (!isFocusImg || tileShowBean == null) {
            return null;
        }
        final DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (showInfo == null) {
            return null;
        }

        final String title = getText(showInfo.getTitle());
        final String shortHighlights = getText(tileShowBean.getShortHighlights());

        if (TextUtils.isEmpty(title)) {
            return new Pair<>(0, shortHighlights);
        }

        if (TextUtils.isEmpty(shortHighlights)) {
            return new Pair<>(0, title);
        }

        // Example: title "Movie" and highlights "4K" give first 5 and second "Movie   4K", so the
        // title ends at index 5 and three spaces separate the parts.
        final int first = title.length();
        final String second = title
                .concat("   ")
                .concat(shortHighlights);
        return new Pair<>(first, second);
    }

    /**
     * Null or empty text becomes "", and any other text is trimmed, so whitespace-only input also
     * ends up empty.
     */
    static String getText(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }
        return text.trim();
    }
}
