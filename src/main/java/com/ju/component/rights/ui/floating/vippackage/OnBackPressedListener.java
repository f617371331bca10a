package com.ju.component.rights.ui.floating.vippackage;

/**
 * For fragments that take part in back handling. Returning true stops delivery to later fragments
 * and skips the activity's own back handling.
 */
public interface OnBackPressedListener {
    /**
     * Listen the back button pressed event.
     *
     * @return if this consumed the back pressed event, return true.
     */
    boolean onBackPressed();
}
