/*
 * Base view holder for the member-center bottom list that splits picture loading into a cheap
 * preload and a deferred full load. Subclasses override updateView and call super first, so
 * mViewUpdated is cleared. They then call updatePicView, which runs preloadPicView on every call
 * but runs loadPicView only once per bind. It skips loadPicView while ScrollStatusUtils reports a
 * long scroll, so a later updatePicView call finishes the job. When point control is supported,
 * initHoverListener binds a hover listener to the row that turns D-pad presses during hover into
 * onHoverTemplateKey calls on the shared mHolderBaseListener.
 */
package com.ju.component.member.base.holder;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.utils.ScrollStatusUtils;

/**
 * @desc: 会员中心底部列表基础类
 */
public abstract class MemberCardBaseHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "MemberCardBaseHolder";
    /**
     * Set by subclass constructors and read only when a key arrives, so a null value just drops
     * the hover-key notification.
     */
    protected IHolderBaseListener mHolderBaseListener;

    //是否是卡片view
    protected boolean isCardView = true;

    public MemberCardBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * True once loadPicView has run for the current bind; updateView clears it, so each new bind
     * loads its picture again.
     */
    protected boolean mViewUpdated;

    public void updateView(MemberCardInfo memberCardInfo, int selectedPId, int mCurrentProdType) {
        mViewUpdated = false;
    }

    public void updatePicView() {
        updatePicView(true);
    }

    protected JuPointHoverControl mJuPointHoverControl;
    protected JuPointControlHoverListener mJuPointControlHoverListener;

    public void initHoverListener() {
        if (MemberUtils.supportPointControl()) {
            // The control is created once and reused on repeat calls, but a new hover listener is
            // built and bound each time.
            if (mJuPointHoverControl == null) {
                mJuPointHoverControl = new JuPointHoverControl(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        // Only key-downs of the four D-pad directions are consumed while hovering;
                        // key-ups and other keys return false and pass on.
                        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                            if (mHolderBaseListener != null) {
                                mHolderBaseListener.onHoverTemplateKey();
                            }
                            return true;
                        }
                        return false;
                    }
                }, JuPointHoverControl.BindKeyListenerType.useParmaKeyListener);
            }
            mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
            JuHoverHelper.bindHoverEventOnView(itemView.getContext(), itemView, false, mJuPointControlHoverListener);
        }
    }

    public void updatePicView(boolean needPreload) {
        if (needPreload) {
            preloadPicView();
        }
        // A repeat call still runs the preload above; only the full load is skipped.
        if (mViewUpdated) {
            LogUtil.d(TAG, "updatePicView, do nothing.");
            return;
        }
        LogUtil.d(TAG, "updatePicView, isLongScrollStatus:", ScrollStatusUtils.isLongScrollStatus(), ",mViewUpdated:", mViewUpdated);
        // During a long scroll the flag stays false, so the next updatePicView call performs the
        // load.
        if (!ScrollStatusUtils.isLongScrollStatus()) {
            loadPicView();
            mViewUpdated = true;
        }
    }

    /**
     * Hook for the full picture load; empty here, subclasses override it.
     */
    protected void loadPicView() {

    }

    protected void preloadPicView() {

    }

    public boolean isCardView() {
        return isCardView;
    }
}
