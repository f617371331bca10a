/*
 * Renders a Lottie animation through an offscreen bitmap so it can be scaled, anchored and clipped
 * within a given area. setComposition and updateSize turn the composition bounds into a
 * density-independent size scaled by the layer, store it in the bean, and reallocate the bitmap
 * when the bean-scaled size changes. draw clears the bitmap and has the parent paint into it
 * through a scale-and-anchor matrix. It then copies the bitmap, centred, into rightBound under the
 * bean's clip, so resetBound must be called first.
 */
package com.ju.jurapple.anim.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.ju.jurapple.anim.beans.JuLayerDrawableBean;
import com.ju.jurapple.anim.beans.LayeredImage;
import com.ju.lib.utils.log.LogUtil;

public class JuLottieDrawable extends LottieDrawable {
    private static final String TAG = JuLottieDrawable.class.getName();
    private final JuLayerDrawableBean bean;
    private Bitmap output;
    private Canvas selfCanvas;
    private Rect rightBound;
    private LottieComposition composition;

    public JuLottieDrawable(JuLayerDrawableBean bean) {
        this.bean = bean;
    }

    @Override
    public boolean setComposition(LottieComposition composition) {
        boolean result = super.setComposition(composition);
        this.composition = composition;
        Rect rect = composition.getBounds();
        // E.g. bounds 300 px wide at density 2 with layer scaleX 1 give oriW 150; a bean scaleX of
        // 1.2 then needs a 180 px bitmap.
        float oriW = rect.width() / getDensity() * bean.layer.scaleX;
        float oriH = rect.height() / getDensity() * bean.layer.scaleY;
        if (oriW == 0 || oriH == 0) {
            // The parent has already taken the composition here; only the size and bitmap are left
            // unchanged.
            return false;
        }
        //原始宽和高
        bean.originW = oriW;
        bean.originH = oriH;
        if (output == null || output.getWidth() != (int) (bean.scaleX * oriW) || output.getHeight() != (int) (bean.scaleY * oriH)) {
            output = Bitmap.createBitmap((int) (bean.scaleX * oriW), (int) (bean.scaleY * oriH), Bitmap.Config.ARGB_8888);
            selfCanvas = new Canvas(output);
        }
        LogUtil.d(TAG, "setComposition", output.getWidth(), output.getHeight(), oriW, oriH);
        return result;
    }

    /**
     * Redoes the setComposition sizing with the current bean and layer scales; without a
     * composition it does nothing.
     */
    public void updateSize() {
        if (composition == null) {
            return;
        }
        Rect rect = composition.getBounds();
        float oriW = rect.width() / getDensity() * bean.layer.scaleX;
        float oriH = rect.height() / getDensity() * bean.layer.scaleY;
        if (oriW == 0 || oriH == 0) {
            return;
        }
        //原始宽和高
        bean.originW = oriW;
        bean.originH = oriH;
        if (output == null || output.getWidth() != (int) (bean.scaleX * oriW) || output.getHeight() != (int) (bean.scaleY * oriH)) {
            output = Bitmap.createBitmap((int) (bean.scaleX * oriW), (int) (bean.scaleY * oriH), Bitmap.Config.ARGB_8888);
            selfCanvas = new Canvas(output);
        }
        LogUtil.d(TAG, "updateView", output.getWidth(), output.getHeight(), oriW, oriH);
    }

    public void resetBound(Rect rightBound) {
        this.rightBound = rightBound;
    }

    @Override
    public void draw(Canvas canvas) {
        // Until a composition with a non-zero size has been set, nothing is drawn.
        if (selfCanvas == null) {
            return;
        }
        // Clearing first stops earlier frames from showing through transparent parts of this one.
        selfCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        extractedDraw(selfCanvas, this, bean.layer, bean.originW * bean.scaleX, bean.originH * bean.scaleY);  //缩放
        int rollbackCount = canvas.save();
        //流光缩放下裁切
        canvas.clipRect(bean.getClipBound(rightBound));
        // Centres the bitmap, e.g. a 200 px wide bound and a 180 px bitmap give a left offset of
        // 10.
        canvas.drawBitmap(output, (rightBound.width() - output.getWidth()) / 2f, (rightBound.height() - output.getHeight()) / 2f, null);
        canvas.restoreToCount(rollbackCount);
    }

    private void extractedDraw(Canvas canvas, Drawable drawable, LayeredImage.JuLayer layer, float writeW, float writeH) {
        // The matrix is owned by the bean and reused on every frame, hence the reset.
        Matrix matrix = bean.getDrawMatrix();
        matrix.reset();
        int oriBoundW = drawable.getBounds().width();
        int oriBoundH = drawable.getBounds().height();
        int oriBitmapW = output.getWidth();
        int oriBitmapH = output.getHeight();

        //1.X轴方向按指定长度缩放
        float sx = (writeW / oriBitmapW * oriBitmapW) / oriBoundW;
        //2.Y轴方向按指定长度缩放
        float sy = (writeH / oriBitmapH * oriBitmapH) / oriBoundH;
        //3.anchorX是结合x轴缩放以后坐标，justifyingW = (原始－缩放后)宽度
        float justifyingW = oriBitmapW - (oriBoundW * sx);
        float justifyingH = oriBitmapH - (oriBoundH * sy);
        // Leftover space is split by the layer pivot, e.g. 20 px left over with pivotX 0.5 shifts
        // by 10.
        float anchorX = justifyingW * layer.pivotX;
        float anchorY = justifyingH * layer.pivotY;
        matrix.setScale(sx, sy);
        matrix.postTranslate(Math.round(anchorX), Math.round(anchorY));
        int rollbackCount = canvas.save();
        canvas.concat(matrix);
        super.draw(canvas);
        canvas.restoreToCount(rollbackCount);
    }

    float getDensity() {
        // Uses the system display density, not that of any particular context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.density;
    }

}
