/*
 * Builds the player's overlay views inside one root ViewGroup, inflating each layout through
 * VideoViewResManager. Two patterns are used. The loading view, position panel and menu are
 * inflated with parent as root and then looked up by id there. The update mark, OK tips, ad
 * countdown and network views are inflated detached and inserted at child index 0. Those four add
 * a fresh child on every call, so each should be called once per root.
 */
package com.ju.lb.view.comm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ju.lb.R;
import com.ju.lb.view.menu.LBMenuView;
import com.ju.videoview.LoadingView2;
import com.ju.videoview.NetDisconnectView;
import com.ju.videoview.OkTipsTextView;
import com.ju.videoview.UpdateMarkView;
import com.ju.videoview.VideoViewResManager;

public class CommonViewFactory {
    private final LayoutInflater factory;
    private final ViewGroup parent;

    public CommonViewFactory(ViewGroup rootView) {
        // Only the inflater's context is used; VideoViewResManager does the inflating.
        this.factory = LayoutInflater.from(rootView.getContext());
        this.parent = rootView;
    }

    public LoadingView2 createLoading2() {
        VideoViewResManager.inflate(factory.getContext(), R.layout.lib_lb_videoview_loading_view2, parent);
        // The view is looked up in parent, so this depends on the three-argument inflate having
        // attached the layout there.
        return (LoadingView2) parent.findViewById(R.id.lib_lb_common_view_loading2);
    }

    public UpdateMarkView createUpdateMarkView() {
        UpdateMarkView umv = (UpdateMarkView) VideoViewResManager.inflate(factory.getContext(), R.layout.lib_lb_common_view_update_mark_view, parent, false);
        // Index 0 makes it the first child, so it is drawn before, and therefore beneath, the
        // siblings already present.
        parent.addView(umv, 0);
        return umv;
    }

    public OkTipsTextView createOkTipsTextView() {
        OkTipsTextView okTipsTextView = (OkTipsTextView) VideoViewResManager.inflate(factory.getContext(), R.layout.lib_videoview_oktips_textview, parent, false);
        parent.addView(okTipsTextView, 0);
        return okTipsTextView;
    }

    public AdCountDown createAdCountDown() {
        AdCountDown adCountDown = (AdCountDown) VideoViewResManager.inflate(factory.getContext(), R.layout.lib_lb_ad_view, parent, false);
        parent.addView(adCountDown, 0);
        return adCountDown;
    }

    public PositionPanelExpand createPositionPanel() {
        VideoViewResManager.inflate(factory.getContext(), R.layout.lib_videoview_position_panel_expand, parent);
        return (PositionPanelExpand) parent.findViewById(R.id.lib_videoview_position_panel_expand);
    }

    public NetDisconnectView createNetDisconnectView() {
        NetDisconnectView disconnectView = (NetDisconnectView) VideoViewResManager.inflate(factory.getContext(), R.layout.lib_lb_net_disconnect, parent, false);
        parent.addView(disconnectView, 0);
        return disconnectView;
    }

    public LBMenuView createLBMenuView() {
        VideoViewResManager.inflate(factory.getContext(), R.layout.lib_lb_menu_view, parent);
        return (LBMenuView) parent.findViewById(R.id.lib_lb_menu_view);
    }

}
