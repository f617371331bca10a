/*
 * Image element with an extra boolean flag, false until setGifUsable is called; the URL
 * constructor stores its URL through setUrl.
 */
package com.ju.middleware.ui.element;

import com.ju.element.ImageElement;

public class GifImageElement extends ImageElement {

    public GifImageElement() {
    }

    public GifImageElement(String url) {
        setUrl(url);
    }

    boolean isGifUsable;

    public boolean isGifUsable() {
        return isGifUsable;
    }

    public void setGifUsable(boolean gifUsable) {
        isGifUsable = gifUsable;
    }
}
