/*
 * A ConstraintLayout that also serves as an exposure view. Its three constructors only pass their
 * arguments to ConstraintLayout. getExposureData delegates to ExposureHelper.
 */
package com.ju.middleware.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureConstraintLayout extends ConstraintLayout implements IExposureView {

    public ExposureConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public ExposureConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        // ExposureHelper builds the data from this view on every call; the layout keeps no
        // exposure state of its own.
        return ExposureHelper.getExposureData(this);
    }
}
