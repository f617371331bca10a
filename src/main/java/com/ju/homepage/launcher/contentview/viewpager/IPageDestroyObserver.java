/*
 * Callback that receives the view of a page when that page view is destroyed.
 */
package com.ju.homepage.launcher.contentview.viewpager;

import android.view.View;

public interface IPageDestroyObserver {

    void onPageViewDestroyed(View pageView);

}
