/*
 * Holds the criteria for finding views and tests one view against them. The fields are set either
 * through setters or from a map of strings, with focused read as a case-insensitive true. match
 * requires every criterion that is set to hold and ignores empty ones, so an empty search matches
 * any view. The in-view id is stored here but not used by match.
 */
package com.ju.lib.autotest;

import android.text.TextUtils;
import android.view.View;

import java.util.List;
import java.util.Map;

public class ViewSearchPara {
    String mText;
    String mPattern;
    String mId;
    String mResourceId;
    String mClassName;
    String mInViewId;
    String mResourceIdPattern;
    boolean mFocused = false;

    public ViewSearchPara() {

    }

    /**
     * A missing key leaves its field null, or false for focused, and match treats that as no
     * constraint. The map itself must be non-null.
     */
    public ViewSearchPara(Map<String, Object> sch_para) {
        mText = getString(sch_para.get("text"));
        mPattern = getString(sch_para.get("pattern"));
        mId = getString(sch_para.get("id"));
        mResourceId = getString(sch_para.get("resource_id"));
        mClassName = getString(sch_para.get("class_name"));
        mInViewId = getString(sch_para.get("in_view"));
        mResourceIdPattern = getString(sch_para.get("resource_pattern"));
        mFocused = getBoolean(sch_para.get("focused"));
    }

    private String getString(Object value) {
        if (value == null) {
            return null;
        } else {
            return value.toString();
        }
    }

    private boolean getBoolean(Object value) {
        if (value == null) {
            return false;
        } else {
            return value.toString().compareToIgnoreCase("true") == 0 ? true : false;
        }
    }

    private boolean compareTextList(List<String> str_list) {
        for (String s : str_list) {
            if (mText.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * String.matches must match the whole string, not just part of it.
     */
    private boolean matchTextList(List<String> str_list) {
        for (String s : str_list) {
            if (s.matches(mPattern)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The exact-text test and the pattern test are separate. When both are set, each must pass,
     * possibly on different strings in the list.
     */
    private boolean matchText(View v, List<String> str_list) {
        if (!TextUtils.isEmpty(mText)) {
            if (!compareTextList(str_list)) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(mPattern)) {
            if (!matchTextList(str_list)) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the view's string form yields no resource id, both the exact and the pattern checks
     * fail if set.
     */
    private boolean matchResource(View v) {
        if (!TextUtils.isEmpty(mResourceId)) {
            if (!mResourceId.equals(ViewUtils.getResouceId(v))) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(mResourceIdPattern)) {
            String s = ViewUtils.getResouceId(v);
            if (s == null || !s.matches(mResourceIdPattern)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks text, exact runtime class name, identity-hash id, resource id and focus in that
     * order, stopping at the first mismatch. str_list is the view text the caller collected.
     */
    boolean match(View v, List<String> str_list) {
        if (!matchText(v, str_list)) {
            return false;
        }

        if (!TextUtils.isEmpty(mClassName)) {
            if (!mClassName.equals(v.getClass().getName())) {
                return false;
            }
        }

        if (!TextUtils.isEmpty(mId)) {
            if (!mId.equals(ViewUtils.getViewId(v))) {
                return false;
            }
        }

        if (!matchResource(v)) {
            return false;
        }

        if (mFocused) {
            if (!v.isFocused()) {
                return false;
            }
        }

        return true;
    }

    public String getInViewId() {
        return mInViewId;
    }

    public void setInViewId(String inViewId) {
        this.mInViewId = inViewId;
    }

    public String getResourceIdPattern() {
        return mResourceIdPattern;
    }

    public void setResourceIdPattern(String resourceIdPattern) {
        this.mResourceIdPattern = resourceIdPattern;
    }
}
