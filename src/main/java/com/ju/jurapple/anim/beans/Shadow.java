/*
 * Renders a view's drop shadow into a padded bitmap and paints it back behind the view.
 * createShadowBitmap fills the view outline with a transparent paint that carries a shadow layer,
 * so only the blurred shadow remains. The corner field decides whether that outline is a
 * per-corner rounded rectangle, a single-radius rounded rectangle or a plain rectangle. draw
 * shifts the bitmap back by half the blur margin plus dx and dy, and keeps it for getBitmap.
 */
package com.ju.jurapple.anim.beans;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.ju.view.base.ThemeUtils;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public class Shadow implements Observer {

    /**
     * When null, the shadow outline is a plain rectangle; the observer is registered only in the
     * constructor.
     */
    public Corner corner;
    /**
     * 模糊度
     */
    public float shadowBurl = 50f;
    /**
     * 平移量
     */
    public int dx = 0, dy = 20;
    public int width, height;
    /**
     * 阴影色
     */
    public int shadowColor = Color.parseColor("#66000000");
    public boolean isVertialGradient = false;
    private Path mPath = new Path();
    /**
     * Scales the blur radius into the bitmap margin: each side gets shadowBurl * padding_fact
     * pixels, e.g. 50 * 1.3 = 65.
     */
    public float padding_fact = 1.3f;
    public int backgroundStartColor;
    public int backgroundEndColor;

    public Shadow(Corner corner) {
        // Light theme uses a tighter, shorter shadow than the 50 blur and 20 vertical offset set
        // on the fields.
        if (ThemeUtils.isLightTheme()) {
            this.shadowBurl = 30;
            this.dy = 10;
        }
        this.corner = corner;
        if (corner != null)
            corner.addObserver(this);
    }

    public void setDx(int dx) {
        this.dx = dx;
    }

    public void setDy(int dy) {
        this.dy = dy;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Shadow shadow = (Shadow) o;
        // padding_fact and the background fields take no part in equality or hashCode.
        return width == shadow.width && height == shadow.height && Float.compare(shadow.shadowBurl, shadowBurl) == 0 && dx == shadow.dx && dy == shadow.dy && shadowColor == shadow.shadowColor && Objects.equals(corner, shadow.corner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, corner, shadowBurl, dx, dy, shadowColor);
    }

    public Bitmap createShadowBitmap(View view, int paddingleft, int paddingTop, int paddingBottom) {
        // Total extra width and height for the blur, e.g. 2 * 50 * 1.3 = 130, with half of it on
        // each side.
        float paddingB = 2 * shadowBurl * padding_fact;
        int width = view.getWidth() + paddingTop * 2;
        int height = view.getHeight() + paddingBottom * 2;
        Bitmap bm = Bitmap.createBitmap((int) (width + paddingleft + paddingB), (int) (height + paddingB), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bm);
        Path path = this.mPath;
        // The outline is shifted back by dx and dy so the shadow, cast forward by the same
        // amounts, lands inside the margin; with zero paddings and the defaults it starts at (65,
        // 45).
        RectF rect = new RectF(paddingB / 2 - dx - paddingleft - paddingTop * 2, paddingB / 2 - dy - paddingBottom,
                width + paddingleft + paddingB / 2 - dx - paddingTop - paddingleft, height + paddingB / 2 - dy - paddingBottom);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        // The fill is transparent, so only the blurred shadow cast by setShadowLayer leaves
        // visible pixels.
        paint.setShadowLayer(shadowBurl, dx, dy, shadowColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        if (corner != null) {
            if (corner.getRadii() != null) {
                path.reset();
                path.addRoundRect(rect, corner.getRadii(), Path.Direction.CW);
                canvas.drawPath(path, paint);
            } else {
                canvas.drawRoundRect(rect, corner.getRadius(), corner.getRadius(), paint);
            }
        } else {
            canvas.drawRect(rect, paint);
        }

        return bm;
    }

    public void setCorner(Corner corner) {
        this.corner = corner;

    }

    public void draw(Bitmap bitmap, Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        mBitmap = bitmap;
        // Undoes the margin added around the shape, e.g. -65 + dx and -65 + dy give (-65, -45)
        // with the defaults.
        float offset = -(shadowBurl * padding_fact);
        canvas.drawBitmap(bitmap, offset + dx, offset + dy, null);
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public String toString() {
        return "Shadow{" +
                "corner=" + corner +
                ", shadowBurl=" + shadowBurl +
                ", dx=" + dx +
                ", dy=" + dy +
                ", width=" + width +
                ", height=" + height +
                ", shadowColor=" + shadowColor +
                '}';
    }

    private Bitmap mBitmap;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public ColorStateList backgroundColor;
}
