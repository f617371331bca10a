/*
 * A tab button that inflates its own icon, title and bottom-indicator layout, shows a focused or
 * normal icon and background as selection changes, and records a three-value state. Call init(int,
 * int, int, Class) before the first setSelected; until then both icon ids are 0. The Fragment and
 * Class it holds are only stored and returned for callers.
 */
package com.ju.component.rights.ui.view;

import android.app.Fragment;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;

/**
 * tab按钮
 */
public class TabButton extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private ImageView mBottom;

    private int mResId;
    private int mFResId;
    private Class<?> mClx;

    private Fragment mFragment;
    /**
     * setSelected(false) sets 0, setState() sets 1 and setSelected(true) sets 2; getState()
     * reports whichever of these ran last.
     */
    private int mState; //0 未选中, 1操作中, 2已经选中

    public TabButton(Context context) {
        super(context);
        init();
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Attaching to this view (last argument true) makes the inflated children part of this
     * LinearLayout, so the findViewById calls below can find them.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.rights_my_tab_button, this, true);
        mIconView = findViewById(R.id.tabicon);
        mTitleView = findViewById(R.id.tabname);
        mBottom = findViewById(R.id.tabbottom);
    }

    /**
     * Keeps both icon ids so setSelected can switch between them later, and shows the normal icon
     * right away.
     */
    public void init(int iconRes, int focIconRes, int titleRes, Class<?> clx) {
        mIconView.setImageResource(iconRes);
        mTitleView.setText(titleRes);
        mFResId = focIconRes;
        mResId = iconRes;
        mClx = clx;
    }

    /**
     * Selection is passed on to the title so its own selector state follows. The bottom indicator
     * is cleared on every call, so a highlight left by setState() is removed by either branch.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTitleView.setSelected(selected);
        mBottom.setBackgroundResource(android.R.color.transparent);
        if (selected) {
            mIconView.setImageResource(mFResId);
            setBackgroundResource(R.drawable.rights_shape_r8_common_focus);
            mState = 2;
        } else {
            mIconView.setImageResource(mResId);
            setBackgroundResource(android.R.color.transparent);
            mState = 0;
        }

    }

    /**
     * Moves the focus shape from the whole button to the bottom indicator only; the next
     * setSelected call undoes this.
     */
    public void setState() {
        Log.d("test", "tabButtom to setState!!!!");
        setBackgroundResource(android.R.color.transparent);
        mBottom.setBackgroundResource(R.drawable.rights_shape_r8_common_focus);
        mState = 1;
    }

    public int getState() {
        return mState;
    }

    public Fragment getmFragment() {
        return mFragment;
    }

    public void setmFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }


    public Class<?> getClx() {
        return mClx;
    }
}
