/*
 * Maps a type string to a click reporter, which receives the clicked view and its ItemBean and
 * returns an ItemBean.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.view.View;

import com.ju.middleware.app.env.template.ItemBean;

public interface ICardViewClickReportCreator extends IBaseCreator<ICardViewClickReportCreator.ICardViewClickReporter> {

    interface ICardViewClickReporter {
        ItemBean onClick(View clickView, ItemBean itemBean);
    }
}
