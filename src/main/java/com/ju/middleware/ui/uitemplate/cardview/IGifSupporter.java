/*
 * Lets an object accept an IGifListener that it can later ask for an ImageView.
 */
package com.ju.middleware.ui.uitemplate.cardview;

public interface IGifSupporter {
    void setGifListener(final IGifListener listener);
}
