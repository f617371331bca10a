package com.ju.component.search.unified.phonesearch.qrcode;

import com.ju.component.search.history.HistoryContentItem;
import com.ju.component.search.history.IHistoryApi;
import com.ju.component.search.old.base.SearchBaseModule;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.old.common.Constants;
import com.ju.component.search.unified.CommonHelper;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * Gives the long-URL parameters of the phone-search and feedback QR codes: the common search
 * parameters, the current sequence and index, and the QR type (QRHelper.TYPE_SEARCH or
 * QRHelper.TYPE_FEEDBACK). QRHelper turns them into a short link.
 */
public class SingCardExchangeMoudle extends SearchBaseModule {

    private static final String TAG = "SingCardExchangeMoudle";

    private IHistoryApi<HistoryContentItem> mExtApi;

    public void setExtApi(IHistoryApi<HistoryContentItem> extApi) {
        LogUtil.i(TAG, "setExtApi(), extApi = ", extApi);
        mExtApi = extApi;
    }

    public HashMap<String, String> getSearchQRCodeParams() {
        return buildQRCodeParams(QRHelper.TYPE_SEARCH);
    }

    public HashMap<String, String> getFeedbackQRCodeParams() {
        return buildQRCodeParams(QRHelper.TYPE_FEEDBACK);
    }

    private HashMap<String, String> buildQRCodeParams(int type) {
        HashMap<String, String> params = new HashMap<>(buildParams(null));
        CommonRequestParam.SeqAndIndex seqAndIndex = CommonHelper.getInstance().getSeqAndIndex();
        if (seqAndIndex.mSequence != null) {
            params.put(Constants.UploadParamName.SEQUENCE, seqAndIndex.mSequence);
        }
        params.put(Constants.UploadParamName.INDEX, String.valueOf(seqAndIndex.mIndex));
        params.put(QRHelper.TYPE_KEY, String.valueOf(type));
        LogUtil.i(TAG, "buildQRCodeParams(), params = ", params);
        return params;
    }
}
