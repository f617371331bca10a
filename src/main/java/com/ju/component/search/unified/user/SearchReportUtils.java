/*
 * Sends one user-search click event to two reporting pipelines in turn: a structured second-page
 * click record through LogReporter, then a button event through LogReportManager. Both carry the
 * same page id, object id, customer id and keyword.
 */
package com.ju.component.search.unified.user;

import android.content.Context;

import com.ju.component.search.unified.utils.Utils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;

public class SearchReportUtils {
    private static String TAG = SearchReportUtils.class.getName();
    public static void reportFollowUserSearchChange(Context mContext, String cinemaId, String curPageId,String keyword) {
        // Only the page id, object id, keyword and customer id vary per call. Every unused
        // dimension is filled with "-1", and the index fields with -1.
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpageid(curPageId)
                .curpagetype("987003")
                .extra(Utils.getCustomerId())
                .objectid(cinemaId)
                .objecttype("9900")
                .original(keyword)
                .columnid("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(-1)
                .rowindex(-1)
                .productcode("8")
                .algid("-1")
                .component("-1")
                .extracode("-1")
                .userpkg("-1")
                .build());

        LogReportManager.getInstance().reportButton_202000(Utils.isCinemaApp(mContext) ? Product.CINEMA : Product.SUPERAPP,
                "987003", curPageId, "9900", cinemaId, Utils.getCustomerId(), keyword);

    }
}
