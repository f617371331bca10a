/*
 * Presenter that shows one prebuilt View instead of creating one. MainRightsPresenterSelector
 * returns it for TemplateWrapper items whose isPointHeader flag is set.
 */
package com.ju.component.member.leanbackpresenter;

import android.view.View;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;

public class CommonRowHeaderPresenter extends Presenter {

    private View mView;

    public CommonRowHeaderPresenter(View view){
        mView = view;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every holder wraps the same constructor-supplied view. Bind and unbind are empty, so the
        // bound item never changes what is shown.
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }

}
