/*
 * Holds a page's md5 string and shows it in toString.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity;

public class PageState {

    public String md5;

    @Override
    public String toString() {
        return "PageState{" +
                "md5='" + md5 + '\'' +
                '}';
    }
}
