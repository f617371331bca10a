/*
 * Contract for painting a focus box and reporting its border thickness.
 */
package com.ju.view.card.border;

import android.graphics.Canvas;

public interface IBorderController {

    void onDrawFocusBox(Canvas canvas);

    int getLineWidth();
}
