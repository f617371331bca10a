/*
 * Fetches main-page song-list data with a GET request. Its query combines the common device
 * fields, three constant keys and comma-joined id lists grouped by type code.
 * getHomePageHiSingSongList builds the map, wraps it in a HiSingSongListParam and hands it to the
 * inherited request method, which takes its endpoint from getUrl. The inherited mContext has to be
 * non-null, or the device fields are left out.
 */
package com.ju.sysold.hising.bean;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.hising.entity.HiRankRequestParam;
import com.ju.sysold.hising.entity.HiSingSongListParam;
import com.ju.sysold.hising.entity.ResponseMainPageSongList;

import java.util.List;
import java.util.Map;

public class HiSingRequestBean extends AbsGetRequestBean<ResponseMainPageSongList, HiSingSongListParam> {

    private static final String TAG = "HiSingRequestBean";

    @Override
    protected String getUrl(final HiSingSongListParam param) {
        return "http://mod-online.tv.example/search/master_view/info";
    }

    public ResponseMainPageSongList getHomePageHiSingSongList(List<HiRankRequestParam> requestPamas) {

        Map<String, String> params = getMainPageHiSingRankParam(requestPamas);

        return request(new HiSingSongListParam(params));
    }

    private Map<String, String> getMainPageHiSingRankParam(List<HiRankRequestParam> requestPamas) {
        /**
         * 获取各类约定好的参数值
         */
        Map<String, String> params;

        // Shared HTTP parameters are skipped here; only the device and account fields go into a
        // fresh map.
        params = HiSingHttpParam.getHiSingCommonParameters(mContext, false, true, null);

        // Constant values sent with every call, added after the common fields.
        params.put("model_id", "0");
        params.put("from", "0");
        params.put("size", "4");

        LogUtil.i(TAG , "menu_ids = ");
        getIdParams(params, requestPamas);

        return params;
    }

    /**
     * Sorts the ids into three comma-separated lists by typeCode. Each list is added to the map
     * only when it is non-empty, so a missing key means no matching entries, and entries with any
     * other type code are ignored. For example, inputs (1,"14003"), (2,"14005") and (3,"14003")
     * give menu_ids "1,3" and rank_ids "2", with no song_menu_ids key. A null list throws
     * NullPointerException at size().
     */
    private void getIdParams(Map<String, String> params, List<HiRankRequestParam> requestPamas){
        StringBuilder menu_ids_param = new StringBuilder();
        StringBuilder song_menu_ids_param = new StringBuilder();
        StringBuilder rank_ids_param = new StringBuilder();

        for(int i=0; i<requestPamas.size(); i++){
            HiRankRequestParam rankRequestParam = requestPamas.get(i);

            if("14003".equals(rankRequestParam.typeCode)) {
                // A comma goes in only before the second and later ids, so a list never has a
                // leading or trailing separator.
                if(menu_ids_param.length() > 0)
                    menu_ids_param.append(",");

                menu_ids_param.append(rankRequestParam.id);
            } else if("14005".equals(rankRequestParam.typeCode)) {
                if(rank_ids_param.length() > 0)
                    rank_ids_param.append(",");

                rank_ids_param.append(rankRequestParam.id);
            } else if("14007".equals(rankRequestParam.typeCode)) {
                if(song_menu_ids_param.length() > 0)
                    song_menu_ids_param.append(",");

                song_menu_ids_param.append(rankRequestParam.id);
            }
        }

        LogUtil.i(TAG,"getMainPageHsingSongList() menu_ids_param = " + menu_ids_param.toString() + " "
                + "rank_ids_param = " + rank_ids_param.toString() + " song_menu_ids_param = " + song_menu_ids_param);

        if(menu_ids_param.length() > 0)
            params.put("menu_ids", menu_ids_param.toString());

        if(song_menu_ids_param.length() > 0)
            params.put("song_menu_ids", song_menu_ids_param.toString());

        if(rank_ids_param.length() > 0)
            params.put("rank_ids", rank_ids_param.toString());
    }
}
