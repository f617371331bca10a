/*
 * Draws a text view's text itself, centred in the view and painted with a horizontal two-colour
 * gradient shader that setBgColor builds from the text's measured width. It also serves as an
 * exposure view: getExposureData turns the LogInfo given through setLogInfo into a
 * CardExposureInfo, or returns null if none was set. setBgColor should be called after the text is
 * set, because the gradient width is fixed at that moment.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.customizedImp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

/**
 * Suppresses the warning from the Resources.getColor(int) calls in setBgColor(boolean).
 */
@SuppressWarnings("deprecation")
public class MusicGradientTextView extends AppCompatTextView implements IExposureView {

    private static final String TAG = MusicGradientTextView.class.getSimpleName();
    private LinearGradient mLinearGradient;
    /**
     * Width in pixels of the text when setBgColor last ran; it stays 0 until then.
     */
    private int mViewWidth = 0;
    private final Rect mTextBound = new Rect();
    private LogInfo logInfo;

    public MusicGradientTextView(Context context) {
        super(context);
    }

    public MusicGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * super.onDraw is not called, so only the text drawn here appears. Until setBgColor runs,
     * mLinearGradient is null, and setShader(null) leaves the paint's plain colour.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        String content = this.getText().toString();
        paint.getTextBounds(content, 0, content.length(), mTextBound);
        paint.setShader(mLinearGradient);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centres the font's top-to-bottom box vertically and returns its baseline. For example,
        // height 40, top -30 and bottom 8 give (40 - 8 - 30) / 2 = 1, then 1 + 30 = 31.
        int baseHeight = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // Centres the text's tight bounds horizontally. For example, width 100 and bound width 60
        // put the text at x = 20.
        float x = (getMeasuredWidth() - mTextBound.width()) / 2.0F;
        canvas.drawText(content, x, baseHeight, paint);
    }

    /**
     * The gradient runs from x 0 to the text width measured now. MIRROR reflects the colours past
     * that width, so later text changes need this method called again.
     */
    public void setBgColor(int start, int center) {
        if (this.getPaint() != null) {
            mViewWidth = (int) this.getPaint().measureText(this.getText().toString());
        }
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{start, center}, null, Shader.TileMode.MIRROR);
        this.postInvalidate();
    }

    public void setBgColor(boolean focus) {
        if (this.getPaint() != null) {
            mViewWidth = (int) this.getPaint().measureText(this.getText().toString());
        }
        // When focused, both ends use the same colour, so the text looks solid; when unfocused, it
        // shades between the two resource colours.
        int start = getResources().getColor(focus ? R.color.text_color_vip_focus : R.color.common_baseimp_color_FFDEBC);
        int center = getResources().getColor(focus ? R.color.text_color_vip_focus : R.color.common_baseimp_color_DFA56D);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[]{start, center}, null, Shader.TileMode.MIRROR);
        this.postInvalidate();
    }

    @Override
    public IExposureInfo getExposureData() {
        IExposureInfo exposureInfo = null;
        if (logInfo != null) {
            // Empty strings fill the constructor slots that LogInfo does not supply.
            CardExposureLog exposureLog = new CardExposureLog("", "", "", logInfo.getCurpagetype(), logInfo.getCurpageid(),
                    "", logInfo.getParenttype(), logInfo.getParentid(), "", logInfo.getRowindex(), logInfo.getColumnid(),
                    logInfo.getPosindex(), logInfo.getCurpageproductcode(), logInfo.getObjecttype(), logInfo.getObjectid(),
                    logInfo.getOriginal(), logInfo.getAlgid(), logInfo.getRecInfo(), "", "");

            // These fields are reassigned after construction, and parent type, parent id and extra
            // pass through CommonUtil.formatLogStr first.
            exposureLog.curpagetype = logInfo.getCurpagetype();
            exposureLog.curpageid = logInfo.getCurpageid();
            exposureLog.productCode = logInfo.getCurpageproductcode();
            exposureLog.parenttype = CommonUtil.formatLogStr(logInfo.getParenttype());
            exposureLog.parentid = CommonUtil.formatLogStr(logInfo.getParentid());
            exposureLog.objecttype = logInfo.getObjecttype();
            exposureLog.objectid = logInfo.getObjectid();
            exposureLog.extra = CommonUtil.formatLogStr(logInfo.getExtra());
            // An empty common_params on LogInfo leaves whatever value the constructor set.
            if (!TextUtils.isEmpty(logInfo.common_params)) {
                exposureLog.common_params = logInfo.common_params;
            }
            exposureLog.content_params = logInfo.content_params;

            exposureLog.elementtype = logInfo.elementType;
            exposureLog.elementid = logInfo.elementid;
            exposureLog.extendviewmsg = "";

            exposureInfo = new CardExposureInfo(exposureLog);
        } else {
            // Without a LogInfo, the error is logged and null is returned to the caller.
            LogUtil.e(TAG, "Invalid exposure data: logInfo=", null);
        }

        return exposureInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    public LogInfo getLogInfo() {
        return logInfo;
    }
}
