/*
 * Turns search result tiles for education, knowledge and fitness content into
 * HighQualityCardUiData for result cards. Each public static field is an IResultUiParser whose
 * parse method checks its inputs, copies poster and title from the ItemBean, fills up to four
 * corner marks from the TileShowBean and builds up to three message lines as styled text. The
 * private static helpers shared by all parsers build those lines from comma-separated strings or
 * string arrays, joining parts with either a dot or a vertical divider span. Gap widths are read
 * from resources on first use and cached in static fields, so every parser reuses the first value
 * resolved.
 */
package com.ju.component.search.eduimp;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.JuTextSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.voice.VoiceAbility;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVipInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.sysonline.homepage.entity.NewTagInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 搜索结果-教育/健身结果卡片解析类
 */
public class EduFitnessCardParser {
    private static final String TAG = "EduFitnessCardParser";
    /**
     * filterTag removes this tag from a vod tag list; an exact match of the whole list makes the
     * tag line disappear.
     */
    private static final String CLEAR_TAG = "知识";
    /**
     * Separator for every comma-separated field parsed here; it is also joined into regex patterns
     * in filterTag, where a comma has no special meaning and so matches literally.
     */
    private static final String SPLIT_LABEL = ",";
    /**
     * Picture corner content that fitnessDetailAndPlanParser places top-right when isFitnessAi
     * accepts the tile; the prefix before the asset path is kept as part of the content value.
     */
    private static final String LOCAL_IMG_FITNESS_AI =
            "Component@Search@" + "file:///android_asset/images/search_fitness_corner_fitness_ai.png";
    /**
     * Picture corner content that eduPictureBookParse places top-right when isReadLanguage accepts
     * the picture book.
     */
    private static final String LOCAL_IMG_FOLLOW_UP =
            "Component@Middleware@" + "file:///android_asset/images/ic_kids_corner_follow_up.png";
    /**
     * Pixel width of the gap on each side of the dot separator; 0 means not yet resolved, and
     * splitPoint fills it once from the first Context it gets.
     */
    private static int spacePoint;
    /**
     * Pixel width of the gap on each side of the divider span; 0 means not yet resolved, and
     * splitLine fills it once from the first Context it gets.
     */
    private static int spaceLine;

    /**
     * 获取教育详情（教育-非绘本）的解析接口
     */
    public static IResultUiParser eduDetailParser = new IResultUiParser() {
        // Returns null when the context, item, tile or the item's showInfo is missing, so callers
        // must handle a null card. Corner positions 1 to 4 map to left-top, right-top, left-bottom
        // and right-bottom, and all three message lines are built from the tile's edu info and
        // tags.
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "eduDetailParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context, tileShowBean))
                    .setMsgLine2(parseMessageLine2(context, tileShowBean))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：教育详情（教育-非绘本）
        public CharSequence parseMessageLine1(Context context, TileShowBean tileShowBean) {
            // The edu label chip is always added first, so this line is never empty even when the
            // tile carries no edu info.
            DataEduInfo dataEduInfo = tileShowBean.getEduInfo();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            // getSplitStr with count 1 keeps only the text before the first comma, so a figure
            // name of "A,B" shows as "A".
            if (dataEduInfo != null && !TextUtils.isEmpty(dataEduInfo.getFigureName())) {
                getSplitStr(context, builder, dataEduInfo.getFigureName(), 1);
            }
            return builder.build();
        }

        // 适用于：教育详情（教育-非绘本）
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowBean) {
            // Returns null with no edu info, but returns an empty built line when both collection
            // fields are empty.
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            if (eduInfo == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(eduInfo.getCollection())) {
                getSplitStr(context, builder, eduInfo.getCollection(), 1);
            }
            if (!TextUtils.isEmpty(eduInfo.getLevelTwoCollection())) {
                // The dot separator goes in only when the first collection produced text, so the
                // line never starts with a dot.
                if (builder.length() > 0) {
                    splitPoint(context, builder);
                }
                getSplitStr(context, builder, eduInfo.getLevelTwoCollection(), 1);
            }
            return builder.build();
        }

        // 适用于：教育详情（教育-非绘本）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Shows the first comma-separated part of the textbook name, then the first brand tag;
            // the brand is preceded by a dot only when the textbook part produced text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            DataEduInfo dataEduInfo = tileShowBean.getEduInfo();
            if (dataEduInfo != null && !TextUtils.isEmpty(dataEduInfo.getTextBookName())) {
                getSplitStr(context, builder, dataEduInfo.getTextBookName(), 1);
            }

            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo != null) {
                // The brand array is checked for null, for length and for an empty first entry;
                // only brand[0] is shown and any later entries are ignored.
                if (newTagInfo.brand != null && newTagInfo.brand.length > 0 && !TextUtils.isEmpty(newTagInfo.brand[0])) {
                    if (builder.length() > 0) {
                        spaceSplitPoint(context, builder, newTagInfo.brand[0]);
                    } else {
                        builder.appendString(newTagInfo.brand[0]);
                    }
                }
            }
            return builder.build();
        }
    };

    /**
     * 获取教育详情（教育-绘本）的解析接口
     */
    public static IResultUiParser eduPictureBookParse = new IResultUiParser() {
        // Same input checks and poster/title/corners as eduDetailParser, but the top-right corner
        // depends on isReadLanguage and the message lines come from the edu label and the genre
        // arrays.
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "eduPictureBookParse  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            HighQualityCardUiData.Builder builder = new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1));

            // 有点读绘本才需要展示跟读角标
            if (isReadLanguage(tileShowBean.getEduInfo())) {
                // A fresh picture corner is built for position 2 with cornerFormat "pic" and
                // replaces whatever the tile's own top-right mark would have been.
                DataMarkCorner dataCornerInfo = new DataMarkCorner();
                dataCornerInfo.content = LOCAL_IMG_FOLLOW_UP;
                dataCornerInfo.pos = 2;
                dataCornerInfo.cornerFormat = "pic";
                builder.setCornerRT(dataCornerInfo);
            } else {
                // Without follow-up reading, the top-right corner falls back to the tile's own
                // mark data, like the other parsers.
                builder.setCornerRT(parseCornerInfo(tileShowBean, 2));
            }

            return builder.setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine2(parseMessageLine2(context, tileShowBean))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 是否是有点读语言
        private boolean isReadLanguage(DataEduInfo dataEduInfo) {
            // Returns true only when all three checks pass: the edu info is present, its read
            // language is exactly "EN" or "CN" (case-sensitive), and the voice layer reports
            // follow-up support.
            boolean isReadLanguage = false;
            if (dataEduInfo == null) {
                return false;
            }
            // 有跟读语言的绘本才返回true
            String readLanguage = dataEduInfo.getReadLanguage();
            if (TextUtils.isEmpty(readLanguage)) {
                return false;
            }
            // 没有跟读能力不展示
            if (!VoiceAbility.getInstance().isFollowupSupported()) {
                return false;
            }
            // Any other non-empty read language, for example "en" or "JP", leaves the result
            // false.
            if (TextUtils.equals("EN", readLanguage) || TextUtils.equals("CN", readLanguage)) {
                isReadLanguage = true;
            }
            return isReadLanguage;
        }

        // 适用于：教育详情（教育-绘本）
        public CharSequence parseMessageLine1(Context context) {
            // Only the edu label chip, with no data from the tile.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            return builder.build();
        }

        // 适用于：教育详情（教育-绘本）
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowBean) {
            // Shows up to the first two firstGenre entries joined by a divider, for example
            // ["A","B","C"] becomes "A | B"; null when the array is missing or empty.
            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo != null && newTagInfo.firstGenre != null && newTagInfo.firstGenre.length != 0) {
                return splitArray(context, newTagInfo.firstGenre, 2).build();
            }
            return null;
        }

        // 适用于：教育详情（教育-绘本）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo != null && newTagInfo.secondGenre != null && newTagInfo.secondGenre.length != 0) {
                return splitArray(context, newTagInfo.secondGenre, 2).build();
            }
            return null;
        }
    };

    /**
     * 获取教育详情（教育-音频）的解析接口
     */
    public static IResultUiParser eduAudioParse = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "eduAudioParse  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine2(parseMessageLine2(context, tileShowBean))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：教育详情（教育-音频）
        public CharSequence parseMessageLine1(Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            return builder.build();
        }

        // 适用于：教育详情（教育-音频）
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowBean) {
            // Up to two firstGenre entries joined by a divider; null when the array is missing or
            // empty.
            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo != null && newTagInfo.firstGenre != null && newTagInfo.firstGenre.length != 0) {
                return splitArray(context, newTagInfo.firstGenre, 2).build();
            }
            return null;
        }

        // 适用于：教育详情（教育-音频）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Unlike the picture book parser, this joins second genres with a dot, skips empty
            // entries, and returns an empty line when nothing usable remains.
            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo != null && newTagInfo.secondGenre != null && newTagInfo.secondGenre.length != 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A single-entry array is shown as is, provided that entry is not empty.
                if (newTagInfo.secondGenre.length == 1 && !TextUtils.isEmpty(newTagInfo.secondGenre[0])) {
                    builder.appendString(newTagInfo.secondGenre[0]);
                }
                if (newTagInfo.secondGenre.length > 1) {
                    // The fixed bound of 2 is reachable because length > 1 guarantees index 1
                    // exists; for ["", "B", "C"] the empty first entry is skipped and the line is
                    // just "B" with no leading dot.
                    for (int i = 0; i < 2; i++) {
                        String itemString = newTagInfo.secondGenre[i];
                        if (!TextUtils.isEmpty(itemString)) {
                            if (builder.length() > 0) {
                                spaceSplitPoint(context, builder, itemString);
                            } else {
                                builder.appendString(itemString);
                            }
                        }
                    }
                }
                return builder.build();
            }
            return null;
        }
    };

    /**
     * 获取知识点（教育）的解析接口
     */
    public static IResultUiParser knowledgePointParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "knowledgePointParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：知识点（教育）
        public CharSequence parseMessageLine1(Context context) {
            // The edu label chip followed by the knowledge point label as plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            builder.appendString(getEduKnowledgePointLabel(context));
            return builder.build();
        }

        // 适用于：知识点（教育）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Returns null without edu info; otherwise the first part of the figure name and the
            // first part of the subject name, joined by a dot only when both produced text.
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            if (eduInfo == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(eduInfo.getFigureName())) {
                getSplitStr(context, builder,eduInfo.getFigureName(), 1);
            }

            if (!TextUtils.isEmpty(eduInfo.getSubjectName())) {
                if (builder.length() > 0) {
                    splitPoint(context, builder);
                }
                getSplitStr(context, builder, eduInfo.getSubjectName(), 1);
            }
            return builder.build();
        }
    };

    /**
     * 获取知识点（影院）的解析接口
     */
    public static IResultUiParser knowledgePointCinemaParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "knowledgePointCinemaParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：知识点（影院）
        public CharSequence parseMessageLine1(Context context) {
            // The edu label chip followed by the cinema label as plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            builder.appendString(getCinemaLabel(context));
            return builder.build();
        }

        // 适用于：知识点（影院）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            // Null when there is no edu info or its grade name is empty, so the line is left out
            // instead of built empty.
            if (eduInfo == null || TextUtils.isEmpty(eduInfo.getGradeName())) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Count 2 keeps up to two comma-separated grade names: "A,B,C" becomes "A | B" with a
            // divider.
            getSplitStr(context, builder,eduInfo.getGradeName(), 2);
            return builder.build();
        }
    };

    /**
     * 获取教育（影院）的解析接口
     */
    public static IResultUiParser eduCinemaParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "eduCinemaParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：教育（影院）
        public CharSequence parseMessageLine1(Context context) {
            // The edu label chip followed by the cinema label, the same text as
            // knowledgePointCinemaParser's first line.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getEduLabel(context)));
            builder.appendString(getCinemaLabel(context));
            return builder.build();
        }


        // 适用于：教育（影院）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Returns null without edu info; otherwise the first grade part and the first subject
            // part, dot-joined only when both are present.
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            if (eduInfo == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(eduInfo.getGradeName())) {
                getSplitStr(context, builder,eduInfo.getGradeName(), 1);
            }

            if (!TextUtils.isEmpty(eduInfo.getSubjectName())) {
                if (builder.length() > 0) {
                    splitPoint(context, builder);
                }
                getSplitStr(context, builder,eduInfo.getSubjectName(), 1);
            }
            return builder.build();
        }
    };

    /**
     * 获取知识点详情（教育）的解析接口
     */
    public static IResultUiParser eduKnowledgeDetailParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "eduKnowledgeDetailParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context, tileShowBean))
                    .setMsgLine2(parseMessageLine2(context, tileShowBean))
                    .setMsgLine3(parseMessageLine3(tileShowBean))
                    .build();
        }

        // 适用于：知识点详情（教育）
        public CharSequence parseMessageLine1(Context context, TileShowBean tileShowBean) {
            // The knowledge label chip, followed by the year of the online time when that time is
            // positive; zero or negative times show only the chip.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getKnowledgeLabel(context)));

            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            if (eduInfo != null && eduInfo.getOnlineTime() > 0) {
                // 上线时间为秒，转为毫秒
                long time = eduInfo.getOnlineTime() * 1000L;
                // The 1000L factor keeps the multiplication in long arithmetic; for example
                // 1,600,000,000 seconds becomes 1,600,000,000,000 ms before getYear reads the
                // year.
                int year = getYear(time);
                builder.appendString(String.valueOf(year));
            }
            return builder.build();
        }

        // 适用于：知识点详情（教育）
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowBean) {
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            // Null when edu info or its collection is missing; otherwise only the text before the
            // first comma.
            if (eduInfo == null || TextUtils.isEmpty(eduInfo.getCollection())) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            getSplitStr(context, builder,eduInfo.getCollection(), 1);
            return builder.build();
        }

        // 适用于：知识点详情（教育）
        public CharSequence parseMessageLine3(TileShowBean tileShowBean) {
            DataEduInfo eduInfo = tileShowBean.getEduInfo();
            if (eduInfo == null) {
                return null;
            }
            // The teacher string is returned unchanged, with no splitting or empty check, so it
            // may be null or empty.
            return eduInfo.getTeacher();
        }
    };

    /**
     * 获取知识点详情（点播）的解析接口
     */
    public static IResultUiParser vodKnowledgeDetailParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "vodKnowledgeDetailParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context, tileShowBean))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean))
                    .build();
        }

        // 适用于：知识点详情（点播）
        public CharSequence parseMessageLine1(Context context, TileShowBean tileShowBean) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getKnowledgeLabel(context)));
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            // 发布时间能解析时只展示年份，否则原样展示
            if (vodInfo != null && !TextUtils.isEmpty(vodInfo.getPubdate())) {
                try {
                    // The pattern expects a full timestamp such as "2000-01-02 03:04:05"; the
                    // formatter and Calendar use the default locale and time zone, and only the
                    // year field is shown.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vodInfo.getPubdate());
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    builder.appendString(String.valueOf(instance.get(Calendar.YEAR)));
                } catch (Exception e) {
                    e.printStackTrace();
                    builder.appendString(vodInfo.getPubdate());
                }
            }
            return builder.build();
        }

        // 适用于：知识点详情（点播）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Null when vod info or its tag string is missing, or when filtering leaves nothing;
            // otherwise up to two comma-separated tags joined by a divider.
            DataVodInfo vodInfo = tileShowBean.getVodInfo();
            if (vodInfo == null || TextUtils.isEmpty(vodInfo.getTag())) {
                return null;
            }
            // filterTag can return null or an empty string, and both cases are caught by the
            // isEmpty check below.
            String tagStr = filterTag(vodInfo.getTag());
            if (TextUtils.isEmpty(tagStr)) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            getSplitStr(context, builder,tagStr, 2);
            return builder.build();
        }

        // Removes CLEAR_TAG from a comma list: "A,CLEAR_TAG,B" becomes "A,B", "CLEAR_TAG,A"
        // becomes "A" and "A,CLEAR_TAG" becomes "A", while a list that is exactly CLEAR_TAG gives
        // null.
        private String filterTag(String tags) {
            if (TextUtils.equals(CLEAR_TAG, tags)) {
                return null;
            }
            // The middle match is replaced first with a single comma, so its neighbours stay
            // separated. The two anchored replaces then strip the tag at the start or end of the
            // list.
            return tags.replaceAll(SPLIT_LABEL + CLEAR_TAG + SPLIT_LABEL, SPLIT_LABEL)
                    .replaceAll("^" + CLEAR_TAG + SPLIT_LABEL, "")
                    .replaceAll(SPLIT_LABEL + CLEAR_TAG + "$", "");
        }
    };

    /**
     * 获取知识（影院）的解析接口
     */
    public static IResultUiParser knowledgeCinemaParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "knowledgeCinemaParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .build();
        }

        // 适用于：知识（影院）
        public CharSequence parseMessageLine1(Context context) {
            // The knowledge label chip followed by the cinema label as plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getKnowledgeLabel(context)));
            builder.appendString(getCinemaLabel(context));
            return builder.build();
        }
    };

    /**
     * 获取健身详情和列表（健身）的解析接口
     */
    public static IResultUiParser fitnessDetailAndPlanParser = new IResultUiParser() {
        // Same input checks and corners as the other parsers, then the top-right corner may be set
        // a second time after the builder is filled.
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "fitnessDetailParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            HighQualityCardUiData.Builder builder = new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .setMsgLine3(parseMessageLine3(context, tileShowBean));

            // When isFitnessAi accepts the tile, setCornerRT is called again with a local picture
            // corner at position 2, after the parsed corner was already passed in above.
            if (isFitnessAi(tileShowBean)) {
                DataMarkCorner dataCornerInfo = new DataMarkCorner();
                dataCornerInfo.content = LOCAL_IMG_FITNESS_AI;
                dataCornerInfo.pos = 2;
                dataCornerInfo.cornerFormat = "pic";
                builder.setCornerRT(dataCornerInfo);
            }
            return builder.build();
        }

        // 适用于：健身详情和列表（健身）
        public CharSequence parseMessageLine1(Context context) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getFitnessLabel(context)));
            return builder.build();
        }

        // 适用于：健身详情和列表（健身）
        public CharSequence parseMessageLine3(Context context, TileShowBean tileShowBean) {
            // Null without tags; otherwise the first difficulty entry, then up to two
            // body-position entries, and possibly an empty line when neither is present.
            NewTagInfo newTagInfo = tileShowBean.getNewTagInfo();
            if (newTagInfo == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only fitnessDifficult[0] is used, and only when it is non-empty.
            if (newTagInfo.fitnessDifficult != null
                    && newTagInfo.fitnessDifficult.length > 0 && !TextUtils.isEmpty(newTagInfo.fitnessDifficult[0])) {
                builder.appendString(newTagInfo.fitnessDifficult[0]);
            }
            if (newTagInfo.fitnessPosition != null && newTagInfo.fitnessPosition.length > 0) {
                // The cap of 2 keeps the line short: ["X","Y","Z"] after difficulty "D" becomes "D
                // · X | Y".
                int count = Math.min(2, newTagInfo.fitnessPosition.length);
                for (int i = 0; i < count; i++) {
                    // The first position is dot-joined to the difficulty if there is one,
                    // otherwise it starts the line; empty position entries are not skipped here.
                    if (i == 0) {
                        if (builder.length() > 0) {
                            spaceSplitPoint(context,builder, newTagInfo.fitnessPosition[i]);
                        } else {
                            builder.appendString(newTagInfo.fitnessPosition[i]);
                        }
                    } else {
                        // The second position always gets a divider before it, because the first
                        // entry has already been written.
                        spaceSplitLine(context,builder, newTagInfo.fitnessPosition[i]);
                    }
                }
            }
            return builder.build();
        }
    };

    /**
     * 获取健身（影院）的解析接口
     */
    public static IResultUiParser fitnessCinemaParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemBean, TileShowBean tileShowBean) {
            LogUtil.d(TAG, "fitnessCinemaParser  tileShowBean : ", tileShowBean);
            if (context == null || itemBean == null || tileShowBean == null || itemBean.showInfo == null) {
                return null;
            }
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(itemBean.showInfo.getPosterUrl())
                    .setTitle(itemBean.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(tileShowBean, 1))
                    .setCornerRT(parseCornerInfo(tileShowBean, 2))
                    .setCornerLB(parseCornerInfo(tileShowBean, 3))
                    .setCornerRB(parseCornerInfo(tileShowBean, 4))
                    .setMsgLine1(parseMessageLine1(context))
                    .build();
        }

        // 适用于：健身（影院）
        public CharSequence parseMessageLine1(Context context) {
            // The fitness label chip followed by the cinema label as plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.appendSpan(new JuTextSpan(
                    context,
                    getDefaultLabelBgColor(context),
                    getDefaultLabelTextColor(context),
                    getFitnessLabel(context)));
            builder.appendString(getCinemaLabel(context));
            return builder.build();
        }
    };

    /**
     * Returns the tile's mark for one corner position (1 left-top, 2 right-top, 3 left-bottom, 4
     * right-bottom), or null when the tile hides marks, has no mark there, or the mark has no
     * content.
     */
    private static DataMarkCorner parseCornerInfo(TileShowBean tileShowBean, int position) {
        if (tileShowBean == null || tileShowBean.getShowInfo() == null) {
            return null;
        }
        DataShowInfo showInfo = tileShowBean.getShowInfo();
        if (showInfo.showMark()) {
            // Parser.getDataMark picks the mark for this position out of the tile's markCorner
            // data; a null result means that position has no corner.
            DataMarkCorner markCorner = Parser.getDataMark(showInfo.markCorner, position);
            if (markCorner == null) {
                return null;
            }
            // Only the left-top corner can switch to VIP content, and only when the mark has its
            // vipFlag set and needShowVipCorner agrees; this writes into the returned mark object.
            if (position == 1 && markCorner.vipFlag && needShowVipCorner(tileShowBean)) {
                markCorner.content = markCorner.vipContent;
            }
            // This check comes after the VIP swap, so an empty vipContent also suppresses the
            // corner.
            if (TextUtils.isEmpty(markCorner.content)) {
                return null;
            }
            return markCorner;
        }
        return null;
    }

    /**
     * Sends the VIP decision to a product-specific check chosen by the product code; each branch
     * needs its own data (edu channel ids, the tile id, or the VIP id), and a missing edu or VIP
     * info means no VIP corner.
     */
    private static boolean needShowVipCorner(TileShowBean tileShowBean) {
        if (tileShowBean == null) {
            return false;
        }
        String productCode = tileShowBean.getProductCode();
        String typeCode = tileShowBean.getTypeCode();
        // Product codes other than the three listed cases return false.
        switch (productCode) {
            case "2":
                DataEduInfo eduInfo = tileShowBean.getEduInfo();
                if (eduInfo == null) {
                    return false;
                }
                return needEduVipCorner(typeCode, eduInfo.getChannelIds());
            case "36":
                return needKnowledgeVipCorner(typeCode, tileShowBean.getId());
            case "31":
                DataVipInfo vipInfo = tileShowBean.getVipInfo();
                if (vipInfo == null) {
                    return false;
                }
                return needFitnessVipCorner(typeCode, vipInfo.getVipId());
            default:
                return false;
        }
    }

    /**
     * A dot separator with gaps on each side, followed by content; nothing is added when the
     * builder is null.
     */
    private static void spaceSplitPoint(Context context,SpannableStringBuilder builder, String content) {
        if (builder == null) {
            return;
        }
        splitPoint(context,builder);
        builder.appendString(content);
    }
    /**
     * A divider span with gaps on each side, followed by content; nothing is added when the
     * builder is null.
     */
    private static void spaceSplitLine(Context context,SpannableStringBuilder builder, String content) {
        if (builder == null) {
            return;
        }
        splitLine(context, builder);
        builder.appendString(content);
    }

    /**
     * Reads the calendar year in the device's default time zone, so a time near a year boundary
     * can show different years in different zones.
     */
    private static int getYear(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        return instance.get(Calendar.YEAR);
    }

    /**
     * Appends the first count comma-separated parts of msg, joined by dividers: "A,B,C" with count
     * 2 gives "A | B", while count 1 gives "A". Text without a comma is appended whole.
     */
    private static void getSplitStr(Context context, SpannableStringBuilder builder, String msg, int count) {
        if (TextUtils.isEmpty(msg)) {
            // An empty input still calls appendString with an empty string, leaving the visible
            // text unchanged.
            builder.appendString("");
            return;
        }
        if (!msg.contains(SPLIT_LABEL)) {
            builder.appendString(msg);
            return;
        }
        String[] splitArr = msg.split(SPLIT_LABEL);
        // String.split drops trailing empty strings, so input made only of commas such as ",,"
        // yields an empty array; the raw text is then appended unchanged.
        if (splitArr.length == 0) {
            builder.appendString(msg);
            return;
        }
        // count caps the parts shown, and the array length keeps the loop in bounds when fewer
        // parts exist.
        int defCount = Math.min(splitArr.length, count);
        for (int i = 0; i < defCount; i++) {
            if (i == 0) {
                builder.appendString(splitArr[i]);
            } else {
                // Parts after the first go through spaceSplitLine, so a leading empty part, as in
                // ",B", gives an empty first slot followed by a divider and "B".
                spaceSplitLine(context,builder, splitArr[i]);
            }
        }
    }

    /**
     * Builds a new builder from up to maxCount entries of arr joined by dividers; arr must be
     * non-null, which every caller checks first, and empty entries are kept.
     */
    private static SpannableStringBuilder splitArray(Context context, String[] arr, int maxCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int defCount = Math.min(maxCount, arr.length);
        for (int i = 0; i < defCount; i++) {
            if (i == 0) {
                builder.appendString(arr[i]);
            } else {
                spaceSplitLine(context,builder, arr[i]);
            }
        }
        return builder;
    }

    private static void splitPoint(Context context,SpannableStringBuilder builder) {
        // The gap is read from resources only once and then shared by every parser through the
        // static field.
        if (spacePoint == 0) {
            spacePoint = context.getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        }
        // Spaces go on both sides of the dot, so adjacent parts stay visually separated by equal
        // gaps.
        builder.appendSpan(new JuSpaceSpan(spacePoint));
        builder.appendString("·");
        builder.appendSpan(new JuSpaceSpan(spacePoint));
    }

    private static void splitLine(Context context, SpannableStringBuilder builder) {
        // Same lazy one-time read as splitPoint, using the larger divider dimension.
        if (spaceLine == 0) {
            spaceLine = context.getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        }
        builder.appendSpan(new JuSpaceSpan(spaceLine));
        // The divider is a span between two equal gap spans rather than a text character.
        builder.appendSpan(new JuSplitLineSpan(context));
        builder.appendSpan(new JuSpaceSpan(spaceLine));
    }

    private static boolean needEduVipCorner(String typeCode, List<Long> channelIds) {
        // The fixed product code passed here matches the needShowVipCorner case that calls this
        // helper.
        return VideoEduViewInfo.VodCornerInfo.needEduVipCorner("2", typeCode, channelIds);
    }

    private static boolean needKnowledgeVipCorner(String typeCode, long vodId) {
        // The tile id is passed as the vod id, with the product code matching the
        // needShowVipCorner case that calls this helper.
        return VideoEduViewInfo.VodCornerInfo.needKnowledgeVipCorner("36", typeCode, vodId);
    }

    private static boolean needFitnessVipCorner(String typeCode, long vipId) {
        // The VIP id comes from the tile's VIP info, with the product code matching the
        // needShowVipCorner case that calls this helper.
        return VideoEduViewInfo.VodCornerInfo.needFitnessVipCorner("31", typeCode, vipId);
    }


    /**
     * Background color shared by every label chip built in this class.
     */
    private static int getDefaultLabelBgColor(Context context) {
        return ContextCompat.getColor(context, R.color.search_searchedufitnessimp_color_2E5763);
    }

    /**
     * Text color shared by every label chip built in this class.
     */
    private static int getDefaultLabelTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.search_searchedufitnessimp_color_36BCD4);
    }

    private static String getEduLabel(Context context) {
        return getDefaultLabel(context, R.string.search_searchedufitnessimp_edu_name);
    }

    private static String getKnowledgeLabel(Context context) {
        return getDefaultLabel(context, R.string.search_searchedufitnessimp_knowledge_name);
    }

    private static String getFitnessLabel(Context context) {
        return getDefaultLabel(context, R.string.search_searchedufitnessimp_fitness_name);
    }

    private static String getEduKnowledgePointLabel(Context context) {
        return getDefaultLabel(context, R.string.search_searchedufitnessimp_edu_knowledge_point_name);
    }

    private static String getCinemaLabel(Context context) {
        return getDefaultLabel(context, R.string.search_searchedufitnessimp_cinema_name);
    }

    /**
     * Resolves a label string from resources on each call; nothing is cached, unlike the gap
     * widths.
     */
    private static String getDefaultLabel(Context context, int resID) {
        return context.getString(resID);
    }

    /**
     * True only when the tile has edu info with a non-zero isFitness flag, its type code is not
     * "2016", and the corner info reports AI support for the tile's product and type codes.
     */
    private static boolean isFitnessAi(TileShowBean tileShowBean) {
        if (tileShowBean == null || tileShowBean.getEduInfo() == null) {
            return false;
        }
        String productCode = tileShowBean.getProductCode();
        String typeCode = tileShowBean.getTypeCode();
        // This type code is excluded before the AI support lookup, so it never gets the AI corner
        // whatever the other fields hold.
        if (TextUtils.equals(typeCode, "2016")) {
            return false;
        }
        return tileShowBean.getEduInfo().getIsFitness() != 0
                && VideoEduViewInfo.FitCornerInfo.supportAI(productCode, typeCode);
    }
}
