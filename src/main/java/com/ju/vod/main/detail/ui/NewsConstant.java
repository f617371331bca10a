package com.ju.vod.main.detail.ui;

/**
 * 新闻相关常量
 *
 */
public class NewsConstant {
    //推荐栏目ID
    public static final String ID_FOR_RECOMMEND = "ID_FOR_RECOMMEND";
}
