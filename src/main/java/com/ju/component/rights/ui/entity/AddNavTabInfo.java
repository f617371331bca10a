/*
 * Serializable settings for an add-tab prompt: the focused and unfocused images, a success tip and
 * the target tab id, plus a check on whether the prompt can be shown.
 */
package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 添加tab的提示信息，可进行自定义ui
 *
 */
public class AddNavTabInfo implements Serializable {

    public String mFocusBgImage;
    public String mNoFocusImage;
    public String mAddSuccessTip;
    public long mTabId;

    /**
     * True only if both image strings are non-empty and mTabId is positive; mAddSuccessTip is not
     * checked. For example, images set with mTabId 0 gives false.
     */
    public boolean isAvailable() {
        if (TextUtils.isEmpty(mFocusBgImage)) {
            return false;
        }

        if (TextUtils.isEmpty(mNoFocusImage)) {
            return false;
        }

        return mTabId > 0;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AddNavTabInfo{");
        sb.append("mFocusBgImage='").append(mFocusBgImage).append('\'');
        sb.append(", mNoFocusImage='").append(mNoFocusImage).append('\'');
        sb.append(", mAddSuccessTip='").append(mAddSuccessTip).append('\'');
        // The numeric tab id is printed in quotes like the string fields.
        sb.append(", mTabId='").append(mTabId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
