/*
 * Returns one shared single-row list presenter, with the emotional hint header styling, for every
 * item regardless of its type.
 */
package com.ju.homepage.launcher.others.dialog.presenter;

import android.app.Activity;

import com.ju.leanback.opensource.widget.ListRowPresenter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;
import com.ju.view.exposure.IExposureExternalContainer;

public class EmotionalHintPresenterSelector extends PresenterSelector {

    private ListRowPresenter mDefaultPresenter;
    /**
     * The row presenter is created once here and shared by every row this selector serves.
     */
    public EmotionalHintPresenterSelector(Activity pActivity, IExposureExternalContainer exposureExternalContainer) {
        mDefaultPresenter = new EmotionalHintListRowPresenter(pActivity, exposureExternalContainer);
        mDefaultPresenter.setNumRows(1);
        mDefaultPresenter.setHeaderPresenter(new EmotionalHintRowHeaderPresenter());
    }

    @Override
    public Presenter getPresenter(Object item) {
        return mDefaultPresenter;
    }
}
