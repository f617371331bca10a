package com.ju.navigation.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The base of the project's action bars (a title, a subtitle and a menu of tabs on the right):
 * a {@link RelativeLayout} whose subclasses lay the parts out; a menu is a list of
 * {@link JuTab}s, and a {@link OnMenuItemListener} hears what happens to its items.
 */
public abstract class JuAbsActionBar extends RelativeLayout {

    public JuAbsActionBar(Context context) {
        super(context);
    }

    public JuAbsActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuAbsActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the title shown on the left.
     */
    public abstract void setTitle(String title);

    /**
     * Sets the subtitle shown after the title.
     */
    public abstract void setSubTitle(String subTitle);

    /**
     * Replaces the menu with tabs.
     */
    public abstract void setMenu(ArrayList<JuTab> tabs);

    /**
     * Sets the listener of the menu items.
     */
    public abstract void setMenuCallbacks(OnMenuItemListener callback);

    /**
     * Shows customMenuView in place of the menu.
     */
    public abstract void setCustomMenuView(View customMenuView);

    /**
     * Shows customMenuView in place of the menu, with layoutParams.
     */
    public abstract void setCustomMenuView(View customMenuView, LayoutParams layoutParams);

    /**
     * Hears what happens to the items of an action bar's menu.
     */
    public interface OnMenuItemListener {
        /**
         * The item at position was clicked.
         *
         * @return whether the click was handled
         */
        boolean onMenuItemClicked(int position, View view, JuTab tab);

        /**
         * The item at position gained or lost the focus.
         */
        boolean onMenuItemFocusChanged(int position, View view, boolean hasFocus);

        /**
         * A key reached the item at position.
         *
         * @return whether the key was consumed
         */
        boolean onMenuItemKeyListener(int position, View view, int keyCode, KeyEvent event);

        /**
         * The item at position was selected or unselected.
         */
        boolean onMenuItemSelected(int position, boolean isSelected);
    }

    /**
     * Hears when a tab is selected.
     */
    public interface TabListener {
        void onTabSelected(JuTab tab);

        void onTabUnselected(JuTab tab);

        void onTabReselected(JuTab tab);
    }

    /**
     * One item of an action bar's menu: an icon and a text, or a custom view.
     */
    public abstract static class JuTab {

        /**
         * The position of the tab in its menu.
         */
        public abstract int getPosition();

        public abstract Drawable getIcon();

        public abstract CharSequence getText();

        /**
         * Selects this tab in its menu.
         */
        public abstract void select();

        /**
         * Whether the tab has the VIP look.
         */
        public abstract boolean isVip();

        public abstract JuTab setIcon(Drawable icon);

        public abstract JuTab setText(CharSequence text);

        public abstract JuTab setTabListener(TabListener tabListener);

        public abstract JuTab setCustomView(View view);

        public abstract View getCustomView();

        public abstract JuTab setIsVipStyle(boolean isVip);
    }
}
