/*
 * Button whose text is painted with a left-to-right two-color gradient spanning the view width,
 * switching to one solid color while focused. The two-argument constructor reads the colors from
 * XML, the setters and onFocusChanged update the current pair, and onDraw builds a fresh shader
 * from that pair. Exposure data comes from a CardExposureLog, either set directly or built from a
 * LogInfo.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ju.component.common.baseImp.R;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class CommonGradientButton extends JuExposureButton implements IExposureView {

    private static final String TAG = CommonGradientButton.class.getSimpleName();
    /**
     * 整个 View 的宽度
     */
    private int mViewWidth = 0;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 渐变色
     */
    private LinearGradient mLinearGradient;
    /**
     * 文字的范围
     */
    private final Rect mTextBound = new Rect();
    /**
     * -1 turns focus recoloring off; the one- and three-argument constructors leave it at -1 until
     * setFocusedTextColor is called.
     */
    private int focusedTextColor = -1;
    /**
     * Unfocused gradient ends, restored on focus loss; they stay 0 in the constructors that skip
     * attributes.
     */
    private int startTextColor;
    private int endTextColor;
    /**
     * Pair that onDraw actually uses: either the unfocused pair or both ends set to
     * focusedTextColor.
     */
    private int currentStartBgColor;
    private int currentEndBgColor;
    /**
     * While null, getExposureData returns null.
     */
    private CardExposureLog cardExposureLog;

    public CommonGradientButton(Context context) {
        super(context);
    }

    public CommonGradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_baseimp_commonGradientButton);
        // Colors are read as raw ints; the hex fallbacks apply when an attribute is absent.
        startTextColor = a.getInt(R.styleable.common_baseimp_commonGradientButton_startTextColor, 0xFF67D7D8);
        endTextColor = a.getInt(R.styleable.common_baseimp_commonGradientButton_endTextColor, 0xFF67D45C);
        focusedTextColor = a.getInt(R.styleable.common_baseimp_commonGradientButton_focusedTextColor, 0xFF67D45C);
        // Seeds the current pair so the first draw uses the unfocused gradient.
        currentStartBgColor = startTextColor;
        currentEndBgColor = endTextColor;
        a.recycle();
    }

    public CommonGradientButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the measured width: a width of 300 puts the start color at
        // x=0 and the end color at x=300, repeating beyond that.
        mViewWidth = this.getMeasuredWidth();
        mPaint = this.getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0,
                mViewWidth, 0,
                new int[]{currentStartBgColor, currentEndBgColor},
                null, Shader.TileMode.REPEAT);
        // The shader must be set on the text paint before super.onDraw draws the text.
        mPaint.setShader(mLinearGradient);

        super.onDraw(canvas);
    }

    /**
     * Both setters also change the current color but do not invalidate, so the change appears on
     * the next redraw.
     */
    public void setStartBgColor(int color) {
        this.startTextColor = color;
        currentStartBgColor = color;
    }

    public void setEndBgColor(int color) {
        this.endTextColor = color;
        currentEndBgColor = color;
    }

    /**
     * Only stored here; it takes effect at the next focus change.
     */
    public void setFocusedTextColor(int color) {
        this.focusedTextColor = color;
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // With recoloring off, the current pair and the drawing are left untouched.
        if (focusedTextColor == -1) return;
        if (focused) {
            currentStartBgColor = focusedTextColor;
            currentEndBgColor = focusedTextColor;
        } else {
            currentStartBgColor = startTextColor;
            currentEndBgColor = endTextColor;
        }
        invalidate();
    }

    @Override
    public IExposureInfo getExposureData() {
        return getExposureInfo();
    }


    /**
     * Logs and returns null when no log is set; otherwise wraps the log in a new CardExposureInfo
     * on each call.
     */
    private IExposureInfo getExposureInfo() {

        if (cardExposureLog == null) {
            LogUtil.e(TAG, "Invalid exposure data: cardExposureLog=null");
            return null;
        }
        return new CardExposureInfo(cardExposureLog);
    }


    public void setCardExposureLog(CardExposureLog cardExposureLog) {
        this.cardExposureLog = cardExposureLog;
    }

    /**
     * A null LogInfo clears any earlier log. Otherwise the constructor fills fields by position
     * and several are then set again by name, with parenttype, parentid and extra passed through
     * CommonUtil.formatLogStr.
     */
    public void setCardExposureLog(LogInfo logInfo) {
        if (logInfo == null) {
            LogUtil.e(TAG, "Invalid exposure data: logInfo=", null);
            cardExposureLog = null;
            return;
        }
        cardExposureLog = new CardExposureLog("", "", "", logInfo.getCurpagetype(), logInfo.getCurpageid(), "", logInfo.getParenttype()
                , logInfo.getParentid(), "", logInfo.getRowindex(), logInfo.getColumnid(), logInfo.getPosindex(), logInfo.getCurpageproductcode(),
                logInfo.getObjecttype(), logInfo.getObjectid(), logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(), "","");

        cardExposureLog.curpagetype = logInfo.getCurpagetype();
        cardExposureLog.curpageid = logInfo.getCurpageid();
        cardExposureLog.productCode = logInfo.getCurpageproductcode();
        cardExposureLog.parenttype = CommonUtil.formatLogStr(logInfo.getParenttype());
        cardExposureLog.parentid = CommonUtil.formatLogStr(logInfo.getParentid());
        cardExposureLog.objecttype = logInfo.getObjecttype();
        cardExposureLog.objectid = logInfo.getObjectid();
        cardExposureLog.extra = CommonUtil.formatLogStr(logInfo.getExtra());

        // An empty common_params keeps whatever the constructor set.
        if (!TextUtils.isEmpty(logInfo.common_params)) {
            cardExposureLog.common_params = logInfo.common_params;
        }

        cardExposureLog.content_params = logInfo.content_params;
        cardExposureLog.elementtype = logInfo.elementType;
        cardExposureLog.elementid = logInfo.elementid;
        cardExposureLog.extendviewmsg = "";
    }

    public CardExposureLog getCardExposureLog() {
        return cardExposureLog;
    }
}
