/*
 * Header view for the points page. It inflates the points header layout into itself and exposes
 * its icon, total-points text and points-mall button as public fields for an owner to fill and
 * wire up. All three constructors share one init.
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
import com.ju.control.button.JuButton;

/**
 * description: 会员页面，个人中心，total points exp view
 */
public class MyTotalPointExpCustomTopView extends RelativeLayout{

    public MyTotalPointExpCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public MyTotalPointExpCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTotalPointExpCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageView mImageIcon;
    public TextView mTotalPoints;
    public JuButton mPointsMall;

    private void init(Context context) {
        // The layout's children are attached directly to this view, which is what lets the lookups
        // below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_mypoint_customer_header_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Focus is left to children such as the mall button; the container does not take it
        // itself.
        setFocusable(false);

        mImageIcon = (ImageView) findViewById(R.id.my_points_icon);
        mTotalPoints = (TextView) findViewById(R.id.total_points);
        // Each lookup yields null if the layout lacks that id, and the casts assume the layout's
        // view types match.
        mPointsMall= (JuButton)findViewById(R.id.btn_points_mall);
    }

}
