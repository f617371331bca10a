package com.ju.videoview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 资源/样式自定义接口
 */
public interface ILBResource {

    /**
     * 设置平台的页面主色调
     */
    void setPlatTheme(Context context);

    /**
     * 指定的主题（风格）颜色
     */
    int getColorSelected();

    /**
     * 指定的主题（风格）颜色
     */
    int getColorSelectedStart();

    /**
     * 渐变区别颜色
     */
    int getColorSelectedEnd();

    /**
     * 焦点颜色
     */
    int getColorFocusStart();

    /**
     * 焦点颜色
     */
    int getColorFocusEnd();

    /**
     * 背景图
     */
    Drawable getBgPage();

    /**
     * 底部大背景图
     */
    Drawable getBgSubPage();


    /**
     * 对话框底部大背景图，
     */
    Drawable getBgDialogPage();

    /**
     * 对话框底部大背景图，
     */
    Drawable getBgDialogR12Page();

    /**
     * @return 播放动画图标
     */
    Drawable getIconPlayAnime();

    /**
     * @return 播放动画图标聚焦状态
     */
    Drawable getIconPlayAnimeFocus();

    /**
     * @param context
     * @param drawRes 基础资源图，具体在各个实现中，进行不同颜色判断处理
     */
    Drawable getThemeDrawable(Context context, int drawRes);
}
