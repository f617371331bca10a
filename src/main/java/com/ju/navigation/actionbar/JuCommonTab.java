/*
 * Holds the display state of one action bar tab: its position, icon drawable, icon URL, round-icon
 * flag, title, VIP flag and an optional custom view. The setters inherited from
 * JuAbsActionBar.JuTab return the same tab, so calls can be chained. setPosition, setIconUrl and
 * setIconFullRound return nothing. equals and hashCode both use every stored field, so two tabs
 * built from the same values compare equal.
 */
package com.ju.navigation.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Objects;

public class JuCommonTab extends JuAbsActionBar.JuTab {

    private int mPosition;
    private Drawable mIcon;
    private String mIconUrl;
    private boolean isIconFullRound;
    private CharSequence mTitle;
    private boolean isVip;

    private View mCustomView;

    public JuCommonTab() {
        super();
    }

    /**
     * Copies the fields one by one. The icon drawable and custom view stay the same objects as in
     * the source tab, so changing one of them affects both tabs.
     */
    public JuCommonTab(JuCommonTab tab) {
        this.mPosition = tab.mPosition;
        this.mIcon = tab.mIcon;
        this.mTitle = tab.mTitle;
        this.mIconUrl = tab.mIconUrl;
        this.isIconFullRound = tab.isIconFullRound;
        this.isVip = tab.isVip;
        this.mCustomView = tab.mCustomView;
    }

    /**
     * Leaves the icon URL null, the round-icon flag false and the custom view null.
     */
    public JuCommonTab(int position, Drawable icon, CharSequence title, boolean isVip) {
        super();
        this.mPosition = position;
        this.mIcon = icon;
        this.mTitle = title;
        this.isVip = isVip;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) { mPosition = position; }

    @Override
    public Drawable getIcon() {
        return mIcon;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    @Override
    public CharSequence getText() {
        return mTitle;
    }

    @Override
    public void select() {
    }

    @Override
    public boolean isVip() { return isVip; }

    @Override
    public JuAbsActionBar.JuTab setIcon(Drawable icon) {
        mIcon = icon;

        return this;
    }

    @Override
    public JuAbsActionBar.JuTab setText(CharSequence text) {
        mTitle = text;

        return this;
    }

    @Override
    public JuAbsActionBar.JuTab setTabListener(JuAbsActionBar.TabListener tabListener) {
        return this;
    }

    @Override
    public JuAbsActionBar.JuTab setCustomView(View view) {
        mCustomView = view;

        return this;
    }

    @Override
    public View getCustomView() {
        return mCustomView;
    }

    @Override
    public JuAbsActionBar.JuTab setIsVipStyle(boolean isVip) {
        this.isVip = isVip;

        return this;
    }

    public void setIconUrl(String url) { this.mIconUrl = url; }

    public void setIconFullRound(boolean isFullRound) {
        this.isIconFullRound = isFullRound;
    }

    public boolean isIconFullRound() {
        return this.isIconFullRound;
    }

    @Override
    public String toString() {
        return "JuCommonTab{" +
                "mPosition=" + mPosition +
                ", mIcon=" + mIcon +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", isIconFullRound=" + isIconFullRound +
                ", mTitle=" + mTitle +
                ", isVip=" + isVip +
                ", mCustomView=" + mCustomView +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain JuCommonTab, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        JuCommonTab tab = (JuCommonTab) o;
        return mPosition == tab.mPosition
                && isIconFullRound == tab.isIconFullRound
                && isVip == tab.isVip
                && Objects.equals(mIcon, tab.mIcon)
                && Objects.equals(mIconUrl, tab.mIconUrl)
                && Objects.equals(mTitle, tab.mTitle)
                && Objects.equals(mCustomView, tab.mCustomView);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares. They are all mutable, so a tab
        // changed after it was put in a hash-based collection stays filed under its old hash and
        // can no longer be found there.
        return Objects.hash(mPosition, mIcon, mIconUrl, isIconFullRound, mTitle, isVip, mCustomView);
    }
}
