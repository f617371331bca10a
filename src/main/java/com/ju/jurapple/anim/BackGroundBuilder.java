/*
 * Builds WindowBackground instances from two base colors, halo colors, a halo position and a halo
 * radius, with presets for the main page, sub pages and dialogs. Each preset call creates a fresh
 * builder, reads the current theme at that moment and returns a new background.
 */
package com.ju.jurapple.anim;

import android.graphics.Color;

import com.ju.jurapple.anim.drawable.WindowBackground;
import com.ju.view.base.ThemeUtils;

public class BackGroundBuilder {

    private int[] colors;
    private int[] haloColors;
    private float[] haloPosition;
    private int haloRadius;

    /**
     * Light and dark themes use different colors, and both place the halo at {0.5, 0.31} with
     * radius 880. The dark halo fades from alpha 0x80 to 0x00.
     */
    public static WindowBackground getMainPageBackground() {
        WindowBackground background;
        if (ThemeUtils.isLightTheme()) {
            //浅色背景颜色
            background = new BackGroundBuilder().setColors(new int[]{Color.parseColor("#9FAAD7"), Color.parseColor("#7F8DC3")}).setHaloColors(new int[]{Color.parseColor("#9FAAD7"), Color.parseColor("#7F8DC3")}).setHaloPosition(new float[]{0.5f, 0.31f}).setHaloRadius(880).build();
        } else {
            //深色背景颜色
            background = new BackGroundBuilder().setColors(new int[]{Color.parseColor("#1c2e39"), Color.parseColor("#0e1319")}).setHaloColors(new int[]{Color.parseColor("#803A6b7C"), Color.parseColor("#003A6b7C")}).setHaloPosition(new float[]{0.5f, 0.31f}).setHaloRadius(880).build();
        }
        return background;
    }

    /**
     * Same as getMainPageBackground except for the halo position {0.5, 0.5} and, in the dark
     * theme, a fainter starting halo alpha of 0x66.
     */
    public static WindowBackground getSubPageBackground() {
        WindowBackground background;
        if (ThemeUtils.isLightTheme()) {
            //浅色背景颜色
            background = new BackGroundBuilder().setColors(new int[]{Color.parseColor("#9FAAD7"), Color.parseColor("#7F8DC3")}).setHaloColors(new int[]{Color.parseColor("#9FAAD7"), Color.parseColor("#7F8DC3")}).setHaloPosition(new float[]{0.5f, 0.5f}).setHaloRadius(880).build();
        } else {
            //深色背景颜色
            background = new BackGroundBuilder().setColors(new int[]{Color.parseColor("#1c2e39"), Color.parseColor("#0e1319")}).setHaloColors(new int[]{Color.parseColor("#663A6b7C"), Color.parseColor("#003A6b7C")}).setHaloPosition(new float[]{0.5f, 0.5f}).setHaloRadius(880).build();
        }
        return background;
    }

    /**
     * No halo in either theme: halo colors and position are null and the radius stays at its
     * default of 0.
     */
    public static WindowBackground getDialogBackground() {
        WindowBackground background = new BackGroundBuilder().setColors(new int[]{Color.parseColor("#3A454C"), Color.parseColor("#1D252C")}).setHaloColors(null).setHaloPosition(null).build();
        return background;
    }

    public BackGroundBuilder setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public BackGroundBuilder setHaloColors(int[] colors) {
        this.haloColors = colors;
        return this;
    }

    public BackGroundBuilder setHaloPosition(float[] position) {
        this.haloPosition = position;
        return this;
    }

    public BackGroundBuilder setHaloRadius(int radius) {
        this.haloRadius = radius;
        return this;
    }

    /**
     * Arrays are passed on as given; any field left unset reaches WindowBackground as null or 0.
     */
    public WindowBackground build() {
        return new WindowBackground(colors, haloColors, haloPosition, haloRadius);
    }

}
