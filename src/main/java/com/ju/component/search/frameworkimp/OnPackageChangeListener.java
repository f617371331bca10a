/*
 * Callback told of a package change through a single string argument, op.
 */
package com.ju.component.search.frameworkimp;

public interface OnPackageChangeListener {

    public void onPackageChanged(String op);
}
