/*
 * A horizontal container that inflates its own layout with one TextView and shows a recommendation
 * reason in it. The constructor inflates and finds the TextView before anything else, so the
 * setter and the paint getter work on a ready child. The paint is exposed so callers can measure
 * text with the same settings the TextView uses.
 */
package com.ju.vod.main.cinema.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;

public class VideoRecReasonView extends LinearLayout{

    private static final String TAG = "VideoRecReasonView";

    private TextView mRecReasonTv;
    private Context mContext;
    private TextPaint mTextPaint;

    public VideoRecReasonView(Context context) {
        this(context, null);
    }

    public VideoRecReasonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;
        initView();
    }

    private void initView() {
        LogUtil.d(TAG, "initView");

        VodResManager.inflate(getContext(), R.layout.vod_imp_view_layout_video_rec_reason, this, true);
        mRecReasonTv = (TextView) findViewById(R.id.video_rec_content);
    }

    /**
     * Caches the TextView's paint on first use; later calls return that same object, so any change
     * made through it also affects the TextView.
     */
    public TextPaint getTextPaint() {
        if (mTextPaint == null) {
            mTextPaint = mRecReasonTv.getPaint();
        }
        return mTextPaint;
    }

    public void setRecReason(String recReason) {
        if (mRecReasonTv != null) {
            mRecReasonTv.setText(recReason);
        }
        // getWidth is 0 until the view has been laid out, so this log shows 0 for calls made
        // before the first layout.
        LogUtil.i(TAG, "setRecReason width:", getWidth());
    }

}
