/*
 * Shows a rank as a horizontal row of images. Ranks 1 to 3 get one square badge image; higher
 * ranks get one narrower image per decimal digit. Image sizes come from mViewHeight, which is
 * seeded from the layout_height attribute, refreshed on every measure, and worked out inside add
 * if still unset. setNumber rebuilds all children on every call.
 */
package com.ju.component.common.rank.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;

public class RankNumber extends LinearLayout {
    public static final String TAG = "RankNumber";

    /**
     * 第一名~第三名背景图
     */
    private int[] numArr1 = {0, R.drawable.com_imp_rank_01, R.drawable.com_imp_rank_02, R.drawable.com_imp_rank_03};

    /**
     * mNumber holds the last accepted rank and is left alone when a number is rejected.
     */
    private int mViewHeight = 0, mNumber = -1;

    public RankNumber(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RankNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RankNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.BOTTOM);

        // Reads layout_height from the XML attributes. With no attrs or no value, the height stays
        // 0 and is worked out later in add.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, com.android.internal.R.styleable.ViewGroup_Layout, defStyle, 0);
        if (mTypedArray != null) {
            mViewHeight = mTypedArray.getDimensionPixelSize(com.android.internal.R.styleable.ViewGroup_Layout_layout_height, 0);
            mTypedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and the measured height for
        // UNSPECIFIED, so the cached height follows the parent's constraint.
        mViewHeight = getDefaultSize(getMeasuredHeight(), heightMeasureSpec);
    }

    public void setNumber(int number) {
        LogUtil.d(TAG, "setNumber|number=" + number);
        // Old images are removed before the range check, so a rejected number leaves the view
        // empty.
        removeAllViews();
        // The accepted range is 1 to 99999. Zero, negative numbers and larger values go to the
        // error branch.
        if (number > 0 && number < 100000) {
            mNumber = number;
            if (number <= 3) {
                add(numArr1[number], 1);
            } else {
                // Each decimal digit becomes one image, left to right; for example, 205 gives the
                // images for 2, 0 and 5.
                String str = String.valueOf(number);
                for (int i = 0; i < str.length(); i++) {
                    switch (str.charAt(i)) {
                        case '0':
                            add(R.drawable.com_imp_rank_0, 2);
                            break;
                        case '1':
                            add(R.drawable.com_imp_rank_1, 2);
                            break;
                        case '2':
                            add(R.drawable.com_imp_rank_2, 2);
                            break;
                        case '3':
                            add(R.drawable.com_imp_rank_3, 2);
                            break;
                        case '4':
                            add(R.drawable.com_imp_rank_4, 2);
                            break;
                        case '5':
                            add(R.drawable.com_imp_rank_5, 2);
                            break;
                        case '6':
                            add(R.drawable.com_imp_rank_6, 2);
                            break;
                        case '7':
                            add(R.drawable.com_imp_rank_7, 2);
                            break;
                        case '8':
                            add(R.drawable.com_imp_rank_8, 2);
                            break;
                        case '9':
                            add(R.drawable.com_imp_rank_9, 2);
                            break;
                    }
                }
            }
            invalidate();
        } else {
            LogUtil.e(TAG, "setNumber|This number must >0 and <10000");
        }
    }

    private void add(int draw, int type) {
        ImageView img = new ImageView(getContext());

        // The drawable is set as the view's background, not as its image content.
        img.setBackgroundResource(draw);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        // The height is tried in this order: the cached value, the laid-out height, the measured
        // height, then a forced UNSPECIFIED measure. If all of these are 0, the image gets a size
        // of 0 by 0.
        if (mViewHeight <= 0) {
            if (getHeight() <= 0) {
                if (getMeasuredHeight() <= 0) {
                    measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    if (getHeight() <= 0) {
                        if (getMeasuredHeight() > 0) {
                            mViewHeight = getMeasuredHeight();
                        }
                    } else {
                        mViewHeight = getHeight();
                    }
                } else {
                    mViewHeight = getMeasuredHeight();
                }
            } else {
                mViewHeight = getHeight();
            }
        }
        // A badge (type 1) is square at the full height. A digit (type 2) is 0.37 of the height
        // wide and 0.74 of the height tall. With a height of 54, a digit is round(19.98)=20 wide
        // by round(39.96)=40 tall.
        int width = Math.round(mViewHeight * (type == 1 ? 1 : 0.37f));
        int height = Math.round(mViewHeight * (type == 1 ? 1 : 0.74f));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        // The child's own gravity centers it vertically and takes precedence over the container's
        // BOTTOM gravity for that child.
        lp.gravity = Gravity.CENTER_VERTICAL;
        img.setLayoutParams(lp);
        addView(img);
    }

}
