/*
 * A bare one-pixel View that stands in as an IFitnessView: getView returns the view itself,
 * attachView ignores its argument, and getViewType returns a fixed type constant.
 */
package com.ju.vod.component.fitness;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FitnessView extends View implements IFitnessView {

    public FitnessView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(1, 1));
    }

    @Override
    public void attachView(View newView) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 29;
    }
}
