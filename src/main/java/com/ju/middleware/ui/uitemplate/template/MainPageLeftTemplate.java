/*
 * An abstract RelativeLayout base for the left-side main page templates, marked deprecated, that
 * adds no behaviour of its own. It only declares listener interfaces for the up, right-template-up
 * and back keys, plus a variant that also receives the down key.
 */
package com.ju.middleware.ui.uitemplate.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主页左侧模板, 只响应按键
 */
@Deprecated
public abstract class MainPageLeftTemplate extends RelativeLayout {


    public MainPageLeftTemplate(Context context) {
        super(context);
    }

    public MainPageLeftTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageLeftTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public interface MainPageLeftTemplateKeyListener {
        void onMainPageLeftTemplateKeyUp();
        void onMainPageRightTemplateKeyUp();
        void onMainPageLeftTemplateKeyBack();
    }



    /**
     * 主页各左侧模板响应特殊按键（向下按键）
     */
    public interface MainPageSpecialLeftTemplateListener extends MainPageLeftTemplateKeyListener{
        /**
         * An extra callback added on top of the three inherited key callbacks.
         */
        void onMainPageLeftTemplateDownKey();
    }
}
