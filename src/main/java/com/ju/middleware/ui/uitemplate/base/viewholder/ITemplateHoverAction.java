/*
 * Lets a template item name the view that takes focus by default.
 */
package com.ju.middleware.ui.uitemplate.base.viewholder;

import android.view.View;

public interface ITemplateHoverAction {
    /**
     * 获取当前item默认的焦点view
     */
    View getDefaultFocusView();

}
