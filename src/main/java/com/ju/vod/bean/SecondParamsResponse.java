/*
 * Carries a result code, an array of PageParams entries, each with a cache switch and a post-play
 * pop-up time, and a PageParamsFV wrapper for the AI quality mode switch. All fields are public
 * and are filled directly by the JSON mappers.
 */
package com.ju.vod.bean;

import java.io.Serializable;

/**
 * 根据params字段来确定下一页缓存数据时机
 */
public class SecondParamsResponse implements Serializable {

    /**
     * Stays 0 when the JSON lacks the field or its value cannot be read as an int.
     */
    public int resultCode;

    public PageParams pageParams[];

    public PageParamsFV pageParamsFV;

    @Override
    public String toString() {
        return "DetailCacheResponse: resultCode=" + resultCode + ", pageParams:" + pageParams;
    }

    public static class PageParams implements Serializable{
        /**
         * 缓存开关
         */
        public int cacheSwitch = 1;

        /** 播放后弹板的时间 */
        public int afterPlayPopUpTime ;

        @Override
        public String toString() {
            return "PageParams{" +
                    ", cacheSwitch=" + cacheSwitch +
                    '}';
        }
    }

    /**
     * AI质量模式切换的参数
     */
    public static class PageParamsFV implements Serializable{
        public AiQualityModeSwitch aiQualityModeSwitchParam;

        public static class AiQualityModeSwitch implements Serializable{
            /**
             * The default "1" survives only when the JSON omits this key; an explicit null
             * replaces it.
             */
            public String aiQualityModeSwitch = "1";

            @Override
            public String toString() {
                return "AiQualityModeSwitch{" +
                        "aiQualityModeSwitch=" + aiQualityModeSwitch +
                        '}';
            }
        }
    }

}
