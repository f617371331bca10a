/*
 * Response type holding pageParamsFV, a wrapper around a list of preload entries that each carry
 * one url. The JSON mappers fill these through the setters shown here.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

/**
 * html5
 */

public class HTML5ResultBean extends BaseSceneResponse {

    /**
     * Stays null when the JSON lacks "pageParamsFV" or its value is not an object.
     */
    private PageParamsFVBean pageParamsFV;

    public PageParamsFVBean getPageParamsFV() {
        return pageParamsFV;
    }

    public void setPageParamsFV(PageParamsFVBean pageParamsFV) {
        this.pageParamsFV = pageParamsFV;
    }

    public static class PageParamsFVBean implements Serializable{
        /**
         * May be null when the key is absent or not an array, and may contain null entries, one
         * per non-object array element.
         */
        private List<PreloadingH5UrlListFVBean> preloadingH5UrlList_FV;

        public List<PreloadingH5UrlListFVBean> getPreloadingH5UrlList_FV() {
            return preloadingH5UrlList_FV;
        }

        public void setPreloadingH5UrlList_FV(List<PreloadingH5UrlListFVBean> preloadingH5UrlList_FV) {
            this.preloadingH5UrlList_FV = preloadingH5UrlList_FV;
        }

        public static class PreloadingH5UrlListFVBean implements Serializable{

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
