/*
 * Header view that inflates the experience header layout into itself and exposes its icon and
 * total-experience text as public fields. An owner such as the status bar can then fill and show
 * them. All three constructors run the same init.
 */
package com.ju.component.member.page.app.sample.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;

/**
 * description: 会员页面，个人中心，total exp view
 */
public class MyTotalExpCustomTopView extends RelativeLayout{

    public MyTotalExpCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public MyTotalExpCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTotalExpCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageView mImageIcon;
    public TextView mTotalExp;

    private void init(Context context) {
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_myexp_customer_header_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // The container itself takes no focus.
        setFocusable(false);

        mImageIcon = (ImageView) findViewById(R.id.my_exp_icon);
        // Both fields are null if the layout lacks these ids.
        mTotalExp = (TextView) findViewById(R.id.total_exp);
    }

}
