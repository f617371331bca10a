/*
 * Callback that returns the ImageView to use when onGifNeeded is called.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.widget.ImageView;

public interface IGifListener {
    ImageView onGifNeeded();
}
