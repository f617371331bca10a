/*
 * A page transformer that, during a page change, slides and fades each tagged page on its own
 * timing instead of following the scroll. The first in-range call for a page records, keyed by its
 * tag, the whole-page position the move started from. Each later call turns the distance travelled
 * into elapsed time, treats the page as incoming or outgoing, and sets translationX and alpha. The
 * entry is dropped, and translation and alpha are reset, once the page has travelled a full page,
 * is back at its start, or leaves [-1, 1]. The setters configure durations, travel distances and
 * interpolators.
 */
package com.ju.component.rights.ui.viewpage;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class RightsPagerTransformer implements ViewPager.PageTransformer {
    private int transXOut = 100;
    private int transXIn = 312;
    private float duration = 250;
    private int alphaDuration = 0;
    private int transDurationIn = 250;
    /**
     * Keyed by the page's tag: untagged pages are skipped, and pages sharing a tag share one Pos.
     */
    private final HashMap<Object, Pos> hashMap = new HashMap<>();

    private Interpolator mAlphaInterpolator;
    private Interpolator mTransInterpolatorIn;
    private Interpolator mTransInterpolatorOut;

    public RightsPagerTransformer() {
        mAlphaInterpolator = new LinearInterpolator();
        mTransInterpolatorOut = new DecelerateInterpolator();
        mTransInterpolatorIn = new DecelerateInterpolator();
    }

    /**
     * 设置透明度动画时长
     */
    public void setAlphaDuration(int alphaDuration) {
        this.alphaDuration = alphaDuration;
    }

    /**
     * 设置整体动画持续时间
     */
    public void setTotalDuration(int duration) {
        // Sets the overall duration and the incoming-slide duration together; the fade duration is
        // set separately.
        this.transDurationIn = duration;
        this.duration = duration;
    }

    /**
     * 设置动画插值器
     *
     * @param alphaInterpolator 透明度
     * @param inInterpolator    滑入位移
     * @param outInterpolator   滑出位移
     */
    public void setInterInterpolator(Interpolator alphaInterpolator,
                                     Interpolator inInterpolator,
                                     Interpolator outInterpolator) {
        if (alphaInterpolator != null) {
            this.mAlphaInterpolator = alphaInterpolator;
        }
        if (inInterpolator != null) {
            this.mTransInterpolatorIn = inInterpolator;
        }
        if (outInterpolator != null) {
            this.mTransInterpolatorOut = outInterpolator;
        }

    }

    /**
     * 页面滑出的路径
     */
    public void setDisOut(int dis) {
        this.transXOut = dis;
    }

    /**
     * 页面滑入的路径
     */
    public void setDisIn(int dis) {
        this.transXIn = dis;
    }


    @Override
    public void transformPage(View page, float position) {
        Object object = page.getTag();
        if (object == null) {
            return;
        }
        // Beyond one page away, a tracked page is reset to no translation and alpha 0; an
        // untracked page is left as it is.
        if (position < -1 || position > 1) {
            transformerOver(page, true);
            return;
        }
        Pos pos = hashMap.get(object);
        // The start is rounded to the nearest whole page, so position 0.9 gives start 1. If the
        // page sits exactly on a whole page, only the entry is recorded and no transform is
        // applied yet.
        if (pos == null) {
            // 整形边界
            int border = Math.round(position);
            pos = new Pos(border, page.getLayerType());
            hashMap.put(object, pos);
            //第一次进来处理一下
            if(position == 0){
                page.setAlpha(1.0f);
            }
            if (Math.abs(border - position) == 0) {
                return;
            }
        }
        // The fraction of a page travelled, for example 0.1 for start 1 and position 0.9.
        float curPos = pos.getPercent(position);
        // Incoming case, for a 1000 px page at position 0.9 with the 350/150/400 setup: curPos is
        // 0.1, the fade time is 35/150 and the slide time is 0.1. The default decelerate curve
        // gives 0.19 at 0.1, so translationX is −900 + 0.81 × 400 = −576. This cancels most of the
        // 900 px layout offset and draws the page 324 px from its final place; at curPos 1 the
        // translation cancels the offset fully.
        if (pos.isPageIn(position)) {
            float curTime = (duration * curPos) / alphaDuration;
            float curAlp = Math.min(Math.max(0.0f, mAlphaInterpolator.getInterpolation(curTime)), 1.0f);
            float currentTime = (duration * curPos) / transDurationIn;
            float nowPos = (pos.direction(position) * curPos) * page.getWidth();
            float nowPos2 = (pos.direction(position) * (page.getWidth() - (1 - mTransInterpolatorIn.getInterpolation(currentTime)) * transXIn));
            doTransform(page, pos.isPageIn(position), pos.direction(position), curAlp, nowPos, nowPos2);
        } else {
            // Outgoing case: alpha falls as the fade time grows. The translation is curPos × width
            // minus the interpolated outgoing travel, so with setDisOut(0) the page stays in place
            // and becomes fully transparent at curPos 150/350 ≈ 0.43.
            float curTime = (duration * curPos) / alphaDuration;
            float curAlp = 1 - Math.min(Math.max(0.0f, mAlphaInterpolator.getInterpolation(curTime)), 1.0f);
            float currentTime = (duration * curPos) / transDurationIn;
            float nowPos = (pos.direction(position) * curPos) * page.getWidth();
            float nowPos2 = (pos.direction(position) * mTransInterpolatorOut.getInterpolation(currentTime) * transXOut);
            doTransform(page, pos.isPageIn(position), pos.direction(position), curAlp, nowPos, nowPos2);
        }
        //清除动画信息
        if (pos.isAnimationOver(position)) {
            transformerOver(page, false);
        }
    }

    private void doTransform(View page, boolean pageIn, int direction, float alpha, float nowPos, float nowPos2) {
        float translationX = nowPos - nowPos2;
        page.setTranslationX(translationX);
        page.setAlpha(alpha);
    }

    /**
     * offset true means the page left the [-1, 1] range and is hidden; false means its animation
     * finished and it is shown fully. Untracked pages are not touched.
     */
    private void transformerOver(View page, boolean offset) {
        if (hashMap.containsKey(page.getTag())) {
            page.setTranslationX(0f);
            if (offset)
                page.setAlpha(0f);
            else
                page.setAlpha(1f);
            hashMap.remove(page.getTag());
        }
    }

    /**
     * The state of one page's move: the rounded start position, plus a direction and an incoming
     * flag that are worked out from the first position queried.
     */
    static class Pos {
        float start;
        int direction = -1;
        int type;
        Boolean isPageIn;

        public Pos(int start, int type) {
            this.start = start;
            this.type = type;
        }


        float getPercent(float position) {
            return Math.abs(position - start);
        }

        /**
         * Incoming means moving toward 0 from a neighbouring page: either start below position
         * with position in (-1, 0], or start above position with position in [0, 1). The first
         * answer is cached for the rest of the move.
         */
        boolean isPageIn(float position) {
            if (isPageIn == null)
                isPageIn = (start < position && position > -1f && position <= 0f
                        || (start > position && position < 1f && position >= 0f));
            return isPageIn;
        }

        boolean isAnimationOver(float position) {
            float percent = getPercent(position);
            return percent >= 1f || percent <= 0f;
        }

        /**
         * Returns 1 when the position is below the start. A result of −1 matches the initial
         * value, so it is not cached and is worked out again on each call.
         */
        public int direction(float position) {
            if (direction == -1) {
                direction = (start > position ? 1 : -1);
            }
            return direction;
        }
    }

}
