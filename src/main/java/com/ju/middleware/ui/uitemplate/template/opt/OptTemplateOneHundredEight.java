/*
 * Full-width play template from opt_template_hundred_eight: an LBBgPlayView plus a RecyclerView
 * list. Right after inflation the constructor wires exposure triggers, so the list's scroll state
 * and the player's automatic item changes drive the continuous exposure state of the root vertical
 * view's container. findExposeViewList combines the list's exposure views with the player's ticket
 * view, and padding is always zero.
 */
package com.ju.middleware.ui.uitemplate.template.opt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.lb.LBBgPlayView;
import com.ju.middleware.ui.adapt.lb.OnLBItemAutoChangedListener;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public class OptTemplateOneHundredEight extends OptBaseTemplate implements IExposureViewGroup{

    private static final String TAG = "OptTemplateOneHundredEight";

    public OptTemplateOneHundredEight(Context context) {
        super(context);
        MdUiResourceManager.inflate(getContext(), R.layout.opt_template_hundred_eight, this, true);
        // Must come after inflation, since it looks up both the list and the player by id.
        setExposureTrigger();
    }

    @Override
   protected boolean useNewExpose() {
        return true;
    }

    @Override
    public void setKeyDispatch(View view, int position) {
        default108KeyDispatch(view);

    }

    /**
     * The play view and the list get the same int tag, keyed by their own id. Other views are left
     * untagged.
     */
    private void default108KeyDispatch(View view) {
        int id = view.getId();
        if (id == R.id.template_full_play_view || id == R.id.lb_bg_play_listview) {
            view.setTag(id, 13);
        }
    }


    @Override
    protected void setTemplatePadding(boolean isTerseMode) {
        setTemplatePadding(0,0,0);
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        View view = findViewById(R.id.lb_bg_play_listview);
        if (view instanceof ViewGroup) {
            ArrayList<IExposureView> cardViews
                    = ExposureUtils.findExposureViewList((ViewGroup) view);
            if (cardViews == null) {
                cardViews = new ArrayList<>();
            }
            LBBgPlayView playView = (LBBgPlayView) findViewById(R.id.template_full_play_view);
            if (playView != null) {
                View ticket = playView.getTicket();
                if (ticket instanceof IExposureView) {
                    LogUtil.d(TAG, "add ticket exposure");
                    cardViews.add((IExposureView) ticket);
                }
            }
            return cardViews;
        } else {
            return null;
        }
    }

    private void setExposureTrigger() {
        View view = findViewById(R.id.lb_bg_play_listview);
        // SETTLING sets the continuous state to true, IDLE sets it to false, and DRAGGING changes
        // nothing. If the view is not a RecyclerView, an error is logged and the player listener
        // below is still attached.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LogUtil.d(TAG, "onScrollStateChanged", newState);
                    IExposureExternalContainer externalContainer = getExposureContainer();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止
                        ExposureManager.changeContinuousState((Activity) getContext(),  externalContainer, 11, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {//正在滚动
                        ExposureManager.changeContinuousState((Activity) getContext(),  externalContainer, 11, true);
                    }
                }
            });
        } else {
            LogUtil.e(TAG, "view is not RecyclerView view=", view);
        }

        LBBgPlayView playView = (LBBgPlayView) findViewById(R.id.template_full_play_view);
        // Each automatic item change pulses the state true then false, like a scroll that settles
        // at once.
        playView.setOnItemAutoChangedListener(new OnLBItemAutoChangedListener() {
            @Override
            public void onItemAutoChanged() {
                LogUtil.d(TAG, "onItemAutoChanged");
                IExposureExternalContainer externalContainer = getExposureContainer();
                ExposureManager.changeContinuousState((Activity) getContext(),  externalContainer, 11, true);
                ExposureManager.changeContinuousState((Activity) getContext(),  externalContainer, 11, false);
            }
        });
    }

    /**
     * Logs and returns null when the root vertical view is not an IExposureExternalContainer. It
     * is looked up again on each call.
     */
    private IExposureExternalContainer getExposureContainer() {
        ViewParent viewParent = getRootVerticalView();
        if (!(viewParent instanceof IExposureExternalContainer)) {
            LogUtil.e(TAG, "viewParent is not IExposureExternalContainer =", viewParent);
            return null;
        }
        return (IExposureExternalContainer) viewParent;
    }
}
