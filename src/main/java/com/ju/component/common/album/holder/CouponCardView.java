/*
 * Card layout that hands its drawing, layout and focus callbacks to an AnimationDrawHelper and
 * reports exposure data for logging. Each lifecycle override calls the LinearLayout implementation
 * and then the helper, except dispatchDraw, which wraps the child drawing between the helper's pre
 * and post calls. Exposure data is built from the ItemBean stored on the view under the view data
 * tag, together with the show timestamp set through setShowTs.
 */
package com.ju.component.common.album.holder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class CouponCardView extends LinearLayout implements IExposureView{
    private static final String TAG = "CouponCardView";
    /**
     * Show timestamp copied into each exposure log; it stays null until setShowTs is called.
     */
    private String mShowTs;

    /**
     * Created by a field initializer, which runs after the LinearLayout constructor, so every
     * constructor has a helper before any draw or layout callback reaches it.
     */
    AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 6);

    public CouponCardView(Context context) {
        super(context);
    }

    public CouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponCardView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The pre call runs before the children are drawn and the post call after, so helper
        // output can sit beneath and above the child views.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mHelper.onLayout(this, changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the focus flag is forwarded; the helper gets -1 and null in place of the direction
        // and the previously focused rect.
        mHelper.onFocusChanged(this, gainFocus, -1, null);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this, canvas);
    }

    public void setShowTs(String showTs) {
        this.mShowTs = showTs;
    }

    @Override
    public IExposureInfo getExposureData() {
        // Reads whatever was stored under the view data tag; anything but an ItemBean, including
        // no tag at all, yields null.
        Object data = this.getTag(IdHelp.getViewDataTag());
        return getExposureInfo(data);
    }

    private IExposureInfo getExposureInfo(Object o) {
        ItemBean itemBean;
        if (o instanceof ItemBean) {
            itemBean = (ItemBean) o;
        } else {
            LogUtil.e(TAG, "Invalid exposure data: itemBean=", o);
            return null;
        }
        String title = itemBean.getTag().getShowInfo().getTitle();
        LogInfo logInfo = itemBean.getTag().getLogInfo();
        // Fields with no source here are passed as empty strings; page, parent, position and
        // object fields come from the tile's LogInfo, the title from its show info, and the
        // timestamp from mShowTs.
        return new CardExposureInfo(
                new CardExposureLog("", "", "", logInfo.getCurpagetype(),
                        logInfo.getCurpageid(), mShowTs, logInfo.getParenttype(),
                        logInfo.getParentid(), "", logInfo.getRowindex(),
                        logInfo.getColumnid(), logInfo.getPosindex(),
                        itemBean.getTag().getProductCode(), logInfo.getObjecttype(),
                        logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(),logInfo.getRecInfo(),"",
                        title));
    }
}
