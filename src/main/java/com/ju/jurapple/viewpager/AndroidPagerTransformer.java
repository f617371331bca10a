/*
 * Follows each tagged ViewPager page through one page-sized swipe and reports its progress to the
 * page without translating it. transformPage keeps a Pos per view tag in hashMap, set at the
 * page's first in-range call. Later calls use it to work out whether the page enters or leaves,
 * its direction and an alpha, and pass these to a JuPagerTransformerListener page. Moving a full
 * page, returning to the start or leaving -1..1 drops the entry and tells the listener the
 * transition is over.
 */
package com.ju.jurapple.viewpager;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class AndroidPagerTransformer implements ViewPager.PageTransformer {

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
    private int alphaDuration = 0;
    /**
     * 退出自身动画的时间
     */
    private int transDurationOut = 0;
    /**
     * 进入自身动画的时间
     */
    private int transDurationIn = 250;

    /**
     * 透明度插值器
     */
    private Interpolator alphaInterpolator = new LinearInterpolator();
    /**
     * 退出自身插值器
     */
    private Interpolator transInterpolatorOut = new DecelerateInterpolator();
    /**
     * 进入自身插值器
     */
    private Interpolator transInterpolatorIn = new DecelerateInterpolator();
    /**
     * Transition state keyed by view tag, so pages with equal tags share one entry; it lives from
     * the first in-range call until transformerOver.
     */
    private HashMap<Object, Pos> hashMap = new HashMap<>();

    /**
     * 透明度动画时间
     *
     * @param alphaDuration
     */
    public void setAlphaDuration(int alphaDuration) {
        // Only alphaDuration feeds alphaPercent; zero, the default, makes alpha jump instead of
        // fade.
        this.alphaDuration = alphaDuration;
        this.transDurationOut = alphaDuration;
    }

    public void setTotalDuration(int duration) {
        this.transDurationIn = duration;
        this.duration = duration;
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
        final Object tag = view.getTag();

        // Off-screen positions close any tracked transition without reporting a running offset.
        if (v < -1 || v > 1) {
            transformerOver(view,true);
            return;
        }

        if (view instanceof JuPagerTransformerListener) {
            ((JuPagerTransformerListener) view).pageAnimationRunning(v);
        }
        Pos pos = hashMap.get(tag);
        if (pos == null) {
            // The start is the nearest whole position, so a first call at 0.7 records 1. A first
            // call exactly on -1, 0 or 1 has no progress yet and returns, and a centred page is
            // made opaque first.
            pos = new Pos(Math.round(v), view.getLayerType());
            hashMap.put(tag, pos);
            if (v == 0) view.setAlpha(1);
            if (Math.abs(pos.start - v) == 0f) return;
        }

        //进入动画
        if (pos.isPageIn(v)) {
            float alphaPercent = alphaPercent(pos.getPercent(v));
            float alpha = Math.min(Math.max(0f, alphaInterpolator.getInterpolation(alphaPercent)), 1f);
            doTransform(view, pos.isPageIn(v), pos.direction(v), alpha, -1f, -1f);
        } else {
            //退出动画
            float alphaPercent = alphaPercent(pos.getPercent(v));
            // Leaving pages use the same clamped curve inverted, so alpha falls from 1 to 0.
            float alpha = 1 - Math.min(Math.max(0f, alphaInterpolator.getInterpolation(alphaPercent)), 1f);
            doTransform(view, pos.isPageIn(v), pos.direction(v), alpha, -1f, -1f);
        }

        //动画结束
        if (pos.isAnimationOver(v)) {
            // Progress 1 (e.g. start 1, v 0) or a return to 0 ends the transition, so the next
            // call builds a fresh Pos.
            transformerOver(view,false);
        }
    }

    private float alphaPercent(float percent) {
        // With no alpha time, any progress gives 1. Otherwise progress is scaled by duration over
        // alphaDuration, so 0.2 with 250 over 100 gives 0.5; the caller clamps values above 1.
        if (alphaDuration == 0) return percent > 0 ? 1f : 0f;
        return percent * duration / alphaDuration;
    }

    private void doTransform(View view, boolean pageIn, int direction, float alpha, float offsetXPercent, float offsetX) {
        if (view instanceof JuPagerTransformerListener) {
            ((JuPagerTransformerListener) view).pageTransform(pageIn, direction, offsetXPercent, offsetX, alpha);
        }
    }

    private void transformerOver(View view,boolean faraway) {
        if (hashMap.containsKey(view.getTag())) {
            if (view instanceof JuPagerTransformerListener) {
                ((JuPagerTransformerListener) view).pageTransformOver();
            }
            hashMap.remove(view.getTag());
        }
    }

    /**
     * isPageIn caches its first answer; direction keeps a computed 1, while -1 doubles as its
     * unset marker and is recomputed on each call.
     */
    class Pos {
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
         * Entering means moving toward 0 from a neighbour, e.g. start 1 with v 0.4 or start -1
         * with v -0.4; a page that started at 0 always counts as leaving.
         */
        boolean isPageIn(float v) {
            return isPageIn == null
                    ? (isPageIn = start < v && v > -1f && v <= 0f || start > v && v < 1f && v >= 0f) : isPageIn;
        }

        boolean isAnimationOver(float v) {
            float percent = getPercent(v);
            return percent >= 1 || percent <= 0;
        }

        public int direction(float v) {
            return direction == -1
                    ? (direction = start > v ? 1 : -1) : direction;
        }
    }
}
