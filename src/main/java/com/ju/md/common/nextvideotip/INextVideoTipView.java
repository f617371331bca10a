/*
 * Contract for a view that displays a next-video hint string.
 */
package com.ju.md.common.nextvideotip;

public interface INextVideoTipView {
    /**
     * 设置提示信息文本
     */
    void setNextVideoTip(String nextVideoTip);
}
