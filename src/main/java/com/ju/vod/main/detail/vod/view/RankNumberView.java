/*
 * Shows a rank as a horizontal row of image views. Ranks 1 to 3 each get one full-size badge
 * drawable, while larger ranks are spelled digit by digit with smaller per-digit drawables. Every
 * image is sized from mViewHeight, which is read from a dimension resource at construction.
 * onMeasure re-derives it from the measure spec only when that value is zero or less. setNumber
 * clears the row first, so each call replaces the previous rank.
 */
package com.ju.vod.main.detail.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.vod.imp.R;

public class RankNumberView extends LinearLayout {
    public static final String TAG = "RankNumber";

    /**
     * Index 0 is a placeholder so ranks 1 to 3 can index the array directly; setNumber never reads
     * it because numbers of 0 or less are rejected.
     */
    private int []mNumArr = {
            0,
            R.drawable.vod_imp_com_imp_rank_01,
            R.drawable.vod_imp_com_imp_rank_02,
            R.drawable.vod_imp_com_imp_rank_03,
    };

    /**
     * The initializer runs after the LinearLayout constructor and before init, so the height is
     * known before any image is added.
     */
    private int mViewHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
    /**
     * Stays -1 until a number passes validation, and is only used in log output.
     */
    private int mNumber = -1;

    public RankNumberView(Context context) {
        super(context);
        init(null, 0);
    }

    public RankNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RankNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The value from the resource is normally positive, so measuring rarely changes it; images
        // added before the first measure pass are sized from the resource value.
        if(mViewHeight <= 0) {
            mViewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }

        LogUtil.d(TAG,"onMeasure|mViewHeight=",mViewHeight);
    }

    /**
     * Hides View.getDefaultSize with the same rules: UNSPECIFIED keeps the given size, while
     * AT_MOST and EXACTLY both take the spec size. For example, AT_MOST 60 with a size of 40
     * yields 60.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public void setNumber(int number) {
        LogUtil.d(TAG,"setNumber|number=" + number);

        // Views are removed before validation, so an invalid number leaves the row empty rather
        // than showing the old rank, while mNumber keeps its old value.
        removeAllViews();
        // Accepts 1 through 99999.
        if((number <= 0) || (number >= 100000)) {
            LogUtil.e(TAG,"setNumber|This number must >0 and <10000");
            return;
        }

        mNumber = number;
        // For example, rank 2 adds mNumArr[2] as one square image, mViewHeight on each side.
        if(number <=3) {
            add(mNumArr[number], 1);
        } else {
            // For example, 42 adds the 4 and 2 digit images. If mViewHeight is 40, each digit is
            // Math.round(14.8)=15 wide by Math.round(29.6)=30 high.
            String temp = String.valueOf(number);
            int length = temp.length();
            for(int i = 0; i < length; i++) {
                LogUtil.d(TAG,"setNumber|temp=",temp);
                char c = temp.charAt(i);
                switch (c) {
                    case '0':
                        add(R.drawable.vod_imp_com_imp_rank_0,2);
                        break;
                    case '1':
                        add(R.drawable.vod_imp_com_imp_rank_1,2);
                        break;
                    case '2':
                        add(R.drawable.vod_imp_com_imp_rank_2,2);
                        break;
                    case '3':
                        add(R.drawable.vod_imp_com_imp_rank_3,2);
                        break;
                    case '4':
                        add(R.drawable.vod_imp_com_imp_rank_4,2);
                        break;
                    case '5':
                        add(R.drawable.vod_imp_com_imp_rank_5,2);
                        break;
                    case '6':
                        add(R.drawable.vod_imp_com_imp_rank_6,2);
                        break;
                    case '7':
                        add(R.drawable.vod_imp_com_imp_rank_7,2);
                        break;
                    case '8':
                        add(R.drawable.vod_imp_com_imp_rank_8,2);
                        break;
                    case '9':
                        add(R.drawable.vod_imp_com_imp_rank_9,2);
                        break;

                }
            }
        }
    }

    //type 1 大图片，2小图片
    private void add(int res, int type) {
        // Type 1 makes a full-height square; any other type is 0.37 of the height wide by 0.74
        // high, each rounded to whole pixels.
        ImageView iv = new ImageView(getContext());
        iv.setBackgroundResource(res);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        float w = (type == 1 ? 1.0f:0.37f);
        float h = (type == 1 ? 1.0f:0.74f);
        int width = Math.round(mViewHeight * w);
        int height = Math.round(mViewHeight * h);
        LogUtil.d(TAG,"add|mViewHeight=",mViewHeight,", mNumber=",mNumber,", width=",width,", height=",height);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // The child's own CENTER_VERTICAL gravity takes precedence over the layout's BOTTOM
        // gravity, so each image is centered against the row height.
        lp.gravity = Gravity.CENTER_VERTICAL;
        iv.setLayoutParams(lp);
        addView(iv);
    }
}
