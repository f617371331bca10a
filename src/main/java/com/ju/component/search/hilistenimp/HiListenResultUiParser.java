/*
 * Turns a search result tile for a listening album into the card data shown in search results:
 * poster, title, two corner marks and two message lines. The shared parser instance is the entry
 * point. Its parse method checks its inputs, then calls the three helper methods, each of which
 * reads tileShowBean.getCoreData().aivbInfo. Each helper returns null when the core data is
 * missing, and that null is handed straight to the card builder.
 */
package com.ju.component.search.hilistenimp;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.bean.SearchCornerInfo;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuTextSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataAivbInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

public class HiListenResultUiParser {

    private static final String TAG = "HiListenResultUiParser";

    /**
     * Single shared instance; the parser keeps no fields, so one object can serve every call.
     */
    public static IResultUiParser hiListenResultUivParser = new HiListenResultUivParser();

    private static class HiListenResultUivParser implements IResultUiParser {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itembean, TileShowBean tileShowBean) {
            // The helpers dereference tileShowBean and context without their own checks, so they
            // depend on this guard having passed first.
            if (context == null || itembean == null || tileShowBean == null || itembean.showInfo == null) {
                LogUtil.i(TAG, "context == null || itembean == null || tileShowBean == null || itembean.showInfo == null");
                return null;
            }
            // The corner built below with pos 4 goes to setCornerRB, and the one from
            // SearchCornerInfo with pos 1 goes to setCornerLT. Any null result from a helper is
            // passed to the builder unchanged.
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itembean.showInfo.getPosterUrl())
                    .setTitle(itembean.showInfo.getTitle())
                    .setCornerRB(parseCornerInfo(context, tileShowBean, 4))
                    .setCornerLT(SearchCornerInfo.parseCornerInfo(tileShowBean, 1))
                    .setMsgLine1(parseMessageLine1(context, tileShowBean))
                    .setMsgLine2(parseMessageLine2(context, tileShowBean))
                    .build();
        }

        /**
         * Builds the first line as a coloured label span followed by the categories joined by a
         * dot with a gap on each side. For example, {"A","B"} gives the label, then "A", gap, "·",
         * gap, "B".
         */
        public CharSequence parseMessageLine1(Context context, TileShowBean tileShowBean) {
            if (tileShowBean.getCoreData() == null) {
                LogUtil.i(TAG, "tileShowBean.getCoreData() == null");
                return null;
            }
            SpannableStringBuilder root = new SpannableStringBuilder();
            DataAivbInfo aivbInfo = tileShowBean.getCoreData().aivbInfo;
            // One gap width, taken from a dimension resource, is used on both sides of every dot.
            int spaceWidth = context.getResources().getDimensionPixelOffset(R.dimen.dimen_11);

            root.appendSpan(new JuTextSpan(context, context.getResources().getColor(R.color.search_hilistenimp_color_2E5763),
                    context.getResources().getColor(R.color.search_hilistenimp_color_36BCD4),
                    context.getString(R.string.search_hilistenimp_listen)));
            // With no categories, or an empty array, the line holds only the label span.
            if (aivbInfo != null && aivbInfo.category != null && aivbInfo.category.length > 0) {
                String[] categoryArray = aivbInfo.category;
                for (int i = 0; i < categoryArray.length; i++) {
                    root.appendString(categoryArray[i]);
                    // A separator goes only between items, so the last category has nothing after
                    // it.
                    if (i != categoryArray.length - 1) {
                        root.appendSpan(new JuSpaceSpan(spaceWidth));
                        root.appendString("·");
                        root.appendSpan(new JuSpaceSpan(spaceWidth));
                    }
                }
            }
            return root.build();
        }

        /**
         * Returns null when there is no performer, so the card gets no second line; otherwise the
         * result is the localized prefix joined to the performer text.
         */
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowBean) {
            if (tileShowBean.getCoreData() == null) {
                return null;
            }
            CharSequence line2 = null;
            DataAivbInfo aivbInfo = tileShowBean.getCoreData().aivbInfo;
            if (aivbInfo != null && !TextUtils.isEmpty(aivbInfo.performer)) {
                line2 = context.getString(R.string.search_hilistenimp_listen_album_anchor) + aivbInfo.performer;
            }
            return line2;
        }

        /**
         * Returns null when the core data is missing, or when aivbInfo is present and its current
         * value is 0. When aivbInfo is absent, a corner is still returned, but its content is
         * never set. For current 12 the content is the "before" string, then "12", then the
         * "after" string.
         */
        public DataMarkCorner parseCornerInfo(Context context, TileShowBean tileShowBean, int pos) {
            if (tileShowBean.getCoreData() == null) {
                return null;
            }
            DataAivbInfo aivbInfo = tileShowBean.getCoreData().aivbInfo;
            DataMarkCorner markCorner = new DataMarkCorner();
            markCorner.pos = pos;
            markCorner.cornerFormat = "txt";
            if (aivbInfo != null) {
                if (aivbInfo.current == 0) {
                    return null;
                }
                markCorner.content = context.getString(R.string.search_hilistenimp_listen_album_update_tip_before) +
                        aivbInfo.current +
                        context.getString(R.string.search_hilistenimp_listen_album_update_tip_after);
            }
            // Style, code, strategy and index are fixed for every corner this method returns.
            markCorner.style = "updateStyle";
            markCorner.code = "txt";
            markCorner.strategy = "COMMON_ORDER";
            markCorner.index = 0;
            return markCorner;
        }
    }
}
