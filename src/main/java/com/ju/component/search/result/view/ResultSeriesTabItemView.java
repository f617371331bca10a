/*
 * Navigation-bar item view for one series tab, holding a single centred text label inflated from
 * its layout. Binding takes the title from a ResultTabItemData, focus switches the label between
 * end ellipsis and a marquee with no repeat limit, and exposure reporting builds its info from the
 * bound data. Drawing is limited to the base class's background and line, and the label is centred
 * by hand after each layout.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ju.component.search.imp.R;
import com.ju.component.search.report.ExposureHelper;
import com.ju.component.search.result.entity.ResultTabItemData;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.navibar.JuNaviItemView;
import com.ju.view.navibar.data.IJuNaviItemData;

public class ResultSeriesTabItemView extends JuNaviItemView implements IExposureView {
    private ResultTabItemData mData;
    private TextView mTextView;
    public ResultSeriesTabItemView(Context context) {
        super(context);
        initView(context);
    }

    public ResultSeriesTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ResultSeriesTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_cmp_serise_tab_item,this);
        mTextView =  (TextView)findViewById(R.id.series_tab_text);
        int textSize = getResources().getDimensionPixelSize(R.dimen.dimen_28);
        setTextSize(textSize);
        setGravity(Gravity.CENTER);
        // The label is capped at 9 ems and at dimen_240 pixels, whichever is reached first, and is
        // cut with an end ellipsis while the item is unfocused.
        mTextView.setMaxEms(9);
        mTextView.setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_240));
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the background and line are drawn here; the base onDraw is not called.
        drawBackground(canvas);
        drawLine(canvas);
    }

    @Override
    public void updateDrawStateForFocus(boolean hasFocused) {
        super.updateDrawStateForFocus(hasFocused);

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: an item 200 wide with a 120-wide label gives a left edge of 40. This centres
        // the label whatever position the base layout gave it.
        int layoutLeft = (getWidth() - mTextView.getWidth()) / 2;
        int layoutTop = (getHeight() - mTextView.getHeight()) / 2;
        mTextView.layout(layoutLeft, layoutTop, layoutLeft + mTextView.getWidth(), layoutTop + mTextView.getHeight());
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setFocused(boolean focused) {
        super.setFocused(focused);
    }

    @Override
    public void onBindData(IJuNaviItemData data) {
        super.onBindData(data);
        // Binding the same data object again changes nothing here, although super.onBindData has
        // already run by this point.
        if (mData == data) {
            return;
        }
        if (data instanceof ResultTabItemData){
            // mData is taken from getData() rather than from the argument, so it depends on
            // super.onBindData having stored that data.
            mData =(ResultTabItemData) getData();
            mTextView.setText(mData.getTitle());
        }
    }
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The marquee runs only while the item is focused, with -1 meaning no repeat limit; losing
        // focus returns the label to end ellipsis.
        mTextView.setEllipsize(gainFocus ? TextUtils.TruncateAt.MARQUEE: TextUtils.TruncateAt.END);
        if (gainFocus){
            mTextView.setMarqueeRepeatLimit(-1);
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        // mData stays null until a ResultTabItemData is bound, and in that case null is passed to
        // the helper.
        return ExposureHelper.getTabExposureInfo(mData);
    }
}
