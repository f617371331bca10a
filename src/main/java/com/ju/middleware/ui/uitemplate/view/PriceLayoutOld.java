/*
 * Shows a price as text with a leading yuan sign and strikes it through with a horizontal line
 * drawn on every onDraw. The line colour comes from the optional underlineColor XML attribute,
 * which is read once in the two-argument constructor; when the attribute is absent a fixed default
 * colour is used.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class PriceLayoutOld extends AppCompatTextView {
    private Paint mPaint;
    private String underlineColor;

    public PriceLayoutOld(Context context) {
        super(context);
        initView();
    }

    public PriceLayoutOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "PriceLayoutOld", R.styleable.PriceLayoutOld));
        // Stays null when the attribute is missing or when the one-argument constructor is used,
        // and onDraw then falls back to the default colour.
        underlineColor = typedArray.getString(R.styleable.PriceLayoutOld_underlineColor);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setOldPrice(String price) {
        setText("￥" + price);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(underlineColor)) {
            mPaint.setColor(Color.parseColor("#151616"));
        } else {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the attribute must hold a colour string such as "#RRGGBB".
            mPaint.setColor(Color.parseColor(underlineColor));
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1.5f);
        // The line runs from x=5 to the full width at half the height; integer division means a
        // 41-pixel-tall view draws it at y=20.
        canvas.drawLine(5, getHeight() / 2, getWidth(), getHeight() / 2, mPaint);
    }
}
