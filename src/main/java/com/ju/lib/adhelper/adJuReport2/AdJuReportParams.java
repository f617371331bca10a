/*
 * Constant parameter names and values for custom exposure reports: map keys such as pageid and
 * pageextendviewmapstr, element id values and element type values.
 */
package com.ju.lib.adhelper.adJuReport2;

/**
 * 曝光上报常用的参数
 */
public class AdJuReportParams {

    /**
     * 自定义曝光上报父子元素关系时使用的父元素参数名
     */
    public static final String PARENT_ELEID = "parentEleId";


    // 扩展参数
    public static final String CONTENT_PARAMS = "content_params";

    /**
     * 文案
     */
    public static final String COPY_WRITING = "copywriting";
    /**
     * 封面图
     */
    public static final String POSTER_URL = "posterurl";

    /**
     * 自定义上报extendviewmapstr字段
     */
    public static final String PAGE_EXTEND_VIEW_MAP_STR = "pageextendviewmapstr";
    /**
     * getExposureMap puts the page id under this key and the flattened extend map under
     * PAGE_EXTEND_VIEW_MAP_STR.
     */
    public static final String PAGE_ID = "pageid";

    /**
     * element id type
     * 自定义value
     */
    public static final String ELEMENT_ID = "elementid";
    public static final String ELEMENT_TYPE = "elementtype";

    public static final String EXTENDVIEW_MSG = "extendviewmsg";

    /**
     * Element id values that go under the ELEMENT_ID key.
     */
    public static class ElementID {
        public static final String JLGG_WL_JX_ELE = "jlgg_wl_jx_ele";
        /*关闭*/
        public static final String JLGG_WL_GB_ELE = "jlgg_wl_gb_ele";
    }

    /**
     * Element type values that go under the ELEMENT_TYPE key, written in upper case.
     */
    public static class ElementType {
        public static final String VIP = "VIP"; /*VIP权益功能*/
        public static final String SECOND_PAGE = "SECOND_PAGE"; /*页面下钻功能*/
        public static final String BUTTON = "BUTTON"; /*功能按钮*/
        public static final String OTHEER = "OTHER"; /*其他*/
        public static final String PIC_OR = "PIC_OR"; /*图片或背景*/
    }

    /**
     * 上报时的类型
     */
    public static class LogType {
    }


}
