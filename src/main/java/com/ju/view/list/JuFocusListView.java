/*
 * Raw-typed JuListView that adds no behaviour of its own; each constructor only delegates to the
 * matching parent constructor.
 */
package com.ju.view.list;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @brief 获取到焦点的列表控件
 */

public class JuFocusListView extends JuListView {

    public JuFocusListView(Context context) {
        super(context);
    }

    public JuFocusListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuFocusListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
