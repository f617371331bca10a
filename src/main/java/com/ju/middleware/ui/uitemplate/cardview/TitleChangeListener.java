/*
 * Callback for changes to a card's main title and subtitle.
 */
package com.ju.middleware.ui.uitemplate.cardview;

public interface TitleChangeListener {
    void onMainTitleChanged(String title);

    void onSubTitleChanged(String subTitle);
}
