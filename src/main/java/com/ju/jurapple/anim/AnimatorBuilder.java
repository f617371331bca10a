/*
 * Collects keyframe fractions and values for each animated property and turns them into one
 * ObjectAnimator that drives all of them on the target together. Each property method stores a
 * FrameData after checking that fractions and values line up, replacing any earlier data for that
 * property. build walks every stored property, rotating its frames so that the chosen start frame
 * plays first. It then applies duration, repeat count and interpolator. The target needs a setter
 * matching each property name and value type, since ObjectAnimator finds that setter by name.
 */
package com.ju.jurapple.anim;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按属性缓存关键帧的比例和取值，构建成 ObjectAnimator
 */

public class AnimatorBuilder {
    private static final String TAG = "AnimatorBuilder";

    private Object target;
    private Interpolator interpolator;
    private int repeatCount = 0;
    /**
     * Defaults to a length of 2000 ms and no repeat if the methods below are not called.
     */
    private long duration = 2000L;
    /**
     * Keyed by property name, so calling the same property method twice keeps only the last
     * frames.
     */
    private Map<String, FrameData> frameDataByProperty = new HashMap<>();

    /**
     * The frame index that build moves to progress 0; one value applies to every property alike.
     */
    private int startFrame = 0;

    public AnimatorBuilder(Object target) {
        this.target = target;
    }

    /**
     * 设置多帧数的缩放
     * @param fractions 表示一段动画在整个动画的位置，用比例来表示
     */
    public AnimatorBuilder scale(float[] fractions, Float... values) {
        holder(fractions, "scale", values);
        return this;
    }

    /**
     * 透明度，按帧变化
     */

    public AnimatorBuilder alpha(float[] fractions, Integer... values) {
        holder(fractions, "alpha", values);
        return this;
    }

    /**
     * Takes a plain array rather than varargs, unlike scaleY.
     */
    public AnimatorBuilder scaleX(float[] fractions, Float[] values) {
        holder(fractions, "scaleX", values);
        return this;
    }

    public AnimatorBuilder scaleY(float[] fractions, Float... values) {
        holder(fractions, "scaleY", values);
        return this;
    }

    public AnimatorBuilder rotateX(float[] fractions, Integer... values) {
        holder(fractions, "rotateX", values);
        return this;
    }

    public AnimatorBuilder rotateY(float[] fractions, Integer... values) {
        holder(fractions, "rotateY", values);
        return this;
    }

    public AnimatorBuilder translateX(float[] fractions, Integer... values) {
        holder(fractions, "translateX", values);
        return this;
    }

    public AnimatorBuilder translateY(float[] fractions, Integer... values) {
        holder(fractions, "translateY", values);
        return this;
    }

    public AnimatorBuilder rotate(float[] fractions, Integer... values) {
        holder(fractions, "rotate", values);
        return this;
    }

    private void holder(float[] fractions, String property, Float[] values) {
        ensurePair(fractions.length, values.length);
        frameDataByProperty.put(property, new FloatFrameData(fractions, property, values));
    }

    private void holder(float[] fractions, String property, Integer[] values) {
        ensurePair(fractions.length, values.length);
        frameDataByProperty.put(property, new IntFrameData(fractions, property, values));
    }

    private void ensurePair(int length1, int length2) {
        // Thrown immediately, so a length mismatch never reaches build.
        if (length1 != length2) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "The fractions.length must equal values.length, fraction.length[%d], values.length[%d]", length1, length2));
        }
    }

    public AnimatorBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorBuilder repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    //Frame都是索引
    public AnimatorBuilder startFrame(int startFrame) {
        // Negative values are logged and clamped to 0. An index at or above a property's frame
        // count is not checked here; it fails in build when fractions[startFrame] is read.
        if (startFrame < 0) {
            Log.w(TAG, "startFrame should always be non-negative");
            startFrame = 0;
        }
        this.startFrame = startFrame;
        return this;
    }

    public ObjectAnimator build() {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[frameDataByProperty.size()];
        int count = 0;
        for (Map.Entry<String, FrameData> entry : frameDataByProperty.entrySet()) {
            FrameData frameData = entry.getValue();
            Keyframe[] keyframes = new Keyframe[frameData.fractions.length];
            float[] fractions = frameData.fractions;
            int index_fractions = startFrame;
            // Progress of the start frame, subtracted from every frame so that the start frame
            // sits at 0.
            float fraction = fractions[index_fractions];
            for (int i = startFrame; i < startFrame + frameData.values.length; i++) {
                int keyFrameIndex = i - startFrame;//表示frame的pos
                // The index wraps past the end, so frames before startFrame are played after the
                // rest.
                int index = i % frameData.values.length;//表示第几个offset，按照values的偏移量
                float progress = fractions[index];//当前点的pos比例
                progress -= fraction;
                // Wrapped frames are shifted by the last fraction. Example: fractions {0.25, 0.5,
                // 0.75, 1}, values {a, b, c, d} and startFrame 1 give b at 0, c at 0.25, d at 0.5,
                // then a at 0.25 - 0.5 + 1 = 0.75.
                if (progress < 0.0f) {
                    progress += fractions[fractions.length - 1];
                }
                Keyframe keyframe;
                // The keyframe type follows the FrameData subclass: integer frames become int
                // keyframes and float frames become float keyframes.
                if (frameData instanceof IntFrameData) {
                    keyframe = Keyframe.ofInt(progress, ((Integer) frameData.values[index]).intValue());
                } else if (frameData instanceof FloatFrameData) {
                    keyframe = Keyframe.ofFloat(progress, ((Float) frameData.values[index]).floatValue());
                } else {
                    keyframe = Keyframe.ofObject(progress, frameData.values[index]);
                }
                keyframes[keyFrameIndex] = keyframe;
            }
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(frameData.property, keyframes);
            holders[count] = holder;
            count++;
        }

        // Holder order follows HashMap iteration, which does not matter because all holders run on
        // one animator.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        // If left unset the interpolator is null, which ValueAnimator treats as linear.
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * 单个属性的关键帧数据
     */
    class FrameData<T> {
        public FrameData(float[] fractions, String property, T[] values) {
            this.fractions = fractions;
            this.property = property;
            this.values = values;
        }

        float[] fractions; //每一帧的展开比例
        String property; //属性名
        T[] values; // 每一帧的取值
    }

    class FloatFrameData extends FrameData<Float>{
        public FloatFrameData(float[] fractions, String property, Float[] values) {
            super(fractions, property, values);
        }
    }

    class IntFrameData extends FrameData<Integer> {
        public IntFrameData(float[] fractions, String property, Integer[] values) {
            super(fractions, property, values);
        }
    }
}
