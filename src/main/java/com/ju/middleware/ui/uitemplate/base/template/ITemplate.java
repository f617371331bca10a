/*
 * Defines the contract for a template view-model, plus two groups of int codes for column layouts
 * and template types. A caller gives the template its listeners, key dispatcher, data and extra
 * parameters through the setters. It then asks createView for a map from integer keys to card
 * views, and afterwards drives updateView, visibility notices and finally releaseRes. The
 * interface itself enforces no call order; any sequencing rule lives in the implementations. The
 * nested constant classes are implicitly public and static, so callers read them as
 * ITemplate.Type.X without an instance.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import com.ju.frame.mvp.listener.BaseCardListeners;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;

import java.util.Map;

/**
 * 抽象的模板VM接口
 */
public interface ITemplate {
    // 预留了单列，双列，规则排列，动态模板
    final class ColumnType{
        /**
         * ColumnType codes are separate from Type codes: ColumnType.DYNAMIC is 4 while
         * Type.DYNAMIC is -1, so always qualify the class name when comparing a value.
         */
        public final static int EUD_TAILOR = -1;
        public final static int NORMAL = 1;
        public final static int AUTO_NORMAL = 2;
        public final static int AUTO_CIRCLE = 3;
        public final static int DYNAMIC = 4;
    }
    // 预留了单列，双列，规则排列，动态模板
    final class Type {
        /**
         * Every value in Type is distinct, so they can all serve as case labels in a single
         * switch; adding a duplicate value here would stop such a switch from compiling.
         */
        public static final int DYNAMIC_MULTLINE = -2;//动态模板-多行显示
        public static final int DYNAMIC_SCROLLABLE = -5;//动态模板-可横向滚动
        public static final int APP = 0;//App
        public static final int DYNAMIC = -1;// 动态模版
        public static final int TEMPLATE_MULTI = 18;// 动态模板第一个 多行显示  具体CARD_TYPE配置查看后台数据库
        /**
         * TEMPLATE_93 and TEMPLATE_94 are negative, so they never equal NINETYTHREE (93) or
         * NINETYFOUR (94), even though the names share digits.
         */
        public static final int TEMPLATE_93 = -10093;// 动态模板第一个 多行显示
        public static final int TEMPLATE_94 = -10094;// 动态模板第二个 单列可以横向滚动
        public static final int NINETYFOUR = 94;// 动态模板 照片聚合卡
        public static final int NINETYFIVE = 95;// 动态模板 话题合集卡
        public static final int FOOT_TEMPLATE = 901;// 底部模板

        /**
         * These are compile-time constants, so javac copies each value into every class that reads
         * it; after changing one, recompile all users or they keep the old number.
         */
        public static final int JUTV_EPG_TEMPLATE = 145;//tab navbar
        
        public static final int FULL_SCREEN_MOVIE = 108;// 电影全屏
        public static final int ACTOR_RECOMMEND = 107;//明星推荐
        public static final int APPOINTMENT = 109;// 预约
        public static final int SOCIALSHARE = 85;//社交
        public static final int SOCAIL_DYNAMIC = 99;//社交
        public static final int SHOP_HOT_SELL = 112;//市场
        public static final int SOCAIL_CONCERN_RECOMMEDN = 101;//社交
        public static final int CINEMA_VIDEO_CACHE = 171;//电影缓存
        public static final int JD_TAILOR_MADE = 123;//京东定制

        public static final int ONE_HUNDRED_NINETY_NINE = 199;

        public static final int EIGHTYONE = 81;//供用户管理相关
        public static final int EIGHTYNINE = 89;
        public static final int PERSIONAL_INFO = 149;
        public static final int FIFTYONE = 51;
        public static final int FIFTYTWO = 52;
        public static final int FIFTYTHREE = 53;
        public static final int FIFTYFOUR = 54;
        public static final int ONE_HUNDRED_FIFTY_FIVE = 155;
        public static final int ONE_HUNDRED_FIFTY_SIX = 156;

        public static final int ONEHUNDRED_THIRTY = 130;
        public static final int ONEHUNDRED_THIRTY_ONE = 131;

        public static final int ONEHUNDRED_THIRTY_FIVE = 135;
        public static final int ONEHUNDRED_FIFTY_THREE = 153;
        public static final int ONE_HUNDRED_SIXTY_FIVE = 165;
        public static final int ONE_HUNDRED_SIXTY_FOUR = 164;

        public static final int FORTYNINE = 49;
        public static final int FORTYEIGHT = 48;
        public static final int NINETYTHREE = 93;
        public static final int NINETYTWO = 92;
        public static final int FIFTYSIX = 56;
        public static final int FIFTYSEVEN = 57;
        public static final int ONEHUNDRED_SIXTEEN = 116;
        public static final int ONEHUNDRED_FIFTEEN = 115;
        public static final int ONEHUNDRED_TWENTY_NINE = 129;
        public static final int ONEHUNDRED_TWENTY_EIGHT = 128;
        public static final int ONEHUNDRED_TWENTY_SEVEN = 127;
        public static final int ONEHUNDRED_NINETEEN = 119;
        public static final int T_191 = 191;
        public static final int T_181 = 181;
        public static final int CENTER_PLAY_193 = 193;
        public static final int VIP_195 = 195;
        public static final int SUBSCRIBE_189 = 189;

        public static final int FEED_VIDEO_169 = 169;//Feed流视频
        public static final int FEED_TOPIC_170 = 170;//Feed流话题
        public static final int SIGNAL_TERSE_172 = 172;//Feed流单行文本
        public static final int FAKE_SIGNAL = 1001;
        public static final int CHILD_FIRST_SCREEN_163 = 163;//老少模版

        public static final int FORTYONE = 41;// 动态视频模板
        public static final int FORTYTHREE = 43;// 动态视频模板
        public static final int THIRETTYNINE = 39;// 动态视频模板
        public static final int FORTYSIX = 46;// 动态视频模板
        public static final int THIRETTYSEVEN = 37;// 动态视频模板

        public static final int SIXTY = 60;// 官频模板-1
        public static final int SIXTYONE = 61;// 官频模板-2 灰度
        public static final int SIXTYTWO = 62;// 官频模板-3 灰度
        public static final int CINEMA_VIDEO_HALL = 179;

        public static final int TWENTYSIX = 26; // 圆角区域容器
        public static final int TWENTYSEVEN = 27; // 圆角区域容器 属性区分1
        public static final int THIRETTYTWO = 32; // 分享模版按钮区域
        //=========明系优化========明系优化Start

        public static final int SIXTYTHREE = 63; // 新电影
        public static final int SIXTYSIX = 66; // 新电影
        public static final int SIXTYSEVEN = 67; // 新电影

        public static final int FIFTYNINE = 59; // 限时看活动模版
        //  限时看活动模版 字体类型
        public static final int SEVENTYTHREE = 73; // 限时看活动模版
        public static final int SEVENTYFOUR = 74; // 限时看活动模版
        public static final int SEVENTYFIVE = 75; // 限时看活动模版
        public static final int SEVENTYSIX = 76;
        //=========明系优化========明系优化END
        public static final int FOURTEEN = 14; // 分享模版
        public static final int SEVEN=7; // 分享模版
        public static final int SIX = 6;
        public static final int SEVENTEEN = 17;
        public static final int TWO = 2; // 分享模版
       public static final int THIRTEEN = 13; // 分享模版
    }

    /**
     * 设置监听器
     * @param listeners
     */
    void setListener(BaseCardListeners listeners);

    /**
     * 设置分发控制键器
     */
    void setKeyDispatcher(KeyDispatcher keyDispatcher);
    /**
     * 设置模板数据
     */
    void setTemplateData(TemplateData td);

    /**
     * 设置整个模板数据以外的属性
     */
    void setParameter(TemplateParameter param);
    

    /**
     * 创建卡片指令视图
     *
     * @return 返回卡片视图的ID，以供VP查找对应卡片视图VM
     */
    Map<Integer, ICardView> createView();

    /**
     * 更新UI指令
     */
    void updateView();

    /**
     * visibility is a plain int; the interface fixes neither its range nor its link to any status
     * constants, so the implementing class decides which values it handles.
     */
    void notifyTemplateVisible(int visibility);

    /**
     * 释放实例持有的资源
     * 该指令通知VM从根源主干层面脱离所有VP的绑定，以便资源释放
     */
    void releaseRes ();


}
