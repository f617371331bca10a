package com.ju.jurapple.anim.drawable;

import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.ju.jurapple.anim.beans.JuLayerDrawableBean;
import com.ju.jurapple.anim.beans.LayeredImage;
import com.ju.jurapple.anim.beans.LayeredImage.JuLayer;
import com.ju.jurapple.utils.HandlerHelper;
import com.ju.jurapple.utils.ReflectUtil;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class LayeredDrawable extends Drawable {
    private static final String TAG = LayeredDrawable.class.getCanonicalName();
    /**
     * Layers in paint order: index 0 is drawn first, so later beans cover earlier ones.
     */
    List<JuLayerDrawableBean> drawableBeanList = new ArrayList<>();
    /**
     * Held weakly so this drawable does not keep its view alive; methods that need the view return
     * early once it is gone.
     */
    private final WeakReference<View> target;
    /**
     * Records that playback was requested even if layers were not ready yet, so loaders that
     * finish later can start it.
     */
    private boolean mStarted = false;
    private boolean mIsReady = false;
    /**
     * Last container size given to updateSize; updateData zeroes it so the next updateSize call
     * always recomputes the scales.
     */
    int width = 0;
    int height = 0;

    public LayeredDrawable(View target) {
        this.target = new WeakReference<>(target);
    }

    /**
     * The host view serves as the Drawable.Callback for child layers, so their invalidations
     * redraw it; returns null once the view has been collected.
     */
    public Callback getDrawableTarget() {
        return target.get();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only board, GIF and SVGA layers take the full bounds here; Lottie layers get their
        // bounds through resetBound and updateSize.
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            if (bean.drawable instanceof BoardDrawable) {
                bean.drawable.setBounds(bounds);
            } else if (bean.drawable instanceof GifDrawable) {
                bean.drawable.setBounds(bounds);
            } else if (bean.drawable instanceof SVGADrawable) {
                bean.drawable.setBounds(bounds);
            }
        }
    }

    public void updateSize(int containW, int containH) {
        if (width == containW && containH == height) {
            return;
        }
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            // Scale maps the layer's design size onto the container: a 400x200 layer in a 1200x600
            // container gets scaleX = scaleY = 3.0. Layers without a positive design size keep
            // their previous scales.
            if (bean.layer != null
                    && bean.layer.width > 0 && bean.layer.height > 0) {
                bean.scaleX = containW * 1.0f / bean.layer.width;
                bean.scaleY = containH * 1.0f / bean.layer.height;
            }
            if (bean.drawable instanceof JuLottieDrawable) {
                ((JuLottieDrawable) bean.drawable).updateSize();
            }
        }
        width = containW;
        height = containH;
    }

    public void updateData(LayeredImage imageData) {
        View target = this.target.get();
        if (imageData == null || target == null) {
            return;
        }
        // stopAnimation clears mStarted, so the earlier value is saved and restored; a host that
        // was playing resumes once the new layers are ready.
        boolean started = mStarted;
        stopAnimation();
        mStarted = started;
        drawableBeanList.clear();
        mIsReady = false;
        width = 0;
        height = 0;
        // Order matters because it is also the paint order: background, then the board, then
        // foreground on top.
        appendDrawable(imageData.background, drawableBeanList, false);
        int radius = ResourceUtil.getDimen(target.getContext(), 12, com.ju.view.R.dimen.dimen_12);
        int boardWidth = ResourceUtil.getDimen(target.getContext(), 5, com.ju.view.R.dimen.dimen_5);
        BoardDrawable boardDrawable = new BoardDrawable(radius, boardWidth, target.getContext());
        boardDrawable.setLayeredImage(true);
        // The board bean has no layer, so the loading loop skips it and isReady never waits on it.
        drawableBeanList.add(new JuLayerDrawableBean(boardDrawable));
        appendDrawable(imageData.foreground, drawableBeanList, true);
        // Loads complete asynchronously; a layer whose type is not lottie, svga or gif keeps a
        // null drawable.
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            JuLayer data = bean.layer;
            if (data == null) {
                continue;
            }
            LogUtil.d(TAG, "start load ", data.src);
            if ("lottie".equals(data.type)) {
                createLottieDrawable(target, bean, data);
            } else if ("svga".equals(data.type)) {
                createSVGADrawable(target, bean, data);
            } else if ("gif".equals(data.type)) {
                createGifDrawable(target, bean, data);
            }
        }
    }

    private void appendDrawable(List<JuLayer> layersData, List<JuLayerDrawableBean> target, boolean top) {
        for (int i = 0; i < layersData.size(); i++) {
            JuLayer item = layersData.get(i);
            target.add(new JuLayerDrawableBean(item, top));
        }
    }

    private void createGifDrawable(View target, JuLayerDrawableBean bean, JuLayer item) {
        if (TextUtils.isEmpty(item.src)) {
            return;
        }
        try {
            if (item.src.startsWith("assert://")) {
                newGifDrawable(target.getContext().getAssets().openFd(item.src.substring(9)), item, bean);
            } else {
                GlideUtils.downloadOnly(target.getContext(), item.src, new ICustomTarget<File>() {
                    @Override
                    public void onResourceReady(File file, GlideAnimation<? super File> glideAnimation) {
                        newGifDrawable(file, item, bean);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void newGifDrawable(Object resource, JuLayer item, JuLayerDrawableBean bean) {
        LogUtil.d(TAG, "gif is ready", item.src);
        // Decoding runs on a pool thread; only the readiness check is posted back to the main
        // thread.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GifDrawable drawable = null;

                    if (resource instanceof File) {
                        drawable = new GifDrawable((File) resource);
                    } else if (resource instanceof AssetFileDescriptor) {
                        drawable = new GifDrawable((AssetFileDescriptor) resource);
                    } else {
                        return;
                    }
                    // A negative repeat loops forever (loop count 0); otherwise repeat counts
                    // extra plays, so repeat 2 gives 3 loops.
                    drawable.setLoopCount(item.repeat < 0 ? 0 : (item.repeat + 1));
                    drawable.setCallback(getDrawableTarget());
                    drawable.setBounds(getBounds());
                    // Intrinsic size times the layer's own scale becomes the base size that draw
                    // later multiplies by the container scale.
                    bean.originW = (int) (drawable.getIntrinsicWidth() * item.scaleX);
                    bean.originH = (int) (drawable.getIntrinsicHeight() * item.scaleY);
                    bean.drawable = drawable;
                    HandlerHelper.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ready2StartAnimation();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void createSVGADrawable(View target, JuLayerDrawableBean bean, JuLayer item) {
        if (TextUtils.isEmpty(item.src) || target == null) {
            return;
        }
        SVGAParser parser = new SVGAParser(target.getContext());
        try {
            SVGAParser.ParseCompletion completion = new SVGAParser.ParseCompletion() {

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    LogUtil.d(TAG, "svga is ready", item.src);

                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    drawable.setScaleType(ImageView.ScaleType.FIT_XY);
                    drawable.setBounds(getBounds());
                    drawable.setCallback(getDrawableTarget());
                    // Sets the library's private cleared field back to false through reflection;
                    // startAnimation and stopAnimation reset it the same way.
                    ReflectUtil.resetFieldValue(drawable, "cleared", false);
                    // Base size comes from the SVGA video size, scaled by the layer's own factors
                    // as in the GIF case.
                    bean.originW = (int) (drawable.getVideoItem().getVideoSize().getWidth() * item.scaleX);
                    bean.originH = (int) (drawable.getVideoItem().getVideoSize().getHeight() * item.scaleY);
                    bean.drawable = drawable;
                    ready2StartAnimation();
                }

                @Override
                public void onError() {

                }
            };
            if (item.src.startsWith("assert://")) {
                parser.decodeFromAssets(item.src.substring(9), completion, null);

            } else {
                // A source that is neither an asset nor a valid URL throws MalformedURLException,
                // which is printed, and the layer stays unloaded.
                parser.decodeFromURL(new URL(item.src), completion, null);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

    }

    private void createLottieDrawable(View target, JuLayerDrawableBean bean, JuLayer item) {
        if (TextUtils.isEmpty(item.src) || target == null) {
            return;
        }
        try {
            // Created before loading so the listener fills this same instance; it is given the
            // bean for its own sizing.
            JuLottieDrawable drawable = new JuLottieDrawable(bean);
            (item.src.startsWith("assert://") ?
                    LottieCompositionFactory.fromAsset(target.getContext(), item.src.substring(9)) :
                    LottieCompositionFactory.fromUrl(target.getContext(), item.src)
            ).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition composition) {
                    LogUtil.d(TAG, "lottie is ready", item.src);
                    drawable.setImagesAssetsFolder("/");
                    drawable.setComposition(composition);
                    // Repeat is passed straight to Lottie here, unlike the GIF loop count, which
                    // adds one.
                    drawable.setRepeatCount(item.repeat);
                    drawable.setCallback(getDrawableTarget());
                    drawable.resetBound(getBounds());

                    bean.drawable = drawable;
                    ready2StartAnimation();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A layer blocks readiness only if it is marked required and its drawable has not arrived.
     * Once true, the result is cached in mIsReady and returned without checking the layers again
     * until updateData clears it.
     */
    public boolean isReady() {
        if (mIsReady) {
            return true;
        }
        boolean ready = true;
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            if (bean.drawable == null && bean.layer != null && bean.layer.isRequired()) {
                ready = false;
                break;
            }
        }
        mIsReady = ready;
        return mIsReady;

    }

    /**
     * Each loader calls this when its layer arrives; playback starts only if a start was
     * requested, and startAnimation still waits for isReady.
     */
    private void ready2StartAnimation() {
        if (mStarted) {
            startAnimation();
        }
    }

    public void startAnimation() {
        if (isReady()) {
            // Stopping first cancels any running SVGA animators, so a restart does not leave two
            // animators driving one drawable.
            stopAnimation();
            for (int i = 0; i < drawableBeanList.size(); i++) {
                JuLayerDrawableBean bean = drawableBeanList.get(i);
                if (bean.drawable != null) {
                    if (bean.drawable instanceof GifDrawable) {
                        ((GifDrawable) bean.drawable).reset();
                    } else if (bean.drawable instanceof LottieDrawable) {
                        ((LottieDrawable) bean.drawable).start();
                    } else if (bean.drawable instanceof SVGADrawable) {
                        ReflectUtil.resetFieldValue(bean.drawable, "cleared", false);
                        startSVGA((SVGADrawable) bean.drawable, bean);
                    }
                }
            }
        }

        // Set even when layers are not ready, so a later ready2StartAnimation call starts
        // playback.
        mStarted = true;
    }

    public void stopAnimation() {
        mStarted = false;
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            if (bean.drawable != null) {
                if (bean.drawable instanceof GifDrawable) {
                    ((GifDrawable) bean.drawable).stop();
                } else if (bean.drawable instanceof LottieDrawable) {
                    ((LottieDrawable) bean.drawable).stop();
                } else if (bean.drawable instanceof SVGADrawable) {
                    // Listeners are removed as well as cancelling, so a stopped animator can no
                    // longer push frames into the drawable.
                    if (bean.mSVGAAnimator != null) {
                        bean.mSVGAAnimator.cancel();
                        bean.mSVGAAnimator.removeAllUpdateListeners();
                    }
                    ((SVGADrawable) bean.drawable).stop();
                    ReflectUtil.resetFieldValue(bean.drawable, "cleared", false);

                }
            }
        }
    }

    private void startSVGA(final SVGADrawable drawable, final JuLayerDrawableBean bean) {
        SVGAVideoEntity videoItem = drawable.getVideoItem();
        // SVGA playback is driven by a ValueAnimator stepping the frame index from 0 to frames-1;
        // for 30 frames at 15 fps the duration is 31 * (1000 / 15 = 66) = 2046 ms.
        ValueAnimator mSVGAAnimator = ValueAnimator.ofInt(0, videoItem.getFrames() - 1);
        mSVGAAnimator.setInterpolator(new LinearInterpolator());
        mSVGAAnimator.setDuration((videoItem.getFrames() + 1) * (1000L / videoItem.getFPS()));
        // The layer's repeat becomes the animator's repeat count, where -1 means repeat without
        // end.
        mSVGAAnimator.setRepeatCount(bean.layer.repeat);
        mSVGAAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each tick writes the frame index into the drawable's currentFrame field and
                // invalidates it so the view redraws.
                resetFrameFieldValue(bean, drawable, animation.getAnimatedValue());
                drawable.invalidateSelf();
            }
        });
        mSVGAAnimator.start();
        bean.mSVGAAnimator = mSVGAAnimator;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    float getDensity() {
        // Uses the system display metrics rather than the host view's own context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        View target = this.target.get();
        if (target == null) {
            return;
        }
        for (int i = 0; i < drawableBeanList.size(); i++) {
            JuLayerDrawableBean bean = drawableBeanList.get(i);
            // Lottie layers position themselves and draw directly; other beans with a layer go
            // through the scale matrix, and beans without one (the board) draw at their bounds.
            if (bean.drawable instanceof JuLottieDrawable) {
                bean.drawable.draw(canvas);
            } else if (bean.drawable != null && bean.layer != null) {
                // Draw size is the loader's base size times the container scale from updateSize.
                extractedDraw(target, canvas, bean, bean.drawable, bean.layer, bean.originW * bean.scaleX, bean.originH * bean.scaleY);
            } else if (bean.drawable != null) {
                bean.drawable.draw(canvas);
            }
        }
    }

    private void extractedDraw(View target, Canvas canvas, JuLayerDrawableBean bean, Drawable drawable, JuLayer layer, float originWidth, float originHeight) {
        int count;
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getCurrentFrameIndex();
        }

        // The matrix belongs to the bean and is reused each frame, so it is reset first.
        Matrix matrix = bean.getDrawMatrix();
        matrix.reset();
        int drawableW = drawable.getBounds().width();
        int drawableH = drawable.getBounds().height();
        int targetW = target.getWidth();
        int targetH = target.getHeight();

        // Scale turns the drawable's bounds size into the requested draw size.
        float scaleW = (originWidth / targetW * targetW) / drawableW;
        float scaleH = (originHeight / targetH * targetH) / drawableH;

        // Pivot places the scaled drawable in the leftover space: with a 1000-wide target,
        // 600-wide drawn size and pivotX 0.5, dx = 400 * 0.5 = 200.
        float offset_dx = (targetW - (drawableW * scaleW)) * layer.pivotX;
        float offset_dy = (targetH - (drawableH * scaleH)) * layer.pivotY;

        matrix.setScale(scaleW, scaleH);
        matrix.postTranslate(Math.round(offset_dx), Math.round(offset_dy));


        // Save and restore keep this layer's clip and matrix from affecting later layers; a
        // failure inside one layer's draw is logged so the rest still paint.
        count = canvas.save();
        canvas.clipRect(bean.getClipBound(getBounds()));
        canvas.concat(matrix);
        try {
            drawable.draw(canvas);
        } catch (Exception e) {
            LogUtil.e(TAG, "layered error", layer, e.getLocalizedMessage());
        }
        canvas.restoreToCount(count);
    }

    /**
     * Looks up the currentFrame field once per bean and caches it in mSVGAFrameField; later calls
     * only set the value. On a reflection error the frame stays unchanged.
     */
    public static void resetFrameFieldValue(JuLayerDrawableBean bean, Object target, Object value) {
        try {
            if (bean.mSVGAFrameField == null) {
                bean.mSVGAFrameField = target.getClass().getDeclaredField("currentFrame");
                bean.mSVGAFrameField.setAccessible(true);
            }
            // 反射改变对应属性的值
            bean.mSVGAFrameField.set(target, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
