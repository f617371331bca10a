/*
 * Loads the actor list for one program and keeps the last response so the actors can be read after
 * the callback fires. startLoadActorList hands the request to ActorListRequestModule and reports
 * only success or failure through RequestCallback. getActors then reads the list from the stored
 * ResponseItemDetail, so it should be called after onFinish(true).
 */
package com.ju.vod.component.actorList;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseItemDetail;
import com.ju.vod.data_manager.RequestCallback;

import java.util.List;

/**
 * description: 演员表请求类
 */

public class ActorListManager {

    /**
     * Program id sent as the item id; if it is empty, no request is made.
     */
    private String programId;
    private String productCode;
    /**
     * Response from the last load. A success replaces it and a failure clears it, so it is never
     * left over from an earlier failed load.
     */
    private ResponseItemDetail mData;

    public ActorListManager(String programId, String productCode) {
        this.programId = programId;
        this.productCode = productCode;
    }

    public void startLoadActorList(final RequestCallback callback){
        // With no program id the caller is told of failure right away, with no network call.
        if (TextUtils.isEmpty(programId)){
            if (callback != null) {
                callback.onFinish(false);
            }
            return;
        }
        ActorListRequestModule.startLoadActorList(programId, productCode, new AbsRequestBean.ICallback<ResponseItemDetail>() {
            @Override
            public void onSuccess(ResponseItemDetail data) {
                mData = data;
                if (callback != null){
                    callback.onFinish(true);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace traceInfo, Exception exception) {
                mData = null;
                if (callback != null){
                    callback.onFinish(false);
                }
            }
        });
    }

    /**
     * Returns null when no load has succeeded yet or the response has no recommendationInfo;
     * otherwise it returns the response's tiles list itself.
     */
    public List<ResponseItemDetail.ItemActor> getActors(){
        if (mData != null && mData.recommendationInfo != null){
            return mData.recommendationInfo.tiles;
        }
        return null;
    }
}
