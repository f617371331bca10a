/*
 * Lets a component register the one listener for its title changes.
 */
package com.ju.middleware.ui.uitemplate.cardview;

public interface TitleChangeNotifier {
    void setTitleChangeListener(TitleChangeListener listener);
}
