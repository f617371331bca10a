/*
 * Rounds some or all corners of views, canvases and bitmaps, picking the corners from a
 * corner-type code given as one of the int constants or as a GlideUtils.CornerType. Views get a
 * ViewOutlineProvider and clip-to-outline on API 21 and newer. Canvases are clipped to a path, and
 * bitmaps are redrawn through a BitmapShader along a path or a round rect. The paths for canvases
 * and bitmaps come from the shared JuRoundRectUtil instance. Most entry points first ask
 * AnimationController whether round corners are supported, and do nothing or hand back the input
 * when they are not; overloads that delegate to a needCheckSupport variant pass true.
 */
package com.ju.view.round;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CornerManager {
    /**
     * Corner-type codes: ALL rounds all four corners, the single-corner values round one corner,
     * and LEFT, TOP, RIGHT and BOTTOM round the two corners on that side; NONE makes the view clip
     * a no-op and gives square paths elsewhere.
     */
    public static final int NONE = 0;
    public static final int ALL = 1;
    public static final int LEFT_TOP = 2;
    public static final int RIGHT_TOP = 3;
    public static final int RIGHT_BOTTOM = 4;
    public static final int LEFT_BOTTOM = 5;
    public static final int LEFT = 6;
    public static final int TOP = 7;
    public static final int RIGHT = 8;
    public static final int BOTTOM = 9;

    /**
     * Source-only marker for int parameters that hold one of the constants above; it declares no
     * allowed values, so it does not restrict what callers pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CornerType {
    }

    public static void clipCorner(View view, @CornerType int cornerType, int radius) {
        clipCorner(view, cornerType, radius, true);
    }

    /**
     * A null view or NONE returns before the view is touched, and below API 21 nothing happens
     * because outline clipping starts at that level. The provider is installed before clipping is
     * switched on, so the first outline query already sees the corner type.
     */
    public static void clipCorner(View view, @CornerType int cornerType, int radius, boolean needCheckSupport) {
        if (view == null || cornerType == NONE) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
                return;
            }
            makeOutlineProvider(view, cornerType, radius);
            view.setClipToOutline(true);
        }
    }

    // The outline is enlarged by the radius on the sides whose corners stay square,
    // so only the wanted corners end up rounded inside the view bounds.
    private static void makeOutlineProvider(final View view, final @CornerType int cornerType, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                switch (cornerType) {
                    case NONE:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0f);
                        break;
                    case ALL:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        break;
                    case LEFT_TOP:
                        // Example: a 100x50 view with radius 10 gets the rect 0,0,110,60, so the
                        // rounded right and bottom corners lie outside the view and only the
                        // top-left curve shows.
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight() + radius, radius);
                        break;
                    case RIGHT_TOP:
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case RIGHT_BOTTOM:
                        outline.setRoundRect(-radius, -radius, view.getWidth(), view.getHeight(), radius);
                        break;
                    case LEFT_BOTTOM:
                        outline.setRoundRect(0, -radius, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case LEFT:
                        // Only the right edge is pushed out, so both left corners stay round; for
                        // the 100x50 view with radius 10 the rect is 0,0,110,50.
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case TOP:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case RIGHT:
                        // For the same 100x50 view the rect is -10,0,100,50: the left corners fall
                        // outside the bounds, leaving the right pair round.
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight() , radius);
                        break;
                    case BOTTOM:
                        outline.setRoundRect(0, -radius, view.getWidth(), view.getHeight() , radius);
                        break;
                }
            }
        });
    }

    //====================== Provider GlideUtils.CornerType========================
    public static void clipCorner(View view, GlideUtils.CornerType cornerType, int radius) {
        clipCorner(view, cornerType, radius, true);
    }

    /**
     * Same checks as the int variant: a null view or NONE returns early, API levels below 21 do
     * nothing, and the support check is skipped only when needCheckSupport is false.
     */
    public static void clipCorner(View view, GlideUtils.CornerType cornerType, int radius, boolean needCheckSupport) {
        if (view == null || cornerType == GlideUtils.CornerType.NONE) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
                return;
            }
            makeGlideUtilsProvider(view, cornerType, radius);
            view.setClipToOutline(true);
        }
    }

    /**
     * Same outline geometry as makeOutlineProvider, keyed by the GlideUtils enum; values outside
     * the listed cases set no shape on the outline.
     */
    private static void makeGlideUtilsProvider(final View view, final GlideUtils.CornerType cornerType, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                switch (cornerType) {
                    case NONE:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0f);
                        break;
                    case ALL:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                        break;
                    case LEFT_TOP:
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight() + radius, radius);
                        break;
                    case RIGHT_TOP:
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case RIGHT_BOTTOM:
                        outline.setRoundRect(-radius, -radius, view.getWidth(), view.getHeight(), radius);
                        break;
                    case LEFT_BOTTOM:
                        outline.setRoundRect(0, -radius, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case LEFT:
                        outline.setRoundRect(0, 0, view.getWidth() + radius, view.getHeight(), radius);
                        break;
                    case TOP:
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
                        break;
                    case RIGHT:
                        outline.setRoundRect(-radius, 0, view.getWidth(), view.getHeight() , radius);
                        break;
                    case BOTTOM:
                        outline.setRoundRect(0, -radius, view.getWidth(), view.getHeight() , radius);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //====================== Drawable of Canvas========================

    public static void clipCorner(Canvas canvas, @CornerType int cornerType, int radius, Rect rect) {
        clipCorner(canvas, cornerType, radius, rect, true);
    }

    /**
     * Intersects the canvas clip with the corner path built from rect, so only drawing done after
     * this call is shaped; a caller that needs the full canvas again must save and restore around
     * it. A null canvas or an unsupported device leaves the clip unchanged.
     */
    public static void clipCorner(Canvas canvas, @CornerType int cornerType, int radius, Rect rect, boolean needCheckSupport) {
        if (canvas == null) {
            return;
        }
        if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
            return;
        }
        canvas.clipPath(getClipPath(cornerType, radius, rect));
    }

    /**
     * Maps a corner type to the four radii that JuRoundRectUtil takes in the order top-left,
     * top-right, bottom-right, bottom-left; for example, BOTTOM passes 0,0,radius,radius. NONE and
     * unknown codes give a square path with radius 0, and no support check happens here.
     */
    public static Path getClipPath(@CornerType int cornerType, int radius, Rect rect) {
        switch (cornerType) {
            case NONE:
            default:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f);
            case ALL:
                return JuRoundRectUtil.getInstance().getPath(rect, radius);
            case LEFT_TOP:
                return JuRoundRectUtil.getInstance().getPath(rect, radius, 0f, 0f, 0f);
            case RIGHT_TOP:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f, radius, 0f, 0f);
            case RIGHT_BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f, 0f, radius, 0f);
            case LEFT_BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f, 0f, 0f, radius);
            case LEFT:
                return JuRoundRectUtil.getInstance().getPath(rect, radius, 0f, 0f, radius);
            case TOP:
                return JuRoundRectUtil.getInstance().getPath(rect, radius, radius, 0f, 0f);
            case RIGHT:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f, radius, radius, 0f);
            case BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect, 0f, 0f, radius, radius);
        }
    }

    /**
     * RectF counterpart of the canvas clip; it has no needCheckSupport flag and always consults
     * AnimationController first.
     */
    public static void clipCorner(Canvas canvas, @CornerType int cornerType, int radius, RectF rect1) {
        if (canvas == null) {
            return;
        }
        if (!AnimationController.instance().isSupportRoundCorner()) {
            //not support
            return;
        }
        canvas.clipPath(getClipPathF(cornerType, radius, rect1));
    }

    /**
     * Same corner-to-radii mapping as getClipPath, applied to a float rect so fractional bounds
     * are kept.
     */
    public static Path getClipPathF(@CornerType int cornerType, int radius, RectF rect1) {
        switch (cornerType) {
            case NONE:
            default:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f);
            case ALL:
                return JuRoundRectUtil.getInstance().getPath(rect1, radius);
            case LEFT_TOP:
                return JuRoundRectUtil.getInstance().getPath(rect1, radius, 0f, 0f, 0f);
            case RIGHT_TOP:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f, radius, 0f, 0f);
            case RIGHT_BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f, 0f, radius, 0f);
            case LEFT_BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f, 0f, 0f, radius);
            case LEFT:
                return JuRoundRectUtil.getInstance().getPath(rect1, radius, 0f, 0f, radius);
            case TOP:
                return JuRoundRectUtil.getInstance().getPath(rect1, radius, radius, 0f, 0f);
            case RIGHT:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f, radius, radius, 0f);
            case BOTTOM:
                return JuRoundRectUtil.getInstance().getPath(rect1, 0f, 0f, radius, radius);
        }
    }

    //======================Bitmap clipping========================
    public static void clipBitmap(Bitmap bpImg, Bitmap bp, @CornerType int cornerType, int radius) {
        clipBitmap(bpImg, bp, cornerType, radius, true);
    }

    /**
     * Paints bpImg into bp through a clamped BitmapShader, filled along the corner shape sized to
     * bpImg, so pixels of bp outside that shape keep whatever they held. ALL uses
     * Canvas.drawRoundRect with equal x and y radii instead of the JuRoundRectUtil path. A null
     * bitmap or an unsupported device returns without drawing, and exceptions thrown while drawing
     * are logged, not rethrown.
     */
    public static void clipBitmap(Bitmap bpImg, Bitmap bp, @CornerType int cornerType, int radius, boolean needCheckSupport) {
        if (bpImg == null || bp == null) {
            return;
        }
        if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
            return;
        }
        Canvas cx = new Canvas(bp);
        Paint photoPaint = new Paint();
        photoPaint.setShader(new BitmapShader(bpImg, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        photoPaint.setAntiAlias(true);
        try{
            if(cornerType != ALL){
                cx.drawPath(getClipPath(cornerType, radius, new Rect(0, 0, bpImg.getWidth(), bpImg.getHeight())), photoPaint);
            }else{
                RectF rectF = new RectF(0,0,bpImg.getWidth(), bpImg.getHeight());
                cx.drawRoundRect(rectF, radius, radius, photoPaint);
            }
        }catch (Exception e){
            LogUtil.e("CornerManager", "clipBitmap exception: ", e);
        }
    }

    public static Bitmap createClipBitmap(Bitmap bpImg, @CornerType int cornerType, int radius) {
        return createClipBitmap(bpImg, cornerType, radius, true);
    }

    /**
     * Returns null for a null input, and the same bpImg object, unrounded, when support is
     * lacking. Otherwise it allocates a new ARGB_8888 bitmap of the same size, which starts fully
     * transparent, so the cut-off corners stay transparent after clipBitmap draws into it.
     */
    public static Bitmap createClipBitmap(Bitmap bpImg, @CornerType int cornerType, int radius, boolean needCheckSupport) {
        if (bpImg != null) {
            if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
                return bpImg;
            }
            Bitmap bp = Bitmap.createBitmap(bpImg.getWidth(), bpImg.getHeight(), Bitmap.Config.ARGB_8888);
            clipBitmap(bpImg, bp, cornerType, radius, needCheckSupport);
            return bp;
        }
        return null;
    }

    public static Bitmap createTargetClipBp(Bitmap bp, int targetWidthDp, int targetHeightDp,
                                            @CornerType int cornerType, int radiusDp) {
        return createTargetClipBp(bp, targetWidthDp, targetHeightDp, cornerType, radiusDp, true);
    }

    /**
     * The support check runs before the null check, so on unsupported devices a null bp comes back
     * as null and a real one comes back unscaled. A non-positive target keeps the source size and
     * a negative radius becomes 0. The Dp-named values are used directly as pixel counts, with no
     * density conversion.
     */
    public static Bitmap createTargetClipBp(Bitmap bp, int targetWidthDp, int targetHeightDp,
                                            @CornerType int cornerType, int radiusDp, boolean needCheckSupport) {
        if (needCheckSupport && !AnimationController.instance().isSupportRoundCorner()) {
            return bp;
        }
        if (bp == null) {
            return null;
        }
        if (targetWidthDp <= 0) {
            targetWidthDp = bp.getWidth();
        }
        if (targetHeightDp <= 0) {
            targetHeightDp = bp.getHeight();
        }
        if (radiusDp < 0) {
            radiusDp = 0;
        }
        // Example: a 200x100 source with a 100x100 target gives scaleX 0.5 and scaleY 1.0, so the
        // filtered copy is 100x100 before its corners are cut.
        float scaleX = (float) targetWidthDp / (float) bp.getWidth();
        float scaleY = (float) targetHeightDp / (float) bp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
        return createClipBitmap(bp, cornerType, radiusDp, needCheckSupport);
    }

    /**
     * Starts the Glide load into the view and then installs the outline clip; because the clip
     * lives on the view, it shapes whatever image the load sets later. radiusDp reaches the
     * outline as a pixel radius.
     */
    public static void loadImageView(Context context, String url, int defaultRes, ImageView imageView, GlideUtils.CornerType cornerType, int radiusDp) {
        GlideUtils.loadImageView(context, url, defaultRes, imageView);
        clipCorner(imageView, cornerType, radiusDp);
    }
}
