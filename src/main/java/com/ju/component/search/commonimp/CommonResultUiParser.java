/*
 * Builds high-quality card UI data for a search result. Poster and title come from the item's
 * showInfo, the four corner badges are parsed from the tile data by position code 1 to 4, and a
 * first message line is added only for tiles with type code "8001". The parser class is private
 * and is reached only through the shared static field.
 */
package com.ju.component.search.commonimp;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.bean.SearchCornerInfo;
import com.ju.component.search.frameworkimp.view.text.JuTextSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataTopicInfo;

public class CommonResultUiParser {
    private static final String TAG = "CommonResultUiParser";

    /**
     * Mutable static field, so assigning another IResultUiParser here changes the parser for every
     * caller that reads it.
     */
    public static IResultUiParser sCommonResultUiParser = new CommonQualityCardParser();

    private static class CommonQualityCardParser implements IResultUiParser {
        @Override
        public HighQualityCardUiData parse(final Context context, final ItemBean itemBean, final TileShowBean data) {
            // Returns null instead of a partial card when any input is missing; showInfo is
            // checked because the poster and title are read from it.
            if (context == null || itemBean == null || data == null || itemBean.showInfo == null) {
                return null;
            }
            // 角标位置：1 左上，2 右上，3 左下，4 右下
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(SearchCornerInfo.parseCornerInfo(data, 1))
                    .setCornerRT(SearchCornerInfo.parseCornerInfo(data, 2))
                    .setCornerLB(SearchCornerInfo.parseCornerInfo(data, 3))
                    .setCornerRB(SearchCornerInfo.parseCornerInfo(data, 4))
                    .setMsgLine1(parseMessageLine1(context, data))
                    .build();
        }

        /**
         * For a "8001" tile this yields the product name as a highlighted span followed by "专题",
         * or just "专题" when the product name is empty; every other type code, and a null tile,
         * gives null.
         */
        public CharSequence parseMessageLine1(final Context context, final TileShowBean data) {
            if (data == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //专题
            if (TextUtils.equals(data.getTypeCode(), "8001")) {
                addProductName(context, builder, obtain8001ProductValue(data.getTopicInfo()));
                builder.appendString("专题");
                return builder.build();
            }
            return null;
        }

        /**
         * Null-safe read, so a topic tile without topic info gives no product name.
         */
        private static String obtain8001ProductValue(final DataTopicInfo info) {
            return info == null ? null : info.productValue;
        }

        /**
         * Adds nothing when the builder is null, the name is empty or the context is null; the
         * context is needed to resolve both span colors.
         */
        private void addProductName(final Context context, SpannableStringBuilder builder, final String productName) {
            if (builder == null || TextUtils.isEmpty(productName)) {
                return;
            }
            if (context == null) {
                return;
            }
            builder.appendSpan(new JuTextSpan(context, context.getResources().getColor(R.color.search_searchcommonimp_color_2E5763),
                    context.getResources().getColor(R.color.search_searchcommonimp_color_36BCD4), productName));
        }
    }
}
