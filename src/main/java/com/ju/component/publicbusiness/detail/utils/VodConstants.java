/*
 * Groups shared constants for the VOD detail screens into nested holders: the free-play flag,
 * pay-style codes, media type codes, the recommendation type strings written into report payloads,
 * report element types, the provider content type, the default history provider, the corner-mark
 * priority, and a marker value for voice reporting. Code that compares against these values
 * depends on their exact text or numbers.
 */
package com.ju.component.publicbusiness.detail.utils;

public class VodConstants {

    public static final int AI_LOOK_CORNER_POSITION = 199;//角标优先级

    public static final String AI_LOOK_CORNER_STRATEGY = "aiLook"; // AI认人角标策略名

    public static final class PAY {
        public static final String FREE = "0"; // 免费播放
    }

    // 付费方式
    public static class Ptype {
        public static final int FREE_PAYTYPE = 1; // 一直免费样式
        public static final int TRY_PAYTYPE = 2; // 试看的样式 -> 非 精品的样式；
        public static final int FEE_PAYTYPE = 3; // 付费样式
        public static final int FREE_FOR_LIMIT_PAYTYPE = 4; // 限时免费样式 -> 优先级同 3
    }

    public static final class MEDIA_TYPE {
        public static final int MEDIA_TYPE_POSITIVE = 0; // 正片
        public static final int MEDIA_TYPE_TRAILER = 1; // 预告片
        public static final int MEDIA_TYPE_CLIP = 2; // 片花
    }

    /**
     * 此处记录的推荐类型，是直接写在报文里面，根据对应的推荐的类型进行上报；
     */
    public static class RecType {
        public static final String HIGHLIGHT = "1"; // 亮点推荐
        public static final String HISTORY = "2"; // 历史推荐
        public static final String DEFAULT = "3"; // 默认推荐
    }

    public static class ElementType {
        public static final String OTHER  = "OTHER"; // 其他类型
        public static final String PAY = "VIP"; // 购买类型
        public static final String PLAY  = "PLAY_PAGE"; // 播放页内-点播大部分都会是这个；剧情类型为轮播的会进入到第二页；【此处不能传：SECOND_PAGE】
        public static final String TO_SECOND = "SECOND_PAGE"; // 第二页面
        public static final String PIC_CODE = "PIC_OR"; // 按钮-扫汇码-且有图片的
        public static final String BTN  = "BUTTON"; // 按钮-普通按钮
    }

    public static class VodProviderConsts {
        /**
         * The "vnd.android.cursor.dir" prefix is the Android convention for a content type that
         * describes a multi-row cursor from a content provider.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider";
    }

    public static final int VOICE_LAST_EPISODE = -2; // 给语音上报设置为-2，即保存上一次集数状态（对应：LASTEPISODE）

    public static final class HistoryParam {

        public static final String DEFAULT_PROVIDER = "FENMEVIK_CLOUD";
    }
}
