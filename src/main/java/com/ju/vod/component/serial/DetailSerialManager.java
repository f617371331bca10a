/*
 * Loads a content's serial tile list page by page and keeps every loaded page in one growing list.
 * Each call sends the metaInfo returned by the previous response to DetailSerialRequestModule as a
 * paging cursor, then appends the tiles of the first returned column. Three flags gate calls:
 * nothing is sent after the final page, while a request is in flight, or when a first-page request
 * comes after a page is already loaded. Callers learn the outcome through LoadSerialCallback and
 * read the tiles with getSerialData().
 */
package com.ju.vod.component.serial;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.entity.DetailSerialResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailSerialManager {

    private static final String TAG = "DetailSerialManager";

    /**
     * Set just before a request is sent and cleared in both result paths, so overlapping calls are
     * ignored.
     */
    private boolean isRequestingSerial;
    /**
     * Becomes true once a response has null metaInfo. Nothing here resets it, so later calls
     * return at once.
     */
    private boolean isLastSerialPage;
    /**
     * Paging cursor: it is null before the first page, and each success replaces it with the
     * response's metaInfo.
     */
    private String mSerialMetaInfo;
    /**
     * Stays null until the first page that has tiles arrives.
     */
    private ArrayList<TileShowBean> mListSerialData;


    public void startLoadSerial(final String showId, String contentId, boolean isRequestFirst, final LoadSerialCallback callback){
        if(isLastSerialPage){
            LogUtil.i(TAG,"startLoadSerial isLastSerialPage");
            return;
        }
        if(isRequestingSerial){
            LogUtil.i(TAG,"isRequestSerial is true");
            return;
        }
        if(isRequestFirst && mSerialMetaInfo != null){
            LogUtil.i(TAG,"startLoadSerial has load first page");
            return;
        }
        // An empty contentId sends no request and fires neither callback.
        if(!TextUtils.isEmpty(contentId)){
            isRequestingSerial = true;
            DetailSerialRequestModule.startLoadSerial(showId, contentId, mSerialMetaInfo, new AbsRequestBean.ICallback<DetailSerialResp>() {
                @Override
                public void onSuccess(DetailSerialResp detailSerialResp) {
                    mSerialMetaInfo = detailSerialResp.metaInfo;
                    // A null cursor marks this response as the last page, but its tiles are still
                    // appended below.
                    isLastSerialPage = (detailSerialResp.metaInfo == null);
                    List<ColumnShowBean> listColumn = ColumnShowBean.parse(detailSerialResp.columns);
                    if(listColumn != null
                            && listColumn.size() > 0
                            && listColumn.get(0) != null){
                        TileShowBean[] arrayTileShowBean = listColumn.get(0).getTiles();
                        if( arrayTileShowBean != null && arrayTileShowBean.length > 0){
                            if(mListSerialData == null){
                                mListSerialData = new ArrayList<>();
                            }
                            // Pages are appended in arrival order, so two pages of 20 tiles give
                            // 40 entries.
                            mListSerialData.addAll(Arrays.asList(arrayTileShowBean));
                            if(callback != null){
                                callback.onSuccess();
                            }
                        }else{
                            // The cursor has already advanced, so the next call asks for the page
                            // after this empty response.
                            loadSerialFailure(callback);
                        }
                    }else{
                        loadSerialFailure(callback);
                    }
                    // This is cleared only after callback.onSuccess returns, so a startLoadSerial
                    // call made inside that callback is ignored.
                    isRequestingSerial = false;
                }

                @Override
                public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                    isRequestingSerial = false;
                    loadSerialFailure(callback);
                }
            });
        }else{
            LogUtil.i(TAG,"startLoadSerial serial is empty");
        }
    }

    private void loadSerialFailure(final LoadSerialCallback callback ){
        if(callback != null){
            callback.onFailure();
        }
    }

    /**
     * Returns the live accumulated list itself, or null if no page had tiles.
     */
    public List<TileShowBean> getSerialData(){
        return mListSerialData;
    }

}
