/*
 * Extends the leanback header item so each left-bar entry carries a typed parameter and an
 * optional typed extra, both of which the setters can change after construction.
 */
package com.ju.component.member.base.entity;

import com.ju.leanback.opensource.widget.HeaderItem;

public class LeftbarItem<T, S> extends HeaderItem {

    private S mExtra;//额外数据
    private T mParam;

    /**
     * Leaves the extra null; use the four-argument form to supply one.
     */
    public LeftbarItem(long id, String name, T t) {
        this(id, name, t, null);
    }

    public LeftbarItem(long id, String name, T t, S extra) {
        super(id, name);
        mParam = t;
        mExtra = extra;
    }

    public S getExtra() {
        return mExtra;
    }

    public void setExtra(S extra) {
        this.mExtra = extra;
    }

    public T getParam() {
        return mParam;
    }

    public void setParam(T param) {
        this.mParam = param;
    }
}
