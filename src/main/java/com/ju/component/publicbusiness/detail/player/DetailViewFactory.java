/*
 * Turns a requested view interface into a new instance of its concrete view by looking it up in a
 * map of creator lambdas filled once in the constructor. createView runs the matching creator with
 * the given context, and returns null for any class that was not registered. DetailVideoPlayer
 * builds a new factory for every init, so each player has its own map.
 */
package com.ju.component.publicbusiness.detail.player;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.component.publicbusiness.detail.component.ad.DetailADTipView;
import com.ju.component.publicbusiness.detail.component.ad.IDetailADTipView;
import com.ju.component.publicbusiness.detail.component.ad.midad.DetailMidAdTipView;
import com.ju.component.publicbusiness.detail.component.ad.midad.IDetailMidAdTipView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailBottomDialogView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.IDetailBottomDialogView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.DetailFrameBeautyView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo.DetailResolutionLogoView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo.IDetailResolutionLogoView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent.DetailTencentZestView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.tecent.IDetailZestLottieView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.DetailPlayerSeekBarView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.seekbar.IDetailPlayerSeekBarView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.DetailVideoTitleView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.DetailVideoTitleWithSubtitleView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.IDetailVideoTitleView;
import com.ju.component.publicbusiness.detail.component.bottomdialog.title.IDetailVideoTitleWithSubtitleView;
import com.ju.component.publicbusiness.detail.component.buffer.DetailPlayerBufferView;
import com.ju.component.publicbusiness.detail.component.buffer.IDetailPlayerBufferView;
import com.ju.component.publicbusiness.detail.component.error.DetailPlayerErrorView;
import com.ju.component.publicbusiness.detail.component.error.IDetailPlayerErrorView;
import com.ju.component.publicbusiness.detail.component.mediaguide.DetailMediaGuideView;
import com.ju.component.publicbusiness.detail.component.mediaguide.IDetailMediaGuideView;
import com.ju.component.publicbusiness.detail.component.playnexttip.DetailNextVideoTipView;
import com.ju.component.publicbusiness.detail.component.playnexttip.IDetailNextVideoTipView;
import com.ju.component.publicbusiness.detail.component.poster.DetailPlayerPosterView;
import com.ju.component.publicbusiness.detail.component.poster.IDetailPlayerPosterView;
import com.ju.component.publicbusiness.detail.component.preview.DetailPlayerPreviewView;
import com.ju.component.publicbusiness.detail.component.preview.IDetailPlayerPreviewView;
import com.ju.component.publicbusiness.detail.component.restricttip.IPlayerAccountTipView;
import com.ju.component.publicbusiness.detail.component.restricttip.PlayerAccountTipView;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewFactory;
import com.ju.component.publicbusiness.tab.component.blankmap.ITabBlankMapView;
import com.ju.component.publicbusiness.tab.component.blankmap.ITabVerticalAdView;
import com.ju.component.publicbusiness.tab.component.blankmap.TabBlankMapView;
import com.ju.component.publicbusiness.tab.component.blankmap.TabVerticalAdView;

import java.util.HashMap;

public class DetailViewFactory implements IViewFactory {

    /**
     * Keys are the interface Class objects themselves, matched by exact equality. Passing an
     * implementing class or a subinterface finds nothing.
     */
    private final HashMap<Class, ViewCreator> mCreator = new HashMap<>();

    /**
     * Each put stores only a lambda; no view is built until createView asks for it. There are 18
     * entries, and putting the same key twice would make the later lambda replace the earlier one.
     */
    public DetailViewFactory() {
        mCreator.put(IDetailPlayerBufferView.class, context -> new DetailPlayerBufferView(context));
        mCreator.put(IDetailPlayerPosterView.class, context -> new DetailPlayerPosterView(context));
        mCreator.put(IDetailPlayerErrorView.class, context -> new DetailPlayerErrorView(context));
        mCreator.put(IDetailADTipView.class, context -> new DetailADTipView(context));
        mCreator.put(IDetailMidAdTipView.class, context -> new DetailMidAdTipView(context));
        mCreator.put(IDetailPlayerPreviewView.class, context -> new DetailPlayerPreviewView(context));
        mCreator.put(IDetailMediaGuideView.class, context -> new DetailMediaGuideView(context));
        mCreator.put(IDetailNextVideoTipView.class, context -> new DetailNextVideoTipView(context));
        mCreator.put(IPlayerAccountTipView.class, context -> new PlayerAccountTipView(context));
        // dialog
        mCreator.put(IDetailFrameBeautyView.class, context -> new DetailFrameBeautyView(context));
        // The implementation name does not mirror this interface's name, so trace this pairing by
        // the interface.
        mCreator.put(IDetailZestLottieView.class, context -> new DetailTencentZestView(context));
        mCreator.put(IDetailVideoTitleView.class, context -> new DetailVideoTitleView(context));
        // The plain title and the title-with-subtitle interfaces map to separate classes; asking
        // for one never returns the other.
        mCreator.put(IDetailVideoTitleWithSubtitleView.class, context -> new DetailVideoTitleWithSubtitleView(context));
        mCreator.put(IDetailResolutionLogoView.class, context -> new DetailResolutionLogoView(context));
        // player bottom
        mCreator.put(IDetailPlayerSeekBarView.class, context -> new DetailPlayerSeekBarView(context));
        //bottomDialog
        mCreator.put(IDetailBottomDialogView.class, context -> new DetailBottomDialogView(context));

        // page
        mCreator.put(ITabVerticalAdView.class, context -> new TabVerticalAdView(context));
        mCreator.put(ITabBlankMapView.class, context -> new TabBlankMapView(context));
    }

    @Override
    public IPlayerComponentView createView(Context context, Class viewClass, ViewGroup parent) {

        // A miss returns null instead of throwing, so the calling code must handle an unregistered
        // view class.
        ViewCreator viewCreator = mCreator.get(viewClass);
        if (viewCreator != null) {
            // A new view is built on every call; nothing is cached, so two requests for the same
            // interface give two separate views.
            IPlayerComponentView view = viewCreator.createView(context);
            return view;
        } else {
            return null;
        }
    }


}
