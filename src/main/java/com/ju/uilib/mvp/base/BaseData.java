/*
 * Abstract base holding one int view type, set at construction and changeable afterwards; toString
 * prints only that value.
 */
package com.ju.uilib.mvp.base;

public abstract class BaseData {
    private int mViewType;

    public BaseData(int viewType) {
        this.mViewType = viewType;
    }

    public int getmViewType() {
        return mViewType;
    }

    public void setmViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "mViewType=" + mViewType +
                '}';
    }
}
