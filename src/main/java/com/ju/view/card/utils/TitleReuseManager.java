/*
 * Keeps TitleDrawBean entries in a static list that grows with each put and looks up a stored
 * extra draw height by title, subtitle, focus, width and TitleShowStyle.
 */
package com.ju.view.card.utils;

import com.ju.view.card.title.TitleDrawBean;
import com.ju.view.card.title.TitleShowStyle;

import java.util.ArrayList;

public class TitleReuseManager {

    public static final ArrayList<TitleDrawBean> sTitleDrawParamsList = new ArrayList<>();

    public static void putTitleBean(TitleDrawBean titleBean) {
        sTitleDrawParamsList.add(titleBean);
    }

    public static int[] getTitleExtraDrawHeight(String title, String subTitle, boolean isFocus, TitleShowStyle titleShowStyle, int width) {
        // Scans linearly and returns the first match, so a later duplicate is never returned and a
        // miss gives null. The style must be the same instance (==), not an equal one.
        for (int i = 0; i < sTitleDrawParamsList.size(); i += 1) {
            TitleDrawBean titleBean = sTitleDrawParamsList.get(i);
            if (titleBean != null && titleBean.isFocus() == isFocus
                    && titleBean.getTitle().equals(title) && titleBean.getSubTitle().equals(subTitle)
                    && titleBean.getWidth() == width && titleBean.getTitleShowStyle() == titleShowStyle) {
                return titleBean.getExtraDrawHeight();
            }
        }
        return null;
    }

}
