/*
 * Holds home page header and tab sizes. Each one is resolved once from dimension resources when
 * the class first initializes. The corner value is half the collapsed view height with integer
 * division, so a height of 55 gives 27. The combined height adds the tab and expanded header
 * heights: 74 + 233 = 307.
 */
package com.ju.homepage.header;

import android.content.Context;

import com.ju.homepage.imp.diff.R;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.app.env.MiddlewareEnv;

public class HeaderConstants {
    /**
     * Every field initializer calls this, so MiddlewareEnv must already hold an app context before
     * the class is first touched.
     */
    public static Context getContext() {
        return MiddlewareEnv.getInstance().getAppContext();
    }

    /**
     * header底部圆角
     */
    public static final int S_HEADER_EXPAND_VIEW_HEIGHT = ResourceUtil.getDimen(getContext(), 130, R.dimen.dimen_130);

    /**
     * 展开时候，header总体高度
     */
    public static final int S_HEADER_EXPAND_HEIGHT = ResourceUtil.getDimen(getContext(), 233, R.dimen.dimen_233);

    /**
     * header上下padding
     */
    public static final int S_HEADER_ITEM_PADDING = ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);

    /**
     * header收起时候的 header 圆角高度
     */
    public static final int S_HEADER_NORMAL_VIEW_HEIGHT = ResourceUtil.getDimen(getContext(), 55, R.dimen.dimen_55);

    /**
     * 收起时候的header高度
     */
    public static final int S_HEADER_NORMAL_HEIGHT = ResourceUtil.getDimen(getContext(), 97, R.dimen.dimen_97);

    /**
     * header收起圆角
     */
    public static final int S_HEADER_CORNER = S_HEADER_NORMAL_VIEW_HEIGHT / 2;

    /**
     * header 字体大小
     */
    public static final int S_HEADER_TEXT_SIZE = ResourceUtil.getDimen(getContext(), 24, R.dimen.dimen_24);

    /**
     * Tab的高度
     */
    public static final int S_TAB_HEIGHT = ResourceUtil.getDimen(getContext(), 74, R.dimen.dimen_74);

    /**
     * Header + Tab 的高度
     */
    public static final int S_HEADER_TAB_HEIGHT = S_TAB_HEIGHT + S_HEADER_EXPAND_HEIGHT;
}
