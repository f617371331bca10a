package com.ju.middleware.ui.uitemplate.view;

/**
 * 一些模板中需要处理的焦点获取时机
 */

public interface ITemplatePartner {
    /**
     * 焦点是否允许获取
     *
     * @param position 在适配器中的相对位置
     * @return 焦点是否允许获取
     */
    boolean isGainTemplateFocusAllowed(int position);
}
