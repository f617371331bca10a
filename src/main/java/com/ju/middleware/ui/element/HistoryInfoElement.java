/*
 * Custom-drawn element that paints one bitmap, decoded from a drawable resource, into the right
 * half of its area, inset by four dimension offsets. The bitmap and offsets are read once in the
 * constructor, and every draw call reuses them.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ju.element.CustomDrawElement;
import com.ju.middleware.ui.R;

/**
 * 播放历史界面
 */
public class HistoryInfoElement extends CustomDrawElement {

    private final int mEmptyPicLeft;
    private final int mEmptyPicTop;
    private final int mEmptyPicRight;
    private final int mEmptyPicBottom;
    private final Bitmap mEmptyHistoryListBitmap;

    public HistoryInfoElement(Resources res) {
        mEmptyPicLeft = getDimen(res, R.dimen.dimen_15);
        mEmptyPicTop = getDimen(res, R.dimen.dimen_45);
        mEmptyPicRight = getDimen(res, R.dimen.dimen_33);
        mEmptyPicBottom = getDimen(res, R.dimen.dimen_45);

        // Decoded once per instance and kept for the element's lifetime, so drawing never decodes
        // again.
        mEmptyHistoryListBitmap = BitmapFactory.decodeResource(res, R.drawable.mdex_ui_empty_history_list_bg);

    }

    @Override
    public void draw(Canvas canvas, Resources res, int height, int width, boolean pressed, Paint pt) {
        // The left edge starts just past the horizontal middle. For example, with width 1000,
        // height 400 and offsets of 15, 45, 33 and 45 px, the rect is (515, 45, 967, 355).
        Rect nextRect = new Rect(width / 2 + mEmptyPicLeft, mEmptyPicTop, width - mEmptyPicRight,
                height - mEmptyPicBottom);
        // The null source rect draws the whole bitmap scaled into nextRect, and no paint is used.
        canvas.drawBitmap(mEmptyHistoryListBitmap, null, nextRect, null);
    }

    private int getDimen(Resources res, int id) {
        return res.getDimensionPixelOffset(id);
    }


}
