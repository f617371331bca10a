/*
 * Events and queries from the on-demand bottom bar: arrow clicks, start of a seek drag, whether to
 * show preview thumbnails, and bubble text.
 */
package com.ju.middleware.ui.videobottom.callback;

public interface VodBottomListener {

    void clickPlayerArrowUp();
    void clickPlayerArrowDown();
    void onStartTrackingTouch(final int percentage);

    /**
     * 是否显示SeekBar上方预览缩略图
     */
    boolean needShowSeekPreview();

    String getBubbleContent();
}
