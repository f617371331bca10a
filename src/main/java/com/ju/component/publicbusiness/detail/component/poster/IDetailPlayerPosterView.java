/*
 * Player poster view contract: shows a poster from a URL and takes a layout size.
 */
package com.ju.component.publicbusiness.detail.component.poster;

import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;

public interface IDetailPlayerPosterView extends IPlayerComponentView {
    //核心展示逻辑
    void displayPoster(String mediaPoster);

    /**
     * Implementations may apply only the first size they receive.
     */
    void updateLayoutParams(int width, int height);
}
