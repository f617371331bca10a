/*
 * Holds the state for drawing a progress bar: current and maximum progress, plus a colour,
 * optional Shader and Path for the track and for the filled part. It only stores values; nothing
 * here draws or computes a ratio.
 */
package com.ju.element;

import android.graphics.Path;
import android.graphics.Shader;

public class ProgressBarElement extends UIElement {
    private float mProgress;
    private int mProgressColor;
    private int mBackgroundColor;
    private Path mProgressPath;
    private Path mBackgroundPath;
    private float mMaxProgress;
    private Shader mBakcgroundShader;
    private Shader mProgressShader;

    public int getProgressColor() {
        return mProgressColor;
    }

    public void setProgressColor(int color) {
        this.mProgressColor = color;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Stored as given with no clamping, so it may be negative or exceed mMaxProgress, which stays
     * 0 until setMaxProgress is called.
     */
    public void setProgress(float progress) {
        this.mProgress = progress;
    }

    public Path getProgressPath() {
        return mProgressPath;
    }

    /**
     * Keeps the Path reference, so later changes the caller makes to that Path are seen by whoever
     * reads it here.
     */
    public void setProgressPath(Path path) {
        this.mProgressPath = path;
    }

    public Path getBackgroundPath() {
        return mBackgroundPath;
    }

    public void setBackgroundPath(Path path) {
        this.mBackgroundPath = path;
    }

    public float getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    public Shader getBakcgroundShader() {
        return mBakcgroundShader;
    }

    public void setBakcgroundShader(Shader shader) {
        this.mBakcgroundShader = shader;
    }

    public Shader getProgressShader() {
        return mProgressShader;
    }

    public void setProgressShader(Shader progressShader) {
        this.mProgressShader = progressShader;
    }
}
