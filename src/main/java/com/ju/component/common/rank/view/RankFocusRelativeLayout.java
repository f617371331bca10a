/*
 * A RelativeLayout for one rank item that feeds its draw, layout and focus callbacks to a
 * list-style AnimationDrawHelper and supplies card exposure data. getExposureData builds the
 * record from the DataTile held as the view's tag and from the time given to setPageCreateTime.
 * The tag must therefore be set before exposure is collected, and the page time should be set too.
 */
package com.ju.component.common.rank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class RankFocusRelativeLayout extends RelativeLayout implements IExposureView<CardExposureLog>,
        IRankFocusContainer {
    public static final String TAG = "RankRelativeLayout";

    /**
     * Uses the list variant, with a 1.05 focus scale.
     */
    public AnimationDrawHelper mHelper = RankFocusAnimationFactory.getListHelper(getContext());

    /**
     * Stays 0 until setPageCreateTime is called. It is sent as a string, so an unset time is sent
     * as "0".
     */
    private long mCreateTime;


    public RankFocusRelativeLayout(Context context) {
        super(context);
    }

    public RankFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankFocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPageCreateTime(long pageCreateTime) {
        mCreateTime = pageCreateTime;
    }

    @Override
    public IExposureInfo<CardExposureLog> getExposureData() {

        // Only a DataTile tag with non-null logInfo yields data. A null tag, any other tag type,
        // or missing logInfo all fall through to the null return and the same log line.
        if (getTag() instanceof DataTile) {
            DataTile dataTile = (DataTile) getTag();
            LogInfo info = dataTile.logInfo;
            if (ExposureHelper.DEBUG) {
                LogUtil.d(TAG, "getExposureData()", info);
            }
            if (info != null) {
                // Arguments follow the CardExposureLog constructor order. The channel id fills two
                // consecutive slots, the page time and the tile's productCode come from outside
                // logInfo, and three slots receive empty strings.
                CardExposureInfo cardExposureInfo = new CardExposureInfo(
                        new CardExposureLog(info.getNavid(),
                                info.getChannelid(),
                                info.getChannelid(),
                                info.getCurpagetype(),
                                info.getCurpageid(),
                                String.valueOf(mCreateTime),
                                info.getParenttype(),
                                info.getParentid(),
                                "",
                                info.getRowindex(),
                                info.getColumnid(),
                                info.getPosindex(),
                                dataTile.productCode,
                                info.getObjecttype(),
                                info.getObjectid(),
                                info.getOriginal(),
                                info.getAlgid(),
                                info.getRecInfo(),
                                "",
                                ""));

                return cardExposureInfo;
            }
        }
        LogUtil.d(TAG, "getExposureData Is not DataTile");
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Helper drawing wraps child drawing. An exception from any stage is only logged, and the
        // rest of the frame's drawing in this method is skipped.
        try {
            mHelper.dispatchDrawPre( this, canvas );
            super.dispatchDraw( canvas );
            mHelper.dispatchDrawPost( this, canvas );
        } catch( Exception e ) {
            LogUtil.i( "VodFocusLinearLayout dispatchDraw error: ", e, "this=", this.toString() );
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ViewGroup calls onDraw only when willNotDraw is off, and this class leaves that at the
        // framework default. This hook therefore runs only when the view draws, for instance when
        // it has a background.
        super.onDraw( canvas );
        mHelper.onDraw( this, canvas );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout( changed, l, t, r, b );
        mHelper.onLayout( this, changed, l, t, r, b );
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged( w, h, oldw, oldh );
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged( gainFocus, direction, previouslyFocusedRect );
        // Direction and rect are not forwarded; the helper receives -1 and null.
        mHelper.onFocusChanged( this, gainFocus, -1, null );
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground( canvas );
        mHelper.onDrawForeground( this, canvas );
    }


    public AnimationDrawHelper getAnimationHelper() {
        return mHelper;
    }

}
