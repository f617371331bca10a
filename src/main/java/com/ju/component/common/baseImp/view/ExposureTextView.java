/*
 * A TextView that can be exposure-tracked: it holds one CardExposureLog, set from outside, and
 * wraps it in a CardExposureInfo when the exposure framework asks for its data.
 */
package com.ju.component.common.baseImp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class ExposureTextView extends AppCompatTextView implements IExposureView {

    private static final String TAG = ExposureTextView.class.getSimpleName();
    /**
     * Null until setCardExposureLog is called. While it is null, getExposureData yields null.
     */
    private CardExposureLog cardExposureLog;

    public ExposureTextView(Context context) {
        super(context);
    }

    public ExposureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return getExposureInfo();
    }

    /**
     * Logs an error and returns null when no log is set. Otherwise it builds a new
     * CardExposureInfo around the same log object on every call.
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

    public CardExposureLog getCardExposureLog() {
        return cardExposureLog;
    }
}
