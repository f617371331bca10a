package com.ju.component.common.shortvideo.util;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the short video episode list: items that are added fade in, while changed
 * items are rebound in place without a cross-fade, so the focused item does not blink.
 */
public class ShortItemAnimator extends DefaultItemAnimator {

    public ShortItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
