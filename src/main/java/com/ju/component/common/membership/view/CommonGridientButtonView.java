/*
 * GridientButtonView that can take part in exposure reporting. The caller stores a CardExposureLog
 * through setCardExposureLog. getExposureData wraps the stored log in a new CardExposureInfo on
 * each call, or logs an error and returns null when no log has been set.
 */
package com.ju.component.common.membership.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.uitemplate.cardview.special.GridientButtonView;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class CommonGridientButtonView extends GridientButtonView implements IExposureView {

    private static String TAG = CommonGridientButtonView.class.getSimpleName();

    private CardExposureLog cardExposureLog;

    public CommonGridientButtonView(Context context) {
        super(context);
    }

    public CommonGridientButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonGridientButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IExposureInfo getExposureData() {
        return getExposureInfo();
    }

    /**
     * Returns null until setCardExposureLog has been given a non-null log.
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
