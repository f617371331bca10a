/*
 * Stacks animated layers described by a LayeredImage (Lottie, SVGA and GIF children) under and
 * over a BoarderView, each child tagged with its JuLayer. Each child is sized in onMeasure from
 * its loaded animation's natural size times the layer scale, and placed in onLayout by the layer's
 * pivot fractions. Loading is asynchronous: each load callback marks its layer ready and calls
 * checkStartPlay, which starts every child once all required layers are ready. Focus changes start
 * or stop playback, and the Lottie source URLs recorded on creation are removed from Lottie's
 * composition cache when the view is detached.
 */
package com.ju.jurapple.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.ju.jurapple.anim.beans.LayeredImage;
import com.ju.jurapple.anim.beans.LayeredImage.JuLayer;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LayeredImageView extends RelativeLayout {

    /**
     * True once checkStartPlay has started the children; it keeps later load callbacks from
     * restarting them until stopPlay or startPlay clears it.
     */
    private boolean isStarted;

    /**
     * When true the outline is a plain rectangle, otherwise a rounded rectangle with a 15 px
     * radius; it starts false.
     */
    private boolean bClipRect;

    public LayeredImageView(Context context) {
        super(context);
    }

    public LayeredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayeredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The RelativeLayout pass sets this view's own size, then each child is measured again
        // here, so these specs replace the ones RelativeLayout gave the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayeredImage.JuLayer juLayer = (LayeredImage.JuLayer) view.getTag();
            if (view instanceof LottieAnimationView) {
                LottieComposition composition = ((LottieAnimationView) view).getComposition();
                if (composition != null
                        && composition.getBounds() != null
                        && juLayer != null) {
                    Rect bounds = composition.getBounds();
                    // The composition bounds are divided by density before scaling, e.g. bounds
                    // 300 px wide, density 2 and scaleX 1.5 give 150 × 1.5 = 225 px, measured
                    // exactly.
                    int width = (int) ((bounds.width() / getDensity()) * juLayer.scaleX);
                    int height = (int) ((bounds.height() / getDensity()) * juLayer.scaleY);
                    int widthMode = MeasureSpec.EXACTLY;
                    int heightMode = MeasureSpec.EXACTLY;
                    view.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
                } else {
                    // Until the composition loads, or for an untagged Lottie view, the child
                    // simply takes the parent's specs.
                    view.measure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (view instanceof GifImageView
                    && ((((GifImageView) view).getDrawable()) instanceof GifDrawable)) {
                GifDrawable gifFromResource
                        = (GifDrawable) ((((GifImageView) view).getDrawable()));
                // The GIF and SVGA branches read juLayer without a null check, relying on the tag
                // that addGifView and addSVGAView always set; e.g. a 200 px wide GIF with scaleX
                // 0.5 is measured at 100 px.
                int width = (int) (gifFromResource.getIntrinsicWidth() * juLayer.scaleX);
                int height = (int) (gifFromResource.getIntrinsicHeight() * juLayer.scaleY);
                int widthMode = MeasureSpec.EXACTLY;
                int heightMode = MeasureSpec.EXACTLY;
                view.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
            } else if (view instanceof SVGAImageView
                    && ((SVGAImageView) view).getDrawable() instanceof SVGADrawable) {
                SVGADrawable svgaDrawable
                        = (SVGADrawable) ((ImageView) view).getDrawable();
                int width = (int) (svgaDrawable.getVideoItem().getVideoSize().getWidth() * juLayer.scaleX);
                int height = (int) (svgaDrawable.getVideoItem().getVideoSize().getHeight() * juLayer.scaleY);
                int widthMode = MeasureSpec.EXACTLY;
                int heightMode = MeasureSpec.EXACTLY;
                view.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
            } else {
                // This covers the BoarderView and an SVGA view whose decode has not finished, so
                // both fill the parent's specs.
                view.measure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayeredImage.JuLayer juLayer = (LayeredImage.JuLayer) view.getTag();
            if (juLayer != null) {
                int childW = view.getMeasuredWidth();
                int childH = view.getMeasuredHeight();
                // The pivot is a fraction of the free space: with a parent 1000 px wide, a child
                // 200 px wide and pivotX 0.5 the left edge is 400, centring it, while 0 and 1 pin
                // it to the left and right edges; a child wider than the parent gets a negative
                // offset.
                int cl = (int) ((measuredWidth - childW) * juLayer.pivotX);
                int ct = (int) ((measuredHeight - childH) * juLayer.pivotY);
                view.layout(cl, ct, cl + view.getMeasuredWidth(), ct + view.getMeasuredHeight());
            } else {
                // Untagged children such as the BoarderView sit at the top-left corner with their
                // measured size, and RelativeLayout's layout rules are not applied to any child.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
        }
    }

    /**
     * Children are only appended, never removed, and the add order sets the stacking: background
     * layers first, then the BoarderView, then foreground layers on top. The background and
     * foreground lists must be non-null.
     */
    public void updateData(LayeredImage data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.background.size(); i++) {
            addMediaView(data.background.get(i));
        }
        BoarderView view = new BoarderView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, lp);
        for (int i = 0; i < data.foreground.size(); i++) {
            addMediaView(data.foreground.get(i));
        }
    }

    /**
     * Types other than the three strings are ignored. Any exception thrown while setting up a
     * layer is printed, and only that layer is skipped.
     */
    private void addMediaView(JuLayer juLayer) {
        try {
            if ("lottie".equals(juLayer.type)) {
                addLottieView(juLayer);
            } else if ("svga".equals(juLayer.type)) {
                addSVGAView(juLayer);
            } else if ("gif".equals(juLayer.type)) {
                addGifView(juLayer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            startPlay();
        } else {
            stopPlay();
        }
    }

    /**
     * The file is downloaded first and the GifImageView is created only in the callback. It is
     * appended when the download finishes, so it stacks above whatever children exist at that
     * moment. Until then it is not a child, so isReady does not count it.
     */
    private void addGifView(JuLayer item) throws IOException {
        GlideUtils.downloadOnly(getContext(), item.src, new ICustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                try {
                    GifDrawable drawable = new GifDrawable(resource);
                    GifImageView imageView = new GifImageView(getContext());
                    // A negative repeat becomes loop count 0, which GifDrawable treats as endless;
                    // otherwise repeat counts extra plays, e.g. repeat 2 gives 3 loops.
                    drawable.setLoopCount(item.repeat < 0 ? 0 : item.repeat + 1);
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(item);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    addView(imageView, lp);
                    setClipPath(imageView, item);
                    item.setReady(true);
                    checkStartPlay();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Source URLs of the Lottie layers, used as cache keys in onDetachedFromWindow; the same URL
     * can appear more than once.
     */
    private List<String> mLottieList = new ArrayList<>();

    /**
     * The view is added at once with no drawable, so until decoding completes it is measured with
     * the parent's specs and its layer stays unready.
     */
    private void addSVGAView(JuLayer item) {
        SVGAImageView svgaImageView = new SVGAImageView(getContext());
        svgaImageView.setLoops(item.repeat < 0 ? 0 : item.repeat + 1);
        svgaImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromURL(new URL(item.src), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(drawable);
                    // The drawable now exists, and requestLayout makes onMeasure size the view
                    // from the video size.
                    svgaImageView.requestLayout();
                    item.setReady(true);
                    checkStartPlay();
                }

                @Override
                public void onError() {

                }
            }, null);
        } catch (MalformedURLException e) {
            // On a malformed URL the view is still added below but never becomes ready, so a
            // required layer of this kind keeps playback from starting.
            e.printStackTrace();
        }
        svgaImageView.setTag(item);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(svgaImageView, lp);
        setClipPath(svgaImageView, item);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < mLottieList.size(); i++) {
            // Reflection reaches the cache's private "cache" field and drops the entry for each
            // recorded URL.
            clearCache(LottieCompositionCache.getInstance(), "cache", mLottieList.get(i));
        }
    }

    private void addLottieView(JuLayer item) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
        lottieAnimationView.setAnimationFromUrl(item.src);
        // The raw repeat value is passed here, unlike the +1 used for GIF and SVGA, because Lottie
        // counts repeats after the first play.
        lottieAnimationView.setRepeatCount(item.repeat);
        lottieAnimationView.setRepeatMode(LottieDrawable.RESTART);
        lottieAnimationView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                item.setReady(true);
                checkStartPlay();
            }
        });
        lottieAnimationView.setTag(item);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(lottieAnimationView, lp);
        setClipPath(lottieAnimationView, item);
        // Recorded so the cached composition for this URL can be removed when the view is
        // detached.
        mLottieList.add(item.src);
    }

    private void setClipPath(View view, JuLayer item) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Each clip flag moves that outline edge to the parent's edge in child
                // coordinates, and getWidth and getHeight here are this LayeredImageView's. E.g. a
                // child whose left is -50 in a parent 1000 px wide gets outline left 50 and right
                // 1050, hiding the part past the parent.
                Rect rect = new Rect(
                        item.clipLeft() ? Math.max(0, -view.getLeft()) : 0,
                        item.clipTop() ? Math.max(0, -view.getTop()) : 0,
                        item.clipRight() ? getWidth() + Math.abs(view.getLeft()) : view.getWidth(),
                        item.clipBottom() ? getHeight() + Math.abs(view.getTop()) : view.getHeight());
                if (bClipRect) {
                    outline.setRect(rect);
                } else {
                    outline.setRoundRect(rect, 15);
                }
            }
        });
    }

    // Removes the given key from an LruCache held in a (private) field of the object, via reflection.
    public static void clearCache(Object object, String field, String key) {
        // A missing field or denied access is only printed, and a field value that is not an
        // androidx LruCache is left alone.
        try {
            Field f = object.getClass().getDeclaredField(field);
            f.setAccessible(true);
            Object obj = f.get(object);
            if (obj instanceof LruCache) {
                ((LruCache) obj).remove(key);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    private boolean isReady() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children without a JuLayer tag, such as the BoarderView, never block readiness.
            if (!(child.getTag() instanceof JuLayer)) {
                continue;
            }
            JuLayer juLayer = (JuLayer) child.getTag();
            // Only a layer that is both required and not yet ready returns false, so with no
            // tagged children the result is true.
            if (!juLayer.isReady() && juLayer.isRequired()) {
                return false;
            }
        }
        return true;
    }

    private void checkStartPlay() {
        // Every load callback calls this, so the last required layer to finish triggers the start.
        // Once isStarted is set, layers that finish later are not started here.
        if (!isStarted && isReady()) {
            isStarted = true;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof LottieAnimationView) {
                    ((LottieAnimationView) child).playAnimation();
                } else if (child instanceof ImageView
                        && ((ImageView) child).getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) ((ImageView) child).getDrawable()).stop();
                    ((GifDrawable) ((ImageView) child).getDrawable()).start();
                } else if (child instanceof SVGAImageView) {
                    ((SVGAImageView) child).startAnimation();
                }
            }
        }
    }

    private void stopPlay() {
        // Clearing the flag lets the next checkStartPlay start the children again.
        isStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LottieAnimationView) {
                ((LottieDrawable) ((LottieAnimationView) child).getDrawable()).stop();
            } else if (child instanceof ImageView
                    && ((ImageView) child).getDrawable() instanceof GifDrawable) {
                ((GifDrawable) ((ImageView) child).getDrawable()).stop();
            } else if (child instanceof SVGAImageView) {
                ((SVGAImageView) child).stopAnimation();
            }
        }
    }

    public void startPlay() {
        // Clearing the flag forces a fresh start even if playback is running. If layers are still
        // loading, the start waits for their callbacks.
        isStarted = false;
        checkStartPlay();
    }

    float getDensity() {
        // The system display density, used in onMeasure to convert Lottie composition bounds
        // before scaling.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
