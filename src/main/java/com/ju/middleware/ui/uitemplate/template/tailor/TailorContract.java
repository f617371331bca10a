/*
 * Declares the view and presenter roles for channel tailoring: the view receives the tailored
 * channel ids, which may be null.
 */
package com.ju.middleware.ui.uitemplate.template.tailor;

import com.ju.uibase.base.IBasePresenter;
import com.ju.uibase.base.IBasePresenterView;

public class TailorContract {
    public interface ITailorView extends IBasePresenterView<ITailorPresenter> {
        void updateTailored(int[] channels);
    }

    public interface ITailorPresenter extends IBasePresenter<ITailorView> {

    }
}
