/*
 * A keyboard view built on SearchKeyboardLayout that supplies its own layout resource and ignores
 * clear and delete clicks.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.ju.component.search.imp.R;
import com.ju.component.search.unified.ui.keyboard.SearchKeyboardLayout;

/**
 * 统一搜索键盘布局
 */
public class UnifiedKeyboardView extends SearchKeyboardLayout {
    private View mToastView;
    private Toast mToast;
    /**
     * Keeps the context passed to whichever constructor ran.
     */
    private Context mContext;
    private boolean fromSingSearch = false;

    public UnifiedKeyboardView(Context context) {
        super(context);
        mContext = context;
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UnifiedKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Overrides the layout resource supplied to SearchKeyboardLayout with this keyboard's own
     * layout.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.search_cmp_unifiedsearch_keyboard_view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Clear and delete clicks do nothing here, whether isClear is true or false, and the
     * superclass version is not called.
     */
    @Override
    public void handleClickClearOrDelete(boolean isClear) {

    }
}
