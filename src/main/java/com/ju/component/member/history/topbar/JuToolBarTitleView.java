/*
 * Title bar view that wraps a JuToolBar inflated from a layout, so a browse top bar can set its
 * title through TopBarViewAdapter. The adapter returned by getTitleViewAdapter accepts only String
 * data and forwards it to setTitle. Other data types and animation toggles are ignored.
 */
package com.ju.component.member.history.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ju.component.member.page.sdk.browse.topbar.TopBarViewAdapter;
import com.ju.component.member.ui.history.R;
import com.ju.navigation.actionbar.JuToolBar;

public class JuToolBarTitleView extends FrameLayout implements TopBarViewAdapter.Provider {


    private JuToolBar mJuToolBar;

    public JuToolBarTitleView(Context context) {
        this(context, null);
    }

    public JuToolBarTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.browseTitleViewStyle);
    }

    public JuToolBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout to this FrameLayout, so findViewById
        // searches the tree that was just added for the toolbar.
        mJuToolBar = (JuToolBar) LayoutInflater.from(context).inflate(R.layout.member_defaul_title_view, this)
                .findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setCustomPaddingLeft(getResources().getDimensionPixelOffset(R.dimen.dimen_84));
        // Turning off clipping lets the toolbar and its children draw beyond this view's padding
        // and bounds.
        setClipToPadding(false);
        setClipChildren(false);
    }

    /**
     * set the title text
     *
     * @param text
     */
    public void setTitle(CharSequence text) {
        // A null title is ignored and leaves the previous text in place.
        if (text != null) {
            mJuToolBar.setTitle(text.toString());
        }
    }

    // -------------------------- 内部处理 --------------------------------
    private final TopBarViewAdapter mTitleViewAdapter = new TopBarViewAdapter() {
        @Override
        public void setData(Object data) {
            if (data instanceof String) {
                JuToolBarTitleView.this.setTitle(((String) data));
            }
        }

        @Override
        public void setAnimationEnabled(boolean enable) {

            // nothing for JuToolBarTitleView
        }
    };


    @Override
    public TopBarViewAdapter getTitleViewAdapter() {
        return mTitleViewAdapter;
    }
}
