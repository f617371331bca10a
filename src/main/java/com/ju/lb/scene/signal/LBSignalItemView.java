/*
 * Row view for one signal source in the list. onBindData fills the name, icon, connection dot and
 * a position-dependent background, then registers a source listener that refreshes the dot when
 * the bound source reports a connection. The listener is added again on attach and removed on
 * detach, so a detached row stops receiving events. Focus and activation changes recolor the name
 * through changeUI. Exposure reporting wraps the bound data in a list exposure info.
 */
package com.ju.lb.scene.signal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.lb.R;
import com.ju.lb.exposure.LBCommonListExposureInfo;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.channel.live.utils.ViewUtils;
import com.ju.lb.view.LBListItemView;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.ITVSourceExt;
import com.ju.videoview.VideoViewResManager;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class LBSignalItemView extends LBListItemView<LBSignalData, Item<LBSignalData>> implements IExposureView<LBData<?>> {
    private static final String TAG = "LBSignalItemView";
    private ImageView signalIcon;
    private View signalStatus;
    private TextView signalName;

    /**
     * Created lazily on the first bind and kept for the view's life, so rebinding to another
     * source reuses it.
     */
    private ITVSourceExt.SourceListener mSourceListener;

    public LBSignalItemView(Context context) {
        super(context);
    }

    public LBSignalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBSignalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        signalIcon = findViewById(R.id.lb_list_item_signal_icon);
        signalStatus = findViewById(R.id.lb_list_item_signal_status);
        signalName = findViewById(R.id.lb_list_item_signal_name);
    }

    @Override
    protected void onBindData(LBSignalData signalData) {
        if (signalData == null) return;

        signalName.setText(signalData.sourceName);
        // Asks the TV source extension when present, otherwise the data's isConnected flag.
        boolean hasSignal = SignalHelper.hasSignal(signalData);
        signalStatus.setVisibility(hasSignal ? VISIBLE : GONE);
        Resources resources = VideoViewResManager.getResources(getContext());
        // A positive icon id is loaded through VideoViewResManager resources; otherwise the image
        // is cleared with resource 0.
        if (signalData.iconId > 0)
            signalIcon.setImageDrawable(resources.getDrawable(signalData.iconId));
        else
            signalIcon.setImageResource(0);

        int backgroundRes = getBgId();
        setBackground(ViewUtils.getThemeDrawable(getContext(), backgroundRes));

        changeUI();

        if (mSourceListener == null) {
            mSourceListener = new ITVSourceExt.SourceListener() {
                @Override
                public void onSourceChanged(ITVSourceExt.TVSource source) {
                }

                @Override
                public void onSourceDetected(ITVSourceExt.TVSource source, boolean support) {

                }

                @Override
                public void onSourceConnected(ITVSourceExt.TVSource source) {
                    // Data is read at event time rather than captured at bind, so a rebound row
                    // compares against the source it currently shows.
                    LBSignalData data = getLBData();
                    if (data == null) return;
                    if (source.id == data.sourceId) {
                        LogUtil.i(TAG, "onSignalStatus: ", source);
                        // Stored on the data object so the isConnected fallback in hasSignal sees
                        // the latest state.
                        data.isConnected = source.connected;
                        boolean hasSignal = SignalHelper.hasSignal(data);
                        signalStatus.setVisibility(hasSignal ? VISIBLE : GONE);
                    }
                }
            };
        }
        // Registered on every bind as well as on attach.
        addSourceListener();
    }

    private LBSignalData getLBData() {
        Item<LBSignalData> itemData = getItemData();
        if (itemData == null) return null;
        return itemData.getData();
    }

    private void addSourceListener() {
        if (mSourceListener != null) {
            SignalHelper.addSourceListener(mSourceListener);
        }
    }

    private void removeSourceListener() {
        if (mSourceListener != null) {
            SignalHelper.removeSourceListener(mSourceListener);
        }
    }

    /**
     * With itemCount 5, position 0 gets the first background, 4 the last and 1 to 3 the middle
     * one. With itemCount 1, position 0 gets first. An unset count or a negative position falls
     * back to middle.
     */
    private int getBgId() {
        LogUtil.i(TAG, "getBgId: itemCount=", itemCount, " position=", position, " ", mItemData);
        int backgroundRes = R.drawable.lib_lb_signal_item_middle;
        if (itemCount > 0 && position >= 0) {
            if (position == 0) {
                backgroundRes = R.drawable.lib_lb_signal_item_first;
            } else if (position == itemCount - 1) {
                backgroundRes = R.drawable.lib_lb_signal_item_last;
            }
        }
        return backgroundRes;
    }

    /**
     * Focused rows and plain rows both use white; only a row that is activated but not focused
     * uses the theme's selected color.
     */
    private void changeUI() {
        Resources resources = VideoViewResManager.getResources(getContext());
        int color;
        if (hasFocus()) {
            color = resources.getColor(R.color.color_white);
        } else if (isActivated()) {
            color = VideoViewResManager.getLBResource().getColorSelectedStart();
        } else {
            color = resources.getColor(R.color.color_white);
        }
        this.signalName.setTextColor(color);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        changeUI();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        changeUI();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addSourceListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeSourceListener();
    }

    @Override
    public IExposureInfo<LBData<?>> getExposureData() {
        if (mItemData == null) return null;
        LBSignalData signalData = mItemData.getData();
        if (signalData == null) return null;
        return new LBCommonListExposureInfo(signalData);
    }
}
