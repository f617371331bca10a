/*
 * Animates each tagged ViewPager page through one page-sized swipe with a short slide and a fade
 * instead of the pager's full-width scroll. transformPage keeps a Pos per view tag in hashMap,
 * fixed at the page's first in-range call. From it, every later call derives whether the page
 * enters or leaves, its direction and its progress, and turns these into an alpha and a
 * translationX. doTransform applies them, and a JuPagerTransformerListener page may take over the
 * alpha. When progress reaches a full page or zero, or the page passes -1 or 1, transformerOver
 * resets translation and alpha and drops the entry.
 */
package com.ju.jurapple.viewpager;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class JuPagerTransformer implements ViewPager.PageTransformer {

    /**
     * 退出自身的位移距离
     */
    private int transXOut = 100;
    /**
     * 进入自身的位移距离
     */
    private int transXIn = 312;
    /**
     * 整个转场动画的时间
     */
    private float duration = 250;
    /**
     * 透明度动画的时间
     */
    private int alphaDuration1 = 100;
    /**
     * Alpha time for leaving pages; alphaDuration1 serves entering ones.
     */
    private int alphaDuration2 = 250;

    /**
     * 进入自身动画的时间
     */
    private int transDurationIn = 250;

    /**
     * 透明度插值器
     */
    private Interpolator mAlphaInterpolator = new LinearInterpolator();
    /**
     * 退出自身插值器
     */
    private Interpolator mTransInterpolatorOut = new DecelerateInterpolator();
    /**
     * 进入自身插值器
     */
    private Interpolator mTransInterpolatorIn = new DecelerateInterpolator();
    /**
     * Keyed by view tag, so pages with equal tags share one entry.
     */
    private final HashMap<Object, Pos> hashMap = new HashMap<>();

    /**
     * 透明度动画时间
     *
     * @param alphaDuration
     */
    public void setAlphaDuration(int alphaDuration) {
        this.alphaDuration1 = alphaDuration;
        this.alphaDuration2 = alphaDuration;
    }

    /**
     * 透明度进入动画时间
     *
     * @param alphaDuration
     */
    public void setAlphaDuration1(int alphaDuration) {
        this.alphaDuration1 = alphaDuration;
    }

    /**
     * 透明度退出动画时间
     *
     * @param alphaDuration
     */
    public void setAlphaDuration2(int alphaDuration) {
        this.alphaDuration2 = alphaDuration;
    }

    public void setTotalDuration(int duration) {
        // Both change together, so xPercent in transformPage stays equal to the raw progress.
        this.transDurationIn = duration;
        this.duration = duration;
    }

    /**
     * 设置几个插值器，传入null的插值器保持原值不变
     *
     * @param alphaInterpolator
     * @param inInterpolator     进入页面的时候平移动画插值器
     * @param notSeenInterpolator 退出页面的时候平移动画插值器
     */
    public void setInterInterpolator(Interpolator alphaInterpolator, Interpolator inInterpolator, Interpolator notSeenInterpolator) {
        if (alphaInterpolator != null) {
            mAlphaInterpolator = alphaInterpolator;
        }
        if (inInterpolator != null) {
            mTransInterpolatorIn = inInterpolator;
        }
        if (notSeenInterpolator != null) {
            mTransInterpolatorOut = notSeenInterpolator;
        }
    }

    /**
     * 设置退出自身位移距离
     *
     * @param transXOut
     */
    public void setDisOut(int transXOut) {
        this.transXOut = transXOut;
    }

    /**
     * 设置进入自身位移距离
     *
     * @param transXIn
     */
    public void setDisIn(int transXIn) {
        this.transXIn = transXIn;
    }

    @Override
    public void transformPage(View view, float v) {
        if (view.getTag() == null) return;
        // Every tagged page hears its raw offset, even outside -1..1.
        if (view instanceof JuPagerTransformerListener) {
            ((JuPagerTransformerListener) view).pageAnimationRunning(v);
        }
        final Object tag = view.getTag();

        if (v < -1 || v > 1) {
            transformerOver(view,true);
            return;
        }

        Pos pos = hashMap.get(tag);
        if (pos == null) {
            // The start is the nearest whole position (0.7 gives 1). A first call exactly on -1, 0
            // or 1 has no progress yet and returns, and a centred page is made opaque first.
            pos = new Pos(Math.round(v), view.getLayerType());
            hashMap.put(tag, pos);
            if (v == 0) view.setAlpha(1);
            if (Math.abs(pos.start - v) == 0f) return;
        }
        //进入动画
        if (pos.isPageIn(v)) {
            // Progress is scaled by duration over alphaDuration1, then interpolated and clamped:
            // with the defaults 250 over 100, progress 0.2 gives alpha 0.5 and 0.4 or more gives
            // 1.
            float alphaPercent = pos.getPercent(v) * duration / alphaDuration1;
            float alpha = Math.min(Math.max(0f, mAlphaInterpolator.getInterpolation(alphaPercent)), 1f);
            float xPercent = pos.getPercent(v) * duration / transDurationIn;
            float translationXPercent = pos.direction(v) * pos.getPercent(v) * view.getWidth();
            // ViewPager already shifts the page by v times its width; translationXPercent minus
            // this value cancels that and leaves a net offset of direction*(1-I)*transXIn. With
            // width 1000, start 1, v 0.5 and a decelerating I(0.5) of 0.75, translationX is 500 -
            // 922 = -422, so the page sits 78 px from place rather than 500.
            float xPercentPX = pos.direction(v) * (view.getWidth() - ((1 - mTransInterpolatorIn.getInterpolation(xPercent)) * transXIn));
            doTransform(view, pos.isPageIn(v), pos.direction(v), alpha, translationXPercent, xPercentPX);
        } else {
            //退出动画
            float alphaPercent = pos.getPercent(v) * duration / alphaDuration2;
            float alpha = 1 - Math.min(Math.max(0f, mAlphaInterpolator.getInterpolation(alphaPercent)), 1f);
            float xPercent = pos.getPercent(v) * duration / transDurationIn;
            float translationXPercent = pos.direction(v) * pos.getPercent(v) * view.getWidth();
            // The net offset here is -direction*I*transXOut: from start 0 at v -0.5 with width
            // 1000, translationX is 500 - 75 = 425, so the page drifts only 75 px left while
            // fading.
            float xPercentPX = pos.direction(v) * (mTransInterpolatorOut.getInterpolation(xPercent) * transXOut);
            doTransform(view, pos.isPageIn(v), pos.direction(v), alpha, translationXPercent, xPercentPX);

        }

        //动画结束
        if (pos.isAnimationOver(v)) {
            // The reset puts translation at 0 and alpha at 1.
            transformerOver(view,false);
        }
    }

    private void doTransform(View view, boolean pageIn, int direction, float alpha, float offsetXPercent, float offsetX) {
        if (view instanceof JuPagerTransformerListener) {
            // Translation is always applied; a true return from the listener only skips the alpha.
            view.setTranslationX(offsetXPercent - offsetX);
            if (!((JuPagerTransformerListener) view).pageTransform(pageIn, direction, offsetXPercent, offsetX, alpha)) {
                view.setAlpha(alpha);
            }
        } else {
            view.setAlpha(alpha);
            view.setTranslationX(offsetXPercent - offsetX);
        }
    }

    private void transformerOver(View view,boolean faraway) {
        // Only tracked pages are reset, so repeated off-range calls act once. An off-range page
        // ends transparent and a completed one opaque, unless pageTransformOver returns true.
        if (hashMap.containsKey(view.getTag())) {
            if (view instanceof JuPagerTransformerListener) {
                view.setTranslationX(0);
                if (!((JuPagerTransformerListener) view).pageTransformOver()) {
                    view.setAlpha(faraway?0:1);
                }
            } else {
                view.setTranslationX(0);
                view.setAlpha(faraway?0:1);
            }
            hashMap.remove(view.getTag());
        }
    }

    /**
     * isPageIn caches its first answer; direction keeps a computed 1, while -1 doubles as its
     * unset marker and is recomputed each call.
     */
    static class Pos {
        int direction = -1;
        float start;
        Boolean isPageIn;
        int type;

        public Pos(int start, int type) {
            this.start = start;
            this.type = type;
        }

        float getPercent(float v) {
            return Math.abs(v - start);
        }

        /**
         * Entering means moving toward 0 from a neighbour, e.g. start 1 with v 0.4; a page that
         * started at 0 always counts as leaving.
         */
        boolean isPageIn(float v) {
            return isPageIn == null
                    ? (isPageIn = start < v && v > -1f && v <= 0f || start > v && v < 1f && v >= 0f) : isPageIn;
        }

        boolean isAnimationOver(float v) {
            float percent = getPercent(v);
            return percent >= 1 || percent <= 0;
        }

        /**
         * Gives 1 when the page moves toward negative positions (start above v), otherwise -1.
         */
        public int direction(float v) {
            return direction == -1
                    ? (direction = start > v ? 1 : -1) : direction;
        }
    }
}
