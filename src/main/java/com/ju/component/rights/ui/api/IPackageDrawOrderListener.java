/*
 * Gives a caller the view currently selected in a tab list.
 */
package com.ju.component.rights.ui.api;

import android.view.View;

public interface IPackageDrawOrderListener {
    View getTabListSelectedView();
}
