/*
 * Abstract base for navigation bar item data. It holds shared colour, type, icon, focus and edit
 * fields, with white colour defaults, and leaves the IJuNaviItemData methods to subclasses.
 */
package com.ju.view.navibar.data;

import android.graphics.Color;

/**
 * 一个基础的navi类，理论上只需要继承这个类的时候，只要定义好自己的属性即可
 * 注意:请子类根据需要重载{@link #isDefault()}方法
 */
public abstract class AbsJuNaviItemData implements IJuNaviItemData {

    public int groupType;
    public int naviThemeColor = Color.WHITE; //导航主题色，用做文字、焦点框等.
    public int naviFocusBgColorStart = Color.WHITE;//焦点的开始背景颜色
    public int naviFocusBgColorEnd = Color.WHITE;//焦点的结束背景颜色
    public int naviThemeType;
    /**
     * isEditNavi also decides which branch JuNaviItemAnimator takes when focus moves.
     */
    public String mLeftIcon = null;//剧集 左上角icon
    public boolean focusable = true;
    //只用作定制naviBar
    public boolean isEditNavi = false;
}
