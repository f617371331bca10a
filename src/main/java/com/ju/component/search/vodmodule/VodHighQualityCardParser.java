/*
 * Builds the UI data for a VOD search result card from an ItemBean and a TileShowBean. The poster
 * and title come from the ItemBean's show info. The four corner marks and the three message lines
 * come from the TileShowBean, and each line's content is chosen by the VOD category id and the
 * tile type code. Each line is assembled in its own SpannableStringBuilder, using text, category
 * chips, spacing and split-line spans. The work is done by a stateless nested parser, exposed
 * through one shared static IResultUiParser field.
 */
package com.ju.component.search.vodmodule;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.JuTextSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

/**
 * 功能描述：点播高质量卡片－数据解析
 */
public class VodHighQualityCardParser {

    private static String TAG = "VodHighQualityCardParser";

    /**
     * The number of leading characters of a publish date that are kept as the year.
     */
    private static final int DATE_LEN_MAX = 4;
    /**
     * The separator between the date and the time part in a publish date.
     */
    private static final String TIME = "T";

    /**
     * One shared instance. Since the parser holds no per-call state, it can be reused across
     * cards.
     */
    public static IResultUiParser vodHighQualitvyCardParser = new VodHighQualitvyCardParser();

    /**
     * 功能描述：点播高质量卡片－数据解析
     **/
    private static class VodHighQualitvyCardParser implements IResultUiParser {

        /**
         * Returns null when any argument or itemBean.showInfo is null. Corner positions 1 to 4
         * fill left-top, right-top, left-bottom and right-bottom, and only the left-top corner
         * goes through the VIP content adjustment.
         */
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {

            LogUtil.d(TAG, "***** 0808 VodHighQualityCardParser ****");

            if (null == context || null == itemBean || null == tileShowBean || itemBean.showInfo == null) {
                LogUtil.d(TAG, "***** VodHighQualityCardParser ****: tileShowBean == null ");
                return null;
            }
            HighQualityCardUiData highQualityCardUiData = new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(removeHtmlTag(itemBean.showInfo.getTitle()))
                    .setCornerLT(parseCornerVipInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context, itemBean, tileShowBean))
                    .setMsgLine2(parseMessageLine2(context, itemBean, tileShowBean))
                    .setMsgLine3(parseMessageLine3(context, itemBean, tileShowBean))
                    .build();

            return highQualityCardUiData;
        }

        /**
         * 第一行信息内容
         */
        public CharSequence parseMessageLine1(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            // The builder is created before the null check, but a tile without VOD info returns
            // null instead of empty text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tileShowBean == null || tileShowBean.getVodInfo() == null) {
                return null;
            }
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            DataShowInfo showInfo = tileShowBean.getShowInfo();

            // Type codes handled by handleSpecialType take priority over every category rule
            // below.
            CharSequence specialResult = handleSpecialType(builder, context, tileShowBean.getTypeCode(), vodInfo);
            if (specialResult != null) {
                return specialResult;
            }

            // Categories in the isContainCategory set show the tab category chip, then the year,
            // then the country for the subset that isContainCountry accepts.
            if (isContainCategory(vodInfo)) {
                //tab分类名称
                if (showInfo != null && !TextUtils.isEmpty(showInfo.getCategoryName())) {
                    addFirstCategory(context, builder, showInfo.getCategoryName());
                }

                //发行年代
                String timeNianDai = getPubYear(vodInfo);
                if (!TextUtils.isEmpty(timeNianDai)) {
                    builder.appendString(timeNianDai);
                }
                //国家
                if (isContainCountry(vodInfo) && !TextUtils.isEmpty(vodInfo.getCountry())) {
                    // The dot separator with spacing on both sides is added only when a year was
                    // written. A country with no year appears alone.
                    if (!TextUtils.isEmpty(timeNianDai)) {
                        int spaceDistance = context.getResources().getDimensionPixelOffset(R.dimen.dimen_5);
                        builder.appendSpan(new JuSpaceSpan(spaceDistance));
                        builder.appendString("·");
                        builder.appendSpan(new JuSpaceSpan(spaceDistance));
                    }
                    builder.appendString(vodInfo.getCountry());
                }
            } else if (vodInfo.getCategory_id() == 1013) {
                //tab分类名称
                if (showInfo != null && !TextUtils.isEmpty(showInfo.getCategoryName())) {
                    addFirstCategory(context, builder, showInfo.getCategoryName());
                }

                //分类标签
                String[] categories = vodInfo.getMamChildCategory();
                // Only the first child category is shown.
                if (categories != null && categories.length > 0) {
                    builder.appendString(categories[0]);
                }

            } else {//其他
                //tab分类名称
                if (showInfo != null && !TextUtils.isEmpty(showInfo.getCategoryName())) {
                    // All other categories show the chip and the year only, with no country.
                    addFirstCategory(context, builder, showInfo.getCategoryName());
                }

                //发行年代
                String timeNianDai = getPubYear(vodInfo);
                if (!TextUtils.isEmpty(timeNianDai)) {
                    builder.appendString(timeNianDai);
                }
            }

            return builder.build();
        }

        /**
         * Returns finished text for type codes "1009" and "1011" and null for any other code, so
         * the caller goes on to the category rules. For "1009" the chip is the VOD category name
         * and the fixed text follows it. For "1011" the chip is the fixed label and the VOD type
         * value follows it.
         */
        private CharSequence handleSpecialType(SpannableStringBuilder builder, Context context, String typeCode, DataVodInfo vodInfo) {
            if (TextUtils.equals(typeCode, "1009")) {
                String categoryName = obtain1009CategoryName(vodInfo);
                addFirstCategory(context, builder, categoryName);
                builder.appendString("集锦");
                return builder.build();
            } else if (TextUtils.equals(typeCode, "1011")) {
                addFirstCategory(context, builder, "视频");
                builder.appendString(obtain1011TypeValue(vodInfo));
                return builder.build();
            }
            return null;
        }

        /**
         * Falls back to the fixed label when the VOD info is null or its category name is empty.
         */
        private static String obtain1009CategoryName(DataVodInfo vodInfo) {
            String categoryName = vodInfo == null ? null : vodInfo.categoryName;
            return TextUtils.isEmpty(categoryName) ? "视频" : categoryName;
        }

        private static String obtain1011TypeValue(DataVodInfo vodInfo) {
            return vodInfo == null ? null : vodInfo.typeValue;
        }

        /**
         * Does nothing when the context or builder is null or the name is empty, so the line
         * simply starts without a chip. The chip's two colors are read from resources.
         */
        private void addFirstCategory(Context context, SpannableStringBuilder builder, String categoryName) {
            if (builder != null && !TextUtils.isEmpty(categoryName) && context != null) {
                builder.appendSpan(new JuTextSpan(context, context.getResources().getColor(R.color.search_vodmodule_color_2E5763), context.getResources().getColor(R.color.search_vodmodule_color_36BCD4), categoryName));
            }
        }

        /**
         * 是否包含:发行年代/国家
         */
        private boolean isContainCategory(DataVodInfo vodInfo) {
            if (vodInfo == null) {
                return false;
            }

            int categroyId = vodInfo.getCategory_id();
            // This set includes every id that isContainCountry accepts, so the country check is
            // only reached for those ids.
            return categroyId == 1096 || categroyId == 1004 || categroyId == 1001 || categroyId == 1002 || categroyId == 1012 || categroyId == 1005 || categroyId == 1003 || categroyId == 1028 || categroyId == 1007 || categroyId == 1017;
        }

        private boolean isContainCountry(DataVodInfo vodInfo) {
            if (vodInfo == null) {
                return false;
            }
            int categroyId = vodInfo.getCategory_id();
            return categroyId == 1005 || categroyId == 1003 || categroyId == 1028 || categroyId == 1007 || categroyId == 1017;
        }

        /**
         * 第二行信息内容
         */
        public CharSequence parseMessageLine2(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tileShowBean == null || tileShowBean.getVodInfo() == null) {
                return null;
            }
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            String typeCode = tileShowBean.getTypeCode();
            // Categories 1013 and 1096, and type code "1009", get an empty second line.
            if (vodInfo.getCategory_id() == 1013 || vodInfo.getCategory_id() == 1096 || TextUtils.equals(typeCode, "1009")) {
                return builder.build();
            } else if (vodInfo.getCategory_id() == 1017) {
                // Shows up to two child categories with split-line dividers between them.
                VodTools.getSubDrawSSB(context, builder, vodInfo.getMamChildCategory(), 2);
            } else if (vodInfo.getCategory_id() == 1007) {
                if (tileShowBean.getNewTagInfo() == null) {
                    return null;
                }
                String[] sportName = tileShowBean.getNewTagInfo().sportName;
                String[] sportGame = tileShowBean.getNewTagInfo().sportGame;
                // Only the first sport name is used, since the limit is 1.
                builder.appendString(VodTools.getSubList(sportName, 1, "·"));
                // With no sport game, the line ends after the sport name.
                if (sportGame == null || sportGame.length <= 0) {
                    return builder.build();
                }
                // The divider goes between name and game only when both are present.
                if (sportName != null && sportName.length > 0) {
                    //先划线
                    int spaceDistance = context.getResources().getDimensionPixelOffset(R.dimen.dimen_11);
                    builder.appendSpan(new JuSpaceSpan(spaceDistance));
                    builder.appendSpan(new JuSplitLineSpan(context));
                    builder.appendSpan(new JuSpaceSpan(spaceDistance));
                }
                builder.appendString(VodTools.getSubList(sportGame, 1, "·"));
            } else {
                // Any other category shows up to four child categories with dividers.
                VodTools.getSubDrawSSB(context, builder, vodInfo.getMamChildCategory(), 4);
            }

            return builder.build();
        }

        /**
         * 第三行信息内容
         */
        public CharSequence parseMessageLine3(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            // The branch order matters: ids accepted by isContainCategoryLine3 are matched first
            // and return empty text before the id checks below.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (tileShowBean == null || tileShowBean.getVodInfo() == null) {
                return null;
            }

            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            String typeCode = tileShowBean.getTypeCode();
            int vodCategoryId = vodInfo.getCategory_id();
            if (isContainCategoryLine3(vodInfo) || TextUtils.equals(typeCode, "1009")) {
                return builder.build();
            } else if (vodCategoryId == 1096) {
                // Category 1096 shows the show subtitle when it is not null.
                getMicroMessage(tileShowBean, builder);
            } else if (vodCategoryId == 1004) {
                // Category 1004 shows actors, or dubbing names when the actor list is missing or
                // empty.
                getMovieMessage(tileShowBean, vodInfo, builder);
            } else if (vodCategoryId == 1001 || vodCategoryId == 1002) {
                // Shows up to six actors joined by "/"; for example, eight actors give the first
                // six.
                String[] actranList = vodInfo.getActorList();
                if (actranList != null && actranList.length > 0) {
                    builder.appendString(VodTools.getSubList(actranList, 6, "/"));
                }
            } else if (vodCategoryId == 1007) {
                getSportMessage(context, tileShowBean, builder);
            } else if (vodCategoryId == 1013) {
                // Category 1013 returns null when there are no actors, where the other branches
                // return empty text.
                String[] categories = vodInfo.getActorList();
                if (categories != null && categories.length > 0) {
                    builder.appendString(VodTools.getSubList(categories, 6, "/"));
                } else {
                    return null;
                }
            } else {
                String[] actranList = vodInfo.getActorList();
                if (actranList != null && actranList.length > 0) {
                    builder.appendString(VodTools.getSubList(actranList, 6, "/"));
                }
            }

            return builder.build();
        }

        /**
         * Lists the ids whose third line is always empty.
         */
        private boolean isContainCategoryLine3(DataVodInfo vodInfo) {
            if (vodInfo == null) {
                return false;
            }
            return vodInfo.getCategory_id() == 1012 || vodInfo.getCategory_id() == 1005 || vodInfo.getCategory_id() == 1003 || vodInfo.getCategory_id() == 1028 || vodInfo.getCategory_id() == 1017;
        }

        public void getMicroMessage(TileShowBean tileShowBean, SpannableStringBuilder builder) {
            if (tileShowBean != null && tileShowBean.getShowInfo() != null && tileShowBean.getShowInfo().getSubTitle() != null) {
                builder.appendString(tileShowBean.getShowInfo().getSubTitle());
            }

        }

        /**
         * Actors take priority over dubbing. If both are missing, nothing is appended.
         */
        public void getMovieMessage(TileShowBean tileShowBean, DataVodInfo vodInfo, SpannableStringBuilder builder) {
            if (tileShowBean == null || vodInfo == null) {
                return;
            }
            if (vodInfo.getActorList() != null && vodInfo.getActorList().length > 0) {
                builder.appendString(VodTools.getSubList(vodInfo.getActorList(), 6, "/"));
            } else if (tileShowBean.getNewTagInfo() != null) {
                if (tileShowBean.getNewTagInfo().dubbing != null && tileShowBean.getNewTagInfo().dubbing.length > 0) {
                    builder.appendString(VodTools.getSubList(tileShowBean.getNewTagInfo().dubbing, 6, "/"));
                }
            }

        }

        /**
         * Appends up to two teams, then "/", then up to two stars. For example, teams [A, B, C]
         * and stars [X] give "A/B/X". The joining "/" is added only when both lists are non-empty.
         */
        public void getSportMessage(Context context, TileShowBean tileShowBean, SpannableStringBuilder builder) {
            if (tileShowBean == null || tileShowBean.getNewTagInfo() == null) {
                return;
            }

            if (tileShowBean.getNewTagInfo().sportTeam != null && tileShowBean.getNewTagInfo().sportTeam.length > 0) {
                builder.appendString(VodTools.getSubList(tileShowBean.getNewTagInfo().sportTeam, 2, "/"));
            }
            if (tileShowBean.getNewTagInfo().sportStar != null && tileShowBean.getNewTagInfo().sportStar.length > 0) {
                if (tileShowBean.getNewTagInfo().sportTeam != null && tileShowBean.getNewTagInfo().sportTeam.length > 0) {
                    builder.appendString("/");
                }
                builder.appendString(VodTools.getSubList(tileShowBean.getNewTagInfo().sportStar, 2, "/"));
            }
        }

        /**
         * 解析角标信息
         */
        public DataMarkCorner parseCornerInfo(TileShowBean tileShowBean, int cornerPos) {

            // Returns null unless the show info says marks are shown. Otherwise it returns the
            // mark for the given corner position, which may itself be null.
            if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
                DataShowInfo showInfo = tileShowBean.getShowInfo();
                if (showInfo.showMark()) {
                    return Parser.getDataMark(showInfo.markCorner, cornerPos);
                }
            }
            return null;
        }

        /**
         * Also needs VOD info, because purchase status is read from it.
         */
        public DataMarkCorner parseCornerVipInfo(TileShowBean tileShowBean, int cornerPos) {
            if (tileShowBean != null && tileShowBean.getShowInfo() != null && tileShowBean.getVodInfo() != null) {
                DataShowInfo showInfo = tileShowBean.getShowInfo();
                String productCode = tileShowBean.getProductCode();
                String typeCode = tileShowBean.getTypeCode();
                if (showInfo.showMark()) {
                    DataMarkCorner dataMark = Parser.getDataMark(showInfo.markCorner, cornerPos);
                    if (dataMark == null) {
                        return null;
                    }

                    //只针对VOD 影片角标
                    if (TextUtils.equals(productCode, "1")
                            && TextUtils.equals(typeCode, "1001")
                            && TextUtils.equals("pic", dataMark.cornerFormat)) {

                        boolean isBought = vipStatus(tileShowBean.getVodInfo().getIs_fee(), tileShowBean.getVodInfo().getVipId());

                        LogUtil.d(TAG, "bought :", isBought, dataMark.vipContent, dataMark.content);

                        // An unbought item with the free flag shows the free content. A bought
                        // item with the VIP flag and non-null VIP content shows the VIP content.
                        // Otherwise the content is kept. The change is written onto the mark
                        // object returned by Parser.getDataMark.
                        if (dataMark.freeFlag && !isBought) {
                            dataMark.content = dataMark.freeContent;
                        } else if (isBought && dataMark.vipFlag && dataMark.vipContent != null) {
                            dataMark.content = dataMark.vipContent;
                        }
                    }
                    return dataMark;
                }
            }

            return null;
        }

        /**
         * A fee value of 0 always counts as not bought. A null or empty VIP id list also gives
         * false. Otherwise the middleware is asked whether the user holds rights for product "1"
         * and those ids.
         */
        private boolean vipStatus(int fee, int[] vipIds) {
            //0为免费
            if (fee == 0) {
                return false;
            }
            boolean isVipStatus = false;
            if (vipIds != null) {
                if (vipIds.length > 0) {
                    isVipStatus = MiddlewareEnv.getInstance().hasVipRights("1", vipIds);
                }
            }
            return isVipStatus;
        }


        /**
         * The VOD info must not be null, since it is read without a check. For example,
         * "2019-05-01T08:00" is cut at "T" to "2019-05-01" and then to "2019". A value shorter
         * than four characters, such as "98", is returned as it is.
         */
        public String getPubYear(DataVodInfo vodInfo) {

            if (TextUtils.isEmpty(vodInfo.getPubdate())) {
                return "";
            }

            String pubdate = vodInfo.getPubdate();
            if (pubdate.contains(TIME)) {
                pubdate = pubdate.substring(0, pubdate.indexOf(TIME));
            }
            if (pubdate.length() >= DATE_LEN_MAX) {
                pubdate = pubdate.substring(0, DATE_LEN_MAX);
            }
            return pubdate;
        }

        /**
         * 过滤HTML标签
         */
        public static String removeHtmlTag(String content) {
            // Removes only the literal start and end marker tags and leaves any other markup. Null
            // or empty input gives an empty string.
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content.replace("<start>", "").replace("</start>", "");
        }
    }
}
