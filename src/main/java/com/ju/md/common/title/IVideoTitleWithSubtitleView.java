package com.ju.md.common.title;

/**
 * A title view that sets a main title and a subtitle in one call.
 */
public interface IVideoTitleWithSubtitleView {

    /**
     * 设置标题
     * @param mainTitle
     * @param subTitle
     */
    void setTitle(String mainTitle,String subTitle);
}
