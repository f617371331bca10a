/*
 * Describes an image as background and foreground lists of layers, each with a source, type,
 * pivot, scale, size, repeat count and flags. Clip sides arrive as text and are turned into bit
 * flags, which JuLayerDrawableBean.getClipBound reads to decide which edges of a layer are cut.
 */
package com.ju.jurapple.anim.beans;

import java.util.ArrayList;
import java.util.List;

public class LayeredImage {

    public List<JuLayer>  background = new ArrayList<>();
    public List<JuLayer> foreground = new ArrayList<>();

    public static class JuLayer {
        public String type;
        public String src;
        String  clip;

        /**
         * One bit per side, combined in clip_config.
         */
        final int clip_left = 0x01;
        final int clip_top = 0x02;
        final int clip_right = 0x04;
        final int clip_bottom = 0x08;


        int clip_config = 0;
        public int repeat = 0;
        public boolean required =true;

        public float pivotX = 0.5F;
        public float pivotY = 0.5F;
        public float scaleX =1.0F;
        public float scaleY = 1.0F;
        public int width = 0;
        public int height = 0;

        /**
         * Set only through setReady and reported by isReady and toString.
         */
        private boolean ready = false;
        public boolean performance = false;


        /**
         * Matches by substring, so "left|bottom" sets 0x01 | 0x08 = 0x09, and a word such as
         * "topleft" sets both sides. Bits are only ever added, so a second call keeps the sides
         * from the first; a null argument throws NullPointerException at contains.
         */
        public void setClip(String clipPs) {
            clip = clipPs;
            if(clip.contains("left")) {
                clip_config |= clip_left;
            }
            if(clip.contains("right")) {
                clip_config |= clip_right;
            }
            if(clip.contains("top")) {
                clip_config |= clip_top;
            }
            if(clip.contains("bottom")) {
                clip_config |= clip_bottom;
            }
        }
        public boolean clipLeft() {return (clip_config & clip_left) != 0;}
        public boolean clipRight() {return (clip_config & clip_right) != 0;}
        public boolean clipTop() {return (clip_config & clip_top) != 0;}
        public boolean clipBottom() {return (clip_config & clip_bottom) != 0;}

        @Override
        public String toString() {
            return "JuLayer{" +
                    "type='" + type + '\'' +
                    ", src='" + src + '\'' +
                    ", clip='" + clip + '\'' +
                    ", pivotX=" + pivotX +
                    ", pivotY=" + pivotY +
                    ", scaleX=" + scaleX +
                    ", scaleY=" + scaleY +
                    ", isReady=" + isReady() +
                    '}';
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public boolean isReady(){return ready;}

        public boolean isRequired() {
            return required;
        }

        public boolean isPerformance() {
            return performance;
        }

        public void setPerformance(boolean performance) {
            this.performance = performance;
        }
    }
}
