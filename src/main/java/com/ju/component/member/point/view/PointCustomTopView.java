/*
 * Header bar that inflates member_point_customer_header_view into itself and exposes its task
 * button text, point text, point layout and header image as public fields for callers to fill. All
 * three constructors run init, so the fields are set whether the view is built in code or from
 * XML.
 */
package com.ju.component.member.point.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui.R;

public class PointCustomTopView extends RelativeLayout {

    public TextView mBtnTextView;

    public TextView mTxtPoint;

    public LinearLayout mHeaderPointLayout;

    public ImageView mImgHeader;

    public PointCustomTopView(Context context) {
        super(context);
        init(context);
    }

    public PointCustomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointCustomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context parameter is unused; inflation uses getContext(), the same context passed to
     * super.
     */
    private void init(Context context){
        LayoutInflater.from(getContext()).inflate(R.layout.member_point_customer_header_view, this);
        setGravity(Gravity.CENTER_VERTICAL);

        // Clipping is off so children may draw past this view's and its padding's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        // findViewById returns null for any id absent from the inflated layout, leaving that field
        // null.
        mBtnTextView = (TextView) findViewById(R.id.btn_task);
        mTxtPoint = (TextView) findViewById(R.id.txt_point);
        mHeaderPointLayout = (LinearLayout) findViewById(R.id.layout_point);
        mImgHeader = (ImageView) findViewById(R.id.img_header);
    }
}
