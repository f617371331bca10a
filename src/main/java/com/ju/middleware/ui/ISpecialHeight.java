/*
 * Contract for computing a height from resources and a current size.
 */
package com.ju.middleware.ui;

import android.content.res.Resources;

public interface ISpecialHeight {
    int getHeight(Resources resources, int currentSize);
}
