/*
 * Receives polling results and turns a pushed text message into a search on the bound search view.
 * When the data is a PollingResponse, its message becomes the word name and its product code is
 * copied into a new suggestion word, and both go to phoneSearch. Empty or null messages and any
 * other data type are only logged, and failures are only logged too.
 */
package com.ju.component.search.unified.phonesearch;

import android.text.TextUtils;

import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.base.SearchBaseUICallback;
import com.ju.component.search.unified.phonesearch.qrcode.PollingResponse;
import com.ju.component.search.unified.ui.IUniSearchContract;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;

public class MessagePushCallback  extends SearchBaseUICallback implements ICallback {
    private static final String TAG = "MessagePushCallback";

    public MessagePushCallback(IUniSearchContract.IUniSearchView searchView) {
        super(searchView);
    }

    @Override
    public void onSuccess(Object data, IRequest request) {
        if (data instanceof PollingResponse) {
            PollingResponse pollingResponse = (PollingResponse) data;
            LogUtil.i(TAG, "pollingResponse ", pollingResponse);
            String text = pollingResponse.getMessage();
            // The suggestion word is built before the empty check, so it is simply dropped when
            // the message is empty.
            SuggestionWordResp.SuggestionWord suggestionWord = new SuggestionWordResp.SuggestionWord();
            suggestionWord.productCode = pollingResponse.getProductCode();
            suggestionWord.setWordName(text);
            LogUtil.i(TAG, "onSuccess ", data);
            // TextUtils.isEmpty treats both null and "" as empty, so no search starts for either.
            if(!TextUtils.isEmpty(text)){
                getSearchView().phoneSearch(text, suggestionWord);
            }
        }
        LogUtil.i(TAG, "onSuccess data = ", data, ",request = ", request);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, IRequest request) {
        LogUtil.i(TAG, "onFailure : errorcode= ", errorCode, ",errorMsg=", errorMsg);
    }

    @Override
    public void onProgress(Object data, IRequest request) {

    }
}
