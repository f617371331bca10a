package com.ju.middleware.api.service.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 背景样式服务。
 *
 */
public interface IDrawableService {

    /**
     * 背景样式。
     */
    enum BgEnum {
        /**
         * Background style keys for getBg. The suffixes in the constant names are kept as they
         * stand.
         */
        PAGE,                   // 页面背景
        SUB_PAGE,               // 子页面背景
        DIALOG_PAGE,            // 弹出页珍背景
        DIALOG_PAGE_r12,        // == DIALOG_PAGE
        TAB_r36px_nc0_sc10,     // 切换背景
        BTN_r12px_nc10,         // 可获焦按键
        BTN_r8px_nc10,          // 可获焦按键
        BTN_r8px_nc0,           // 跟可获焦按键的差异在于无聚焦边框
        BTN_r0px_nc10,          // 跟可获焦按键的差异在于无圆角
        SWITCH_BTN_r21px        // 圆形, 按键选择背景
    }

    /**
     * 颜色值键。
     */
    enum ColorEnum {
        FOCUS_START,        // 聚焦渐变色开始
        FOCUS_END,
        SELECTED,           // 选中透明色
        SELECTED_START,     // 选中渐变色开始
        SELECTED_END,

        TEXT_NORMAL,    //文字Normal
        TEXT_FOCUS,     //文字Focus
        TEXT_DISABLE,   //文字Disable

        VIP_START,      // VIP背景渐变色开始
        VIP_END,

        PAGE_START,     // 页面渐变色开始
        PAGE_END,
    }

    /**
     * Returns the background drawable for one BgEnum key.
     */
    Drawable getBg(BgEnum enum_);

    @Deprecated
    Drawable getUnifiedBgDrawable(Context context);

    void release();

    /**
     * 获取颜色值。
     *
     * @param enum_ 颜色键
     * @return
     */
    int getColor(ColorEnum enum_);

    /**
     * Keys for button text color state lists: the plain, self clip and vip variants.
     */
    enum ColorStateListEnum {
        BTN_TEXT,           // 按键
        BTN_TEXT_SC,        // 按键 - self clip 模式
        BTN_TEXT_VIP,         // 按键 - vip
    }

    /**
     * 获取颜色表。
     *
     * @param enum_ 颜色键
     * @return
     */
    ColorStateList getColorStateList(ColorStateListEnum enum_);

    /**
     * 图标样式。
     */
    enum IconEnum {
        PLAY_ANIME,                     // 播放动画图标
        PLAY_ANIME_FOCUS,               // 播放动画图标--聚焦状态
        PLAY_PROGRESS_BAR_FOCUS,        // 播放进度条聚焦
        MULTI_SELECT_BTN_SELECTED,      // 多维选择按键选中
        PEOPLE, // 栏目人数图标
        BOTTOM_VOICE_SEEKBAR_DOT, // 底部栏音量条中的圆点
        COLLECTION, // 收藏图标
        PRAISED,    // 赞
        CHECKBOX_FOCUS,    // 按键聚焦
        REMIND_CHECKBOX,    // 预约按键
        REMIND_CHECKBOX_FOCUS,    // 预约按键聚焦
        PROGRESS_LOADING_UNFOCUS,    // 加载进度未聚焦
    }

    /**
     * Returns the drawable for one IconEnum key. Focused states, such as PLAY_ANIME_FOCUS and
     * REMIND_CHECKBOX_FOCUS, are separate keys.
     */
    Drawable getIcon(IconEnum enum_);
}
