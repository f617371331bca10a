/*
 * Plain data holder for a result code and a list of per-scene page parameters. It has no parsing
 * of its own; its public fields are assigned directly, and both toString methods only format them.
 */
package com.ju.lb.model;

import java.util.List;

public class StaticSecondParams {
    public int resultCode;
    public List<PageParams> pageParams;

    public static class PageParams {
        public String sceneCode;
        /**
         * Kept as a String, not a boolean, so callers compare the text themselves.
         */
        public String carouselEnable;
        @Override
        public String toString() {
            return "PageParams{"
                    + "sceneCode='" + sceneCode + '\''
                    + ", carouselEnable='" + carouselEnable + '\''
                    + '}';
        }
    }

    @Override
    public String toString() {
        return "StaticSecondParams{"
                + "resultCode=" + resultCode
                + ", pageParams=" + pageParams
                + '}';
    }

}
