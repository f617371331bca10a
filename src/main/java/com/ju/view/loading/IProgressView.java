/*
 * Contract for a progress view: maximum, current value, colours, corner radius, visibility.
 */
package com.ju.view.loading;

public interface IProgressView {

    void setMax(int maxProgress);

    void setProgress(int progress);

    void setVisibility(int visibility);

    void setProgressColor(int color,int[] colors);

    void setCornerRadius(int radius);
}
