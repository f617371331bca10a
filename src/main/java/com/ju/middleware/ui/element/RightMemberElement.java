/*
 * Draws a centred member block in three lines: the member name with a VIP icon, an optional
 * membership-time line, and a renew prompt. The VIP bitmap is decoded once in the constructor, and
 * its size is cached on the first draw. Each line is shortened to a width limit by
 * subStringForWidth, measured with getTextBounds, centred horizontally and drawn through
 * drawMemeberText. Nothing is drawn unless both the name and the renew text are non-empty. Each
 * line's vertical position builds on the one above it.
 */
package com.ju.middleware.ui.element;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.ju.element.CustomDrawElement;
import com.ju.element.DrawElementUtils;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;

public class RightMemberElement extends CustomDrawElement {
    /**
     * Decoded from a fixed drawable in the constructor. BitmapFactory returns null when decoding
     * fails, and draw checks for that before using the bitmap.
     */
    private final Bitmap mVipBitmap;
    /**
     * Cached bitmap size; both stay 0 until a draw runs with a non-null bitmap.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;
    public String mMemberNameText;
    public int mMemberNameTextSize;
    public int mMemberNameTextColor;
    public int mVipDrawable;
    public String mMemberTimeText;
    public int mMemberTimeTextSize;
    public int mMemberTimeTextColor;
    public String mClickRenewText;
    public int mClickRenewTextSize;
    public int mClickRenewTextColor;

    public RightMemberElement(Resources res) {
        mVipBitmap = BitmapFactory.decodeResource(res, R.drawable.mdex_ui_main_my_ic_member_vip);
    }

    @Override
    public void draw(Canvas canvas, Resources resources, int containerHeight, int containerWidth, boolean isLastItem, Paint textPaint) {
        int bitmapWidth = mBitmapWidth;
        int bitmapHeight = mBitmapHeight;

        // Caches the size once. While the bitmap is null both values stay 0, so the layout below
        // treats the icon as zero-sized.
        if (mVipBitmap != null && bitmapWidth == 0 && bitmapHeight == 0) {
            mBitmapWidth = mVipBitmap.getWidth();
            mBitmapHeight = mVipBitmap.getHeight();
            bitmapWidth = mVipBitmap.getWidth();
            bitmapHeight = mVipBitmap.getHeight();
        }
        // The size is cached before this check, so even a draw that is skipped here fills the
        // cache.
        if (TextUtils.isEmpty(mClickRenewText) || TextUtils.isEmpty(mMemberNameText)) {
            return;
        }
        textPaint.setTextSize(getMemberNameTextSize());
        // The name is limited to the smaller of dimen_250 and the container width left after the
        // icon and the dimen_6 gap.
        int max = resources.getDimensionPixelOffset(R.dimen.dimen_250);
        int secondLineAvilWidth = containerWidth - bitmapWidth;
        if (secondLineAvilWidth - resources.getDimensionPixelOffset(R.dimen.dimen_6) < max) {
            max = secondLineAvilWidth - resources.getDimensionPixelOffset(R.dimen.dimen_6);
        }
        String name = subStringForWidth(getMemberNameText(), textPaint, max, true);
        textPaint.setColor(getMemberNameTextColor());

        float firstLineWidth = getTextBounds(textPaint, name).width() + bitmapWidth + resources.getDimensionPixelOffset(R.dimen.dimen_6);
        // Centres the whole first line (name, gap and icon). Example: container 400, name 150,
        // icon 40, gap 6 gives a line width of 196 and x = 102.
        float x = (containerWidth - firstLineWidth) / 2f;
        float y = resources.getDimensionPixelOffset(R.dimen.dimen_24) + (bitmapHeight / 2);
        drawMemeberText((int) x, (int) y, name, textPaint, containerWidth, containerHeight, canvas);
        if (mVipBitmap != null) {
            // Mirrors x from the right edge, so the icon ends where the centred line ends. With
            // the numbers above the icon spans 258 to 298, and 102 + 196 = 298.
            canvas.drawBitmap(mVipBitmap, containerWidth - x - bitmapWidth,
                    resources.getDimensionPixelOffset(R.dimen.dimen_33), textPaint);
        }

        // The second line grows by dimen_12 plus the time text height only when a time text
        // exists. Without one, the renew line moves up by that amount.
        int secondLineDrawY = bitmapHeight / 2 + resources.getDimensionPixelOffset(R.dimen.dimen_37);
        if (!TextUtils.isEmpty(getMemberTimeText())) {
            textPaint.setTextSize(getMemberTimeTextSize());
            String memberTime = subStringForWidth(getMemberTimeText(), textPaint, resources.getDimensionPixelOffset(R.dimen.dimen_350), true);
            textPaint.setColor(getMemberTimeTextColor());
            Rect timeRect = getTextBounds(textPaint, memberTime);
            // Math.max keeps x at the left edge when the time text is wider than the container.
            float secondLineDrawX = Math.max(0f, (containerWidth - timeRect.width()) / 2f);
            secondLineDrawY = secondLineDrawY
                    + resources.getDimensionPixelOffset(R.dimen.dimen_12)
                    + timeRect.height();
            drawMemeberText((int) secondLineDrawX, secondLineDrawY, memberTime, textPaint, containerWidth, containerHeight, canvas);
        }

        // The renew line's top is the second line's value plus dimen_21, and its own text height
        // is added when it is drawn.
        int thirdLineDrawY = secondLineDrawY + resources.getDimensionPixelOffset(R.dimen.dimen_21);

        textPaint.setTextSize(getClickRenewTextSize());
        String clickRenewText = subStringForWidth(getClickRenewText(), textPaint, resources.getDimensionPixelOffset(R.dimen.dimen_350), true);
        textPaint.setColor(getClickRenewTextColor());
        Rect thirdtRect = getTextBounds(textPaint, clickRenewText);
        float thirdLineDrawX = (containerWidth - thirdtRect.width()) / 2f;

        drawMemeberText((int) thirdLineDrawX, thirdLineDrawY + thirdtRect.height(), clickRenewText,
                textPaint, containerWidth, containerHeight, canvas);
    }

    /**
     * Treats x and y as a start and top margin, not as a baseline.
     * DrawElementUtils.getTextElementRect turns them into a text rect for the container, and the
     * text is drawn at that rect's left with a baseline from DrawElementUtils.getBaseLine using
     * gravity 1. LEFT alignment stays set on the shared paint for the later lines.
     */
    private void drawMemeberText(int x, int y, String name, Paint textPaint, int containerWidth, int containerHeight, Canvas canvas) {
        UIElement.Margin margin = new UIElement.Margin();
        margin.setMarginStart(x);
        margin.setMarginTop(y);
        Rect cornerRect = DrawElementUtils.getTextElementRect(margin, name,
                textPaint, containerWidth, containerHeight);
        int gravity;
        int textlace = cornerRect.left;
        gravity = 1;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(name, textlace, DrawElementUtils.getBaseLine(cornerRect,
                textPaint, gravity),
                textPaint);

    }

    public void setVipDrawable(int vipDrawable) {
        mVipDrawable = vipDrawable;
    }

    public int getVipDrawable() {
        return mVipDrawable;
    }

    public void setMemberNameText(String memberText) {
        mMemberNameText = memberText;
    }

    public String getMemberNameText() {
        return mMemberNameText;
    }

    public void setMemberNameTextSize(int memberTextSize) {
        mMemberNameTextSize = memberTextSize;
    }

    public int getMemberNameTextSize() {
        return mMemberNameTextSize;
    }

    public void setMemberNameTextColor(int memberTextColor) {
        mMemberNameTextColor = memberTextColor;
    }

    public int getMemberNameTextColor() {
        return mMemberNameTextColor;
    }

    public void setMemberTimeText(String memberTimeText) {
        mMemberTimeText = memberTimeText;
    }

    public String getMemberTimeText() {
        return mMemberTimeText;
    }

    public void setMemberTimeTextSize(int memberTimeTextSize) {
        mMemberTimeTextSize = memberTimeTextSize;
    }

    public int getMemberTimeTextSize() {
        return mMemberTimeTextSize;
    }

    public void setMemberTimeTextColor(int memberTimeTextColor) {
        mMemberTimeTextColor = memberTimeTextColor;
    }

    public int getMemberTimeTextColor() {
        return mMemberTimeTextColor;
    }

    public void setClickRenewText(String clickRenewText) {
        mClickRenewText = clickRenewText;
    }

    public String getClickRenewText() {
        return mClickRenewText;
    }

    public void setClickRenewTextSize(int clickRenewTextSize) {
        mClickRenewTextSize = clickRenewTextSize;
    }

    public int getClickRenewTextSize() {
        return mClickRenewTextSize;
    }

    public void setClickRenewTextColor(int clickRenewTextColor) {
        mClickRenewTextColor = clickRenewTextColor;
    }

    public int getClickRenewTextColor() {
        return mClickRenewTextColor;
    }

    /**
     * Returns a zero-sized Rect for a null paint or empty name, so such a line contributes no
     * width or height.
     */
    private Rect getTextBounds(Paint textPaint, String name) {
        Rect nameRect = new Rect();
        if (textPaint == null || TextUtils.isEmpty(name)) {
            return nameRect;
        }
        textPaint.getTextBounds(name, 0, name.length(), nameRect);
        return nameRect;
    }


    private void drawText(Canvas canvas, String text, float x, float y, Paint textPaint) {
        if (TextUtils.isEmpty(text) || canvas == null) {
            return;
        }
        canvas.drawText(text, x, y, textPaint);
    }


    /**
     * Drops one trailing character per call while the text is at least maxWidth wide. Text that
     * fits on the first call is returned unchanged. After any trim, "…" is appended and trimming
     * continues until text plus ellipsis is narrower than maxWidth. A maxWidth of zero or less
     * ends in "".
     */
    public String subStringForWidth(String text, Paint textPaint, int maxWidth, boolean isFirst) {
        if (TextUtils.isEmpty(text) || textPaint == null) {
            return "";
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        if (rect.width() >= maxWidth) {
            text = text.substring(0, text.length() - 1);
            return subStringForWidth(text, textPaint, maxWidth, false);
        } else {
            if (isFirst) {
                return text;
            }
            String endWithPoint = text + "…";
            textPaint.getTextBounds(endWithPoint, 0, endWithPoint.length(), rect);
            if (rect.width() >= maxWidth) {
                text = text.substring(0, text.length() - 1);
                return subStringForWidth(text, textPaint, maxWidth, false);
            } else {
                return endWithPoint;
            }
        }

    }

}
