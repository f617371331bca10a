package com.ju.view.push;

import android.graphics.drawable.Drawable;

/**
 * Read once in onCreate. A null title, subtitle or jump tip leaves the layout's own text. The
 * poster URL must be non-empty.
 */
public interface IBookedPushData {
    /**
     * 封面地址
     */
    String getPosterUrl();

    /**
     * 标题
     */
    String getTitle();

    /**
     * 副标题，如更新至 第 36集
     */
    String getSubTitle();

    /**
     * 跳转提示 如 按 OK 键查看
     */
    String getJumpTips();

    /**
     * 通知框背景
     */
    Drawable getPushBg();

    /**
     * 内容信息背景
     */
    Drawable getDetailBg();

    /**
     * 按键图标
     */
    Drawable getJumpTipsIcon();
}
