/*
 * Builds a horizontal, vertically centered row of tag labels with thin vertical lines between
 * them. updateTagInfo clears the row and turns each non-empty tag into a TextView. It puts a
 * colored View between consecutive labels, then adds each child with text or line layout params
 * chosen by its type. Colors and sizes are read once from resources in the constructor and reused
 * on every rebuild.
 */
package com.ju.component.publicbusiness.tab.minivideo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文视频标签view
 */
public class VideoTagListView extends LinearLayout {
    private static final String TAG = "VideoTagListView";

    /**
     * Text size in pixels, applied with COMPLEX_UNIT_PX in labelTextView.
     */
    private final int mTextSize;
    private final int mTextColor;
    /**
     * These fields set how each separator looks: its fill color, its width and height, and the
     * start and end margin around it.
     */
    private final int mLineBackColor;
    private final int mLineWidth;
    private final int mLineHeight;
    private final int mLineMarginHorizotal;

    /**
     * Labels and separators are created with the context from ResourceUtils, not the context
     * passed to the constructor.
     */
    private final Context mContext = ResourceUtils.getContext();

    public VideoTagListView(Context context) {
        this(context, null);
    }

    public VideoTagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        mTextSize = ResourceUtils.getDimen(R.dimen.dimen_26);
        mTextColor = ResourceUtils.getColor(R.color.color_CCFFFFFF);
        mLineBackColor = ResourceUtils.getColor(R.color.pub_imp_color_99_FFFFFF);
        mLineWidth = ResourceUtils.getDimen(R.dimen.dimen_1);
        mLineHeight = ResourceUtils.getDimen(R.dimen.dimen_22);
        mLineMarginHorizotal = ResourceUtils.getDimen(R.dimen.dimen_6);
    }

    /**
     * Clears all labels and separators, the same clearing updateTagInfo does before it rebuilds.
     */
    public void reset() {
        this.removeAllViews();
    }

    /**
     * tags to views
     * e.g.
     * set a b -> a | b
     *
     * @param tags tag texts, empty ones are skipped
     */
    public void updateTagInfo(List<String> tags) {
        LogUtil.d(TAG, "updateTagInfo tags : ", tags);
        // Old children are removed first, so a null or empty list leaves the row empty.
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }
        List<View> list = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            if (!TextUtils.isEmpty(tags.get(i))) {
                // A separator is added only when a label already comes before it, so the row never
                // starts or ends with a line. For example, tags [a, "", b] give a, line, b,
                // because the empty tag is skipped without adding a line.
                if (!list.isEmpty()) {
                    list.add(splitLabel());
                }
                list.add(labelTextView(tags.get(i)));
            }
        }

        LogUtil.d(TAG, "list : ", list);
        if (!list.isEmpty()) {
            for (View view : list) {
                // Labels are the only TextViews in the list. Separators are plain Views and get
                // the fixed-size line params.
                if (view instanceof TextView) {
                    addView(view, textLP());
                } else {
                    addView(view, lineLP());
                }
            }
        }
    }

    private TextView labelTextView(String text) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Removes the extra top and bottom font padding from the label height.
        textView.setIncludeFontPadding(false);
        textView.setText(text);
        return textView;
    }

    private LinearLayout.LayoutParams textLP() {
        // Labels take their natural size and are centered vertically in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    private View splitLabel() {
        View view = new View(mContext);
        view.setBackgroundColor(mLineBackColor);
        return view;
    }

    /**
     * layout params of the separator line between tags
     */
    private LinearLayout.LayoutParams lineLP() {
        // Each line is mLineWidth by mLineHeight pixels with mLineMarginHorizotal on both sides,
        // so the gaps on either side of a line are equal.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mLineWidth,
                mLineHeight);
        params.setMarginStart(mLineMarginHorizotal);
        params.setMarginEnd(mLineMarginHorizotal);
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

}
