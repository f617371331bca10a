/*
 * Inflates its layout into itself and tags certain child views with integer values for key
 * dispatch. The carousel and title views reach the base class through the two getter overrides.
 * The exposure list is built from two sources: the single template_card_view first, then whatever
 * ExposureUtils finds under history_view. useNewExpose returns true.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateOneHundredSixteen extends OptBaseTemplate implements IExposureViewGroup {
    private static final String TAG = "OptTemplateOneHundredSixteen";

    public OptTemplateOneHundredSixteen(Context context) {
        super(context);
        MdUiResourceManager.inflate(context, R.layout.opt_template_onehundred_sixteen, this, true);
    }

    @Override
    public void setKeyDispatch(View view, int position) {

        // A null view is logged and ignored, so the lookups below never dereference it.
        if(view == null){
            LogUtil.i(TAG,"view is null");
            return;
        }

        final int viewId = view.getId();


        // Each value is stored under the view's own id as key. card_view1 and history_card_view
        // share 10, card_view2 and card_view3 share 2, card_view4 gets 6, the carousel 8 and the
        // template card 13. Ids not listed get no tag.
        if(viewId == R.id.card_view1 || viewId == R.id.history_card_view){
            view.setTag(view.getId(), Integer.valueOf(10));
        }
        else if (viewId == R.id.card_view2){
            view.setTag(view.getId(), Integer.valueOf(2));
        }
        else if (viewId == R.id.card_view3){
            view.setTag(view.getId(), Integer.valueOf(2));
        }
        else if (viewId == R.id.card_view4){
            view.setTag(view.getId(), Integer.valueOf(6));
        }
        else if(viewId == R.id.template_carousel_view){
            view.setTag(view.getId(), Integer.valueOf(8));
        }
        else if(viewId == R.id.template_card_view){
            view.setTag(view.getId(), Integer.valueOf(13));
        }
    }

    @Override
    protected CarouselView getCarouselView() {
        return findViewById(R.id.template_carousel_view);
    }

    @Override
    protected TextView getTitleView() {
        return findViewById(R.id.template_one_title);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> exposeViewList = new ArrayList<>();
        View view = null;
        try {
            view = findViewById(R.id.template_card_view);
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "find template_card_view NPE", e.toString());
        }
        // instanceof is false for null, so a card view that is missing or not an IExposureView is
        // skipped.
        if(view instanceof IExposureView) {
            exposeViewList.add((IExposureView) view);
        }
        ViewGroup viewGroup = null;
        try {
            viewGroup = findViewById(R.id.history_view);
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "find history_view NPE", e.toString());
        }
        // A null result is checked below. The final order is the template card first, then the
        // history entries.
        ArrayList<IExposureView> historyList = ExposureUtils.findExposureViewList(viewGroup);
        if (historyList != null) {
            exposeViewList.addAll(historyList);
        }
        return exposeViewList;
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }
}
