/*
 * Compound view used as the first, non-action tab of UserRecordHeader's toolbar. It shows a key
 * hint made of two start labels, an icon and an end label. Its four views are public so the header
 * can set their text, icon and visibility directly after construction.
 */
package com.ju.component.member.history.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.member.ui.history.R;

public class UseRecordCustomTopView extends LinearLayout {
    public TextView mMenuEnd;
    public ImageView mMenuImg;
    public TextView mMenuStart;
    public TextView mMenuDefaultStart;
    public UseRecordCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public UseRecordCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UseRecordCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so the four fields are ready as soon as the view exists.
     * Inflation attaches the layout to this LinearLayout before the lookups run.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.member_history_header_customer_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        mMenuStart = (TextView) findViewById(R.id.history_title_start);
        mMenuImg = (ImageView) findViewById(R.id.history_title_img);
        mMenuEnd = (TextView) findViewById(R.id.history_title_end);
        mMenuDefaultStart = (TextView) findViewById(R.id.history_title_start_default);
    }
}
