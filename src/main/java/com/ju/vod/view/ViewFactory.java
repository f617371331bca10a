/*
 * Turns a requested view interface, given as a Class, into a new instance of the matching concrete
 * overlay view. The public createView first runs two chained equality checks (createView then
 * createView2) and only then falls back to the mCreator table, which the constructor fills with
 * constructor references. Every hit builds a fresh object from the Context alone, and nothing is
 * cached. An interface that matches nothing in the chains or the table yields null.
 */
package com.ju.vod.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ju.vod.component.bigscreen.IVodBigScreenModeView;
import com.ju.vod.component.bigscreen.VodBigScreenModeLottieView;
import com.ju.vod.component.bottom.BottomMenuView;
import com.ju.vod.component.bottom.IPlayerMenuView;
import com.ju.vod.component.broadcast.BroadcastDialogView;
import com.ju.vod.component.broadcast.IBroadcastDialogView;
import com.ju.vod.component.buffer.IVideoDetailBufferView;
import com.ju.vod.component.buffer.VideoDetailBufferView;
import com.ju.vod.component.dialog.BaseDialogView;
import com.ju.vod.component.dialog.IDialogView;
import com.ju.vod.component.error.DetailErrorView;
import com.ju.vod.component.error.IDetailErrorView;
import com.ju.vod.component.fitness.FitnessView;
import com.ju.vod.component.fitness.IFitnessView;
import com.ju.vod.component.nexttip.IPlayerNextVideoTipView;
import com.ju.vod.component.nexttip.PlayerNextVideoTipView;
import com.ju.vod.component.pauseview.IPlayerPauseView;
import com.ju.vod.component.pauseview.PlayerPauseView;
import com.ju.vod.component.playtip.account.IPlayerAccountTipView;
import com.ju.vod.component.playtip.account.PlayerAccountTipView;
import com.ju.vod.component.playtip.ad.IPlayerAdTipView;
import com.ju.vod.component.playtip.ad.PlayerAdTipView;
import com.ju.vod.component.playtip.bd.IBDTipsView;
import com.ju.vod.component.playtip.bd.LoginResolutionTipView;
import com.ju.vod.component.playtip.crosslicense.ISkipAdTipView;
import com.ju.vod.component.playtip.crosslicense.SkipAdTipView;
import com.ju.vod.component.playtip.framestarttip.FrameStartTipView;
import com.ju.vod.component.playtip.framestarttip.IFrameStartView;
import com.ju.vod.component.playtip.fullscreen.FullScreenTipsView;
import com.ju.vod.component.playtip.fullscreen.IFullScreenTipsView;
import com.ju.vod.component.playtip.midad.IPlayerMidAdTipView;
import com.ju.vod.component.playtip.midad.PlayerMidAdTipView;
import com.ju.vod.component.playtip.preview.IPlayerPreviewButtonView;
import com.ju.vod.component.playtip.preview.IPlayerPreviewTipView;
import com.ju.vod.component.playtip.preview.PlayerPreviewButtonView;
import com.ju.vod.component.playtip.preview.PlayerPreviewTipView;
import com.ju.vod.component.playtip.validitydate.IValidityDataTipsView;
import com.ju.vod.component.playtip.validitydate.ValidityDataTipsView;
import com.ju.vod.component.purchasePlayerTipsPic.IPurchasePlayerTipsView;
import com.ju.vod.component.purchasePlayerTipsPic.PurchasePlayerTipsView;
import com.ju.vod.component.resolution.IResolutionImageTipView;
import com.ju.vod.component.resolution.IZestLottieView;
import com.ju.vod.component.resolution.ResolutionImageTipView;
import com.ju.vod.component.resolution.TencentZestView;
import com.ju.vod.component.resolution.iqiyi.FrameBeautyLottieView;
import com.ju.vod.component.resolution.iqiyi.IFrameBeautyView;
import com.ju.vod.component.seekbar.IPlayerSeekBarView;
import com.ju.vod.component.seekbar.PlayerSeekBarView;

import java.util.HashMap;

public class ViewFactory implements IViewFactory {
    /**
     * Fallback table from interface Class to constructor reference, filled once in the
     * constructor; it is consulted only after both if-chains miss, so a class listed in both
     * places is always built by the chain.
     */
    private final HashMap<Class, ViewCreator> mCreator = new HashMap<>();

    public ViewFactory() {
        // Each entry works because the concrete view has a constructor taking just a Context,
        // which matches ViewCreator's single method; a new entry needs such a constructor.
        mCreator.put(IFullScreenTipsView.class, FullScreenTipsView::new);
        mCreator.put(ISkipAdTipView.class, SkipAdTipView::new);
        mCreator.put(IValidityDataTipsView.class, ValidityDataTipsView::new);
        mCreator.put(IFitnessView.class, FitnessView::new);
    }

    @Override
    public IPlayerComponentView createView(Context context, Class clazz, ViewGroup parent) {
        // The explicit chains run first; a non-null result ends the lookup here.
        IPlayerComponentView view = createView(context, clazz);
        if (view != null) {
            return view;
        }

        // HashMap.get returns null for an unregistered key, which falls through to the null return
        // below.
        ViewCreator creator = mCreator.get(clazz);
        if (creator != null) {
            return creator.createView(context);
        }

        // Null means the type is unknown; ViewManagerImpl.getView passes this null straight back
        // to its caller.
        return null;
    }

    /**
     * Matching uses Class.equals, so only the exact interface matches: passing
     * PlayerPauseView.class instead of IPlayerPauseView.class finds nothing and ends with null.
     */
    private IPlayerComponentView createView(Context context, Class clazz) {
        if (clazz.equals(IBroadcastDialogView.class)) {
            return new BroadcastDialogView(context);
        }
        if (clazz.equals(IPlayerNextVideoTipView.class)) {
            return new PlayerNextVideoTipView(context);
        }
        if (clazz.equals(IPlayerPauseView.class)) {
            return new PlayerPauseView(context);
        }

        if (clazz.equals(IPlayerSeekBarView.class)) {
            return new PlayerSeekBarView(context);
        }
        if (clazz.equals(IVideoDetailBufferView.class)) {
            return new VideoDetailBufferView(context);
        }
        if (clazz.equals(IDetailErrorView.class)) {
            return new DetailErrorView(context);
        }
        if (clazz.equals(IPlayerPreviewTipView.class)) {
            return new PlayerPreviewTipView(context);
        }
        if (clazz.equals(IPlayerAdTipView.class)) {
            return new PlayerAdTipView(context);
        }
        if (clazz.equals(IPlayerMidAdTipView.class)) {
            return new PlayerMidAdTipView(context);
        }
        if (clazz.equals(IFrameStartView.class)) {
            return new FrameStartTipView(context);
        }
        if (clazz.equals(IPlayerAccountTipView.class)) {
            return new PlayerAccountTipView(context);
        }
        if (clazz.equals(IBDTipsView.class)) {
            return new LoginResolutionTipView(context);
        }
        if (clazz.equals(IPurchasePlayerTipsView.class)) {
            return new PurchasePlayerTipsView(context);
        }
        // The chain continues in a second method, which returns null when it also misses.
        return createView2(context, clazz);
    }

    private IPlayerComponentView createView2(Context context, Class clazz) {
        if (clazz.equals(IResolutionImageTipView.class)) {
            return new ResolutionImageTipView(context);
        }
        if (clazz.equals(IZestLottieView.class)) {
            return new TencentZestView(context);
        }
        if (clazz.equals(IFrameBeautyView.class)) {
            return new FrameBeautyLottieView(context);
        }
        if (clazz.equals(IPlayerPreviewButtonView.class)) {
            return new PlayerPreviewButtonView(context);
        }

        if (clazz.equals(IDialogView.class)) {
            return new BaseDialogView(context);
        }
        if (clazz.equals(IPlayerMenuView.class)) {
            return new BottomMenuView(context);
        }
        if (clazz.equals(IVodBigScreenModeView.class)) {
            return new VodBigScreenModeLottieView(context);
        }
        // Null here tells the public createView to try the mCreator table next.
        return null;
    }

    /**
     * Single-method interface, so a constructor reference such as FitnessView::new can stand in
     * for it.
     */
    public interface ViewCreator {
        IPlayerComponentView createView(Context context);
    }
}
