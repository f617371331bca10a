/*
 * Groups string keys for exposure reporting: the content-param keys for copy text and poster URL,
 * and the element ids sorted by page area.
 */
package com.ju.component.member.exposure;

public class ExposureElementUtil {

    public static final String COPY_WRITING = "copywriting";//文案
    public static final String POSTER_URL = "posterurl";//海报

    /**
     * 栏目
     * 会员中心->会员权益->我的会员
     */
    public static class UserRightsInfo {
        //内容推荐元素
        public static final String ELEMENT_ID_MY_VIP = "vip_my_list_ele";//会员中心->会员权益->我的会员
        /**
         * Same id string as SingleMovie.ELEMENT_ID, so reports from both entries share one element
         * id.
         */
        public static final String ELEMENT_ID_SINGLE_PAY = "content_recommand_ele";//会员中心->会员权益->单片首页
    }

    public static class SingleMovie {
        public static final String ELEMENT_ID = "content_recommand_ele";//会员中心->会员权益->单片入口
    }

    /**
     * 弹窗
     * 权益介绍弹窗
     */
    public static class RightsIntroduce {
        public static final String ELEMENT_ID = "vip_renew_button_ele";//续费
        /**
         * This key and the value below form the pair buttonType=pay.
         */
        public static final String ELEMENT_ID_EXTRA_KEY = "buttonType";
        public static final String ELEMENT_ID_EXTRA_VALUE_PAY = "pay";
    }

}
