package com.ju.md.common.title;

/**
 * Implementations show the title text and an extra indicator toggled by the boolean.
 */
public interface IVideoTitleView {

    /**
     * 设置标题
     * @param text
     * @param visibility   是否为4kImax
     */
    void setTitle(String text,boolean visibility);
}
