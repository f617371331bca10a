/*
 * Chooses how a search result tile becomes card UI data. Parsers are registered in a static map
 * keyed by product, type and subtype codes. parseUIData tries the exact key, then a type-only key,
 * then a product-only key, and falls back to a built-in default that fills poster, title, four
 * corner marks and a fixed message line. The map is shared static state, so the registrations made
 * before a lookup decide which parser wins, and clearMemory leaves only the default.
 */
package com.ju.component.search.frameworkimp;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.Arrays;
import java.util.HashMap;

public class HighQualityCardParser {
    private static final String TAG = HighQualityCardParser.class.getSimpleName();
    /**
     * Registry shared by all callers; putting an equal key again replaces the earlier parser.
     */
    static HashMap<ParseKey, IResultUiParser> s_UIParserList = new HashMap<>();
    public static IResultUiParser s_DefaultParser = new DefaultHighQualityCardParser();

    /**
     * Codes left null or empty match lookups where that code is null or empty, so registering with
     * only a type code serves every product and subtype of that type.
     */
    public static void registerCardParse(String productCode, String type, String subType, IResultUiParser parser) {
        LogUtil.i(TAG, " registerCardParse = ", productCode, type, subType);
        s_UIParserList.put(
                new ParseKey(productCode, type, subType),
                parser);
    }
    public static void clearMemory() {
        LogUtil.i(TAG, " clearMemory");
        s_UIParserList.clear();
    }

    /**
     * Returns null for a null item or tile without calling any parser, not even the default.
     */
    public static HighQualityCardUiData parseUIData(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
        if (itemBean == null || tileShowBean == null) {
            return null;
        }

        HighQualityCardUiData uiData;

        // Lookup order: exact key, then type only, then product only
        ParseKey[] keygroup = new ParseKey[] {
                new ParseKey(tileShowBean.getProductCode(), tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode()),
                new ParseKey(null, tileShowBean.getTypeCode(), null),
                new ParseKey(tileShowBean.getProductCode(), null, null)
        };

        // The first non-null result wins, and a registered parser that returns null lets the
        // search move to the next key. For product P, type T and subtype S, the keys tried are
        // (P,T,S), (null,T,null) and (P,null,null).
        uiData = null;
        for (int i = 0; i < keygroup.length; i++) {
            uiData = parseUIDataInternal(null, keygroup[i], context, itemBean, tileShowBean);
            if (uiData != null) {
                return uiData;
            }
        }

        if(uiData == null) {
            // Reached only when all three keys gave null, so the default parser runs last.
            return parseUIDataInternal(s_DefaultParser, null, context, itemBean, tileShowBean);
        }

        return uiData;
    }


    /**
     * An explicit parser is used as given; with none, the key picks one from the registry, and a
     * miss yields null.
     */
    private static HighQualityCardUiData parseUIDataInternal(IResultUiParser parser, ParseKey key, Context context, ItemBean itemBean, TileShowBean tileShowBean) {
        if (parser == null) {
            parser = s_UIParserList.get(key);
        }

        if (parser != null) {
            LogUtil.d(TAG, tileShowBean.getProductCode(), tileShowBean.getTypeCode(), tileShowBean.getSubTypeCode(), "parseKey = ", key, ", use parser = ", parser);
            return  parser.parse(context, itemBean, tileShowBean);
        }
        return null;
    }

    static class ParseKey {
        String productCode;
        String typeCode;
        String subTypeCode;

        public ParseKey(String productCode, String typeCode, String subTypeCode) {
            this.productCode = productCode;
            this.typeCode = typeCode;
            this.subTypeCode = subTypeCode;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ParseKey key = (ParseKey) o;
            return keyEqual(productCode, key.productCode)
                    && keyEqual(typeCode, key.typeCode)
                    && keyEqual(subTypeCode, key.subTypeCode);
        }

        @Override
        public int hashCode() {
            return hashCode(productCode, typeCode, subTypeCode);
        }

        /**
         * Arrays.hashCode hashes a null element as 0, and "".hashCode() is also 0, so keys that
         * keyEqual treats as equal always share a hash.
         */
        private int hashCode(String... keySet) {

            return Arrays.hashCode(keySet);
        }

        // Two empty keys count as equal
        private boolean keyEqual(String key1, String key2) {
            return TextUtils.isEmpty(key1) && TextUtils.isEmpty(key2) || (key2 == null ? false : key2.equals(key1));
        }

        @Override
        public String toString() {
            return "ParseKey{" +
                    "productCode= " + productCode +
                    ", typeCode= " + typeCode +
                    ", subTypeCode= " + subTypeCode +
                    '}';
        }
    }


    /**
     * Takes poster and title from itemBean.showInfo and the four corner marks from the tile's own
     * show info.
     */
    private static class DefaultHighQualityCardParser implements IResultUiParser {

        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "***** DefaultHighQualityCardParser ****");
            if (tileShowBean == null || itemBean == null || itemBean.showInfo == null) {
                LogUtil.d(TAG, "***** DefaultHighQualityCardParser ****" + ": tileShowBean == null ");
                return null;
            }
            HighQualityCardUiData.Builder builder = new HighQualityCardUiData.Builder();
            // Corner indexes 1, 2, 3 and 4 feed setCornerLT, setCornerRT, setCornerLB and
            // setCornerRB, in that order.
            return builder.setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(removeHtmlTag(itemBean.showInfo.getTitle()))
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1())
                    .build();
        }

        /**
         * Returns a mark only when the tile's show info exists and showMark() is true; the corner
         * index goes to Parser.getDataMark together with markCorner.
         */
        public DataMarkCorner parseCornerInfo(TileShowBean tileShowBean, int corner) {
            if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
                return null;
            }
            DataShowInfo showInfo = tileShowBean.getShowInfo();
            if (showInfo.showMark()) {
                return Parser.getDataMark(showInfo.markCorner, corner);
            }

            return null;
        }

        /**
         * Strips only the literal <start> and </start> markers and keeps other tags. Null or empty
         * input gives "", and "a<start>b</start>" becomes "ab".
         */
        public static String removeHtmlTag(String title) {
            if (TextUtils.isEmpty(title)) {
                return "";
            }
            return title.replace("<start>", "").replace("</start>", "");
        }

        /**
         * Every card built by this parser gets the same fixed first message line.
         */
        public CharSequence parseMessageLine1() {
            return "精选";
        }

    }
}
