/*
 * Places a set of particle views on a stage ViewGroup and plays one animator per particle. The
 * constructor wraps each view in a Particle, lets the caller's creator fill in its properties, and
 * adds the view to the stage hidden. start then shows each particle as its animator begins and
 * hides it again when it ends.
 */
package com.ju.uilib.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆炸动画导演
 */

public class ExplosionAnimationDirector {
    private static final String TAG = "ExplosionAnimationDirector";

    // 定义粒子属性
    public interface ParticlePropertyCreator {
        /**
         * Called once per view with its zero-based list position, before the view joins the stage.
         * start plays only particles that are left with a non-null objectAnimator.
         */
        void setProperty(Particle particle, int position);
    }

    /**
     * An inner class, so each instance is tied to a director instance.
     */
    public class Particle {
        public View view;
        public ObjectAnimator objectAnimator;
        public long duration;

        public Particle(View view) {
            this.view = view;
        }
    }

    private ViewGroup mStageView; // 舞台视图
    private View mAnchorView;     // 定位视图
    private List<Particle> mParticles;

    /**
     * @param stageView       舞台视图
     * @param anchorView      定位视图
     * @param viewParticles   粒子子视图
     * @param propertyCreator 动画创建器
     */
    public ExplosionAnimationDirector(ViewGroup stageView, View anchorView, List<View> viewParticles, ParticlePropertyCreator propertyCreator) {
        mStageView = stageView;
        mAnchorView = anchorView;
        initParticle(viewParticles, propertyCreator);
    }

    /**
     * 开始动画
     */
    public void start() {
        for (final Particle particle : mParticles) {
            if (particle.objectAnimator != null) {
                // Each call to start adds another listener to the same animator.
                particle.objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        particle.view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hiding on end restores the state set in initParticle, so a particle is
                        // visible only while its animator runs.
                        particle.view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                particle.objectAnimator.start();
            }
        }
    }

    private void initParticle(List<View> viewParticles, ParticlePropertyCreator propertyCreator) {
        mParticles = new ArrayList<>();
        for (int i = 0; i < viewParticles.size(); i++) {
            View view = viewParticles.get(i);
            Particle particle = new Particle(view);
            propertyCreator.setProperty(particle, i);
            mParticles.add(particle);
            view.setVisibility(View.INVISIBLE);
            // addView throws IllegalStateException if a particle view already has a parent.
            mStageView.addView(view);
        }
    }

}
