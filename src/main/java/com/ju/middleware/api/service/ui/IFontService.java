package com.ju.middleware.api.service.ui;

import android.graphics.Typeface;

/**
 * 字体提供器。
 *
 */
public interface IFontService {

    /**
     * 字体类型。
     *
     * Customer_1 对应项目配置的自定义字体。
     */
    enum FontType {
        /**
         * This is the only font type. getTypeface receives one of these constants.
         */
        CUSTOMER_1;
    }

    /**
     * 获取字体类型。
     *
     * @param fontType 字体类型。
     * @return
     */
    Typeface getTypeface(FontType fontType);

    /**
     * 设置字体切换按键数据。
     *
     * FIXME. 把这个接口设计去掉
     * TODO. 改造成通用性比较强的接口方法。
     */
    @Deprecated
    void setFontsSwitch();
}
