/*
 * Inflates a header layout into this RelativeLayout and exposes its icon and right-hand title as
 * public fields, which RightsIntroTitleView then sets from page data. All three constructors run
 * the same init, so the fields are filled however the view is created.
 */
package com.ju.component.member.rightsintroduce.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;

public class RightsIntroCustomTopView extends RelativeLayout {

    public RightsIntroCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public RightsIntroCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightsIntroCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Public so the owning title view can change visibility and text directly; both stay null
     * until init looks them up in the inflated layout.
     */
    public ImageView mVipIcon;
    public TextView mRightTitleView;

    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.member_rights_intro_customer_header_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        // With clipping off, children may draw beyond this view's bounds and its padding.
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(false);
        mVipIcon = (ImageView) findViewById(R.id.my_vip_icon);
        mRightTitleView = (TextView) findViewById(R.id.right_title);
    }
}
