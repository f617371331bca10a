/*
 * Plain holder for the integer layout values of the customer-number search card: message text
 * offset and size, then poster size, four paddings and corner radius. All ten fields are public
 * and mutable, and each starts at zero until a caller sets it.
 */
package com.ju.component.search.frameworkimp.bean;

/**
 * 客户号搜索Card的UI数据
 */
public class CustomerCardUI {

    public int firstBottom;

    /**
     * 内容文字距离顶部的距离
     */
    public int messageTopMargin;

    /**
     * 内容文字大小
     */
    public int messageSize;

    /**
     * 海报宽度
     */
    public int posterWidth;

    /**
     * 海报高度
     */
    public int posterHeight;

    /**
     * 海报距离左边的距离
     */
    public int posterPaddingL;

    /**
     * 海报距离右边的距离
     */
    public int posterPaddingR;

    /**
     * 海报距离上边的距离
     */
    public int posterPaddingT;

    /**
     * 海报距离下边的距离
     */
    public int posterPaddingB;

    /**
     * 海报圆角大小
     */
    public int posterRadiusX;
}
