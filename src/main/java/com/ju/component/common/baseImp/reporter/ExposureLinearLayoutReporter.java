/*
 * Exposure reporter for cards inside a linear layout container, built on JuExposureReporter.
 * formatOneData turns one CardExposureLog into a flat JSON object string, and doReport sends that
 * string twice: first as a V2 208005 event through SecondPageRecommendExposureReporter, then
 * through LogReportManager with the V2 sequence id attached as "seqid", which links the two
 * records.
 */
package com.ju.component.common.baseImp.reporter;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.HashMap;

import org.json.JSONObject;

public class ExposureLinearLayoutReporter extends JuExposureReporter<CardExposureLog> {
    private static final String TAG = "ExposureLinearLayout";
    public ExposureLinearLayoutReporter(int pageHashCode, int linearLayoutId, int tag) {
        super(pageHashCode, linearLayoutId, tag);
    }

    @Override
    public void setContainerView(View containerView){
        // setExtendViewMapByView runs with the new container only after the superclass has taken
        // it.
        super.setContainerView(containerView);
        setExtendViewMapByView(containerView);
    }

    @Override
    protected String formatOneData(HashMap<String, String> props, CardExposureLog data) {
        props.put("navid", data.navid);
        props.put("channelid", data.channelid);
        props.put("channelrequestid", data.channelrequestid);
        props.put("rowindex", data.rowindex);
        props.put("columnid", data.columnid);
        props.put("posindex", data.posindex);
        props.put("productcode", data.productCode);
        props.put("objecttype", data.objecttype);
        props.put("objectid", data.objectid);
        props.put("original", data.original);
        props.put("algid", data.algid);
        props.put("recinfo", data.recInfo);
        props.put("curpagetype", data.curpagetype);
        props.put("curpageid", data.curpageid);
        props.put("parenttype", data.parenttype);
        props.put("parentid", data.parentid);
        props.put("showts", data.showts);
        props.put("extra", data.extra);
        props.put("common_params", data.common_params);
        props.put("elementid", data.elementid);
        props.put("elementtype", data.elementtype);
        props.put("content_params", data.content_params);
        props.put("extendviewmsg", data.extendviewmsg);

        // thirdobjectid is added only when non-empty, so for other cards the key is left out
        // rather than sent blank.
        if(!TextUtils.isEmpty(data.thirdobjectid)) {
            props.put("thirdobjectid",data.thirdobjectid);
        }
        // Template id and title are debug-only fields and are left out of reports when
        // ExposureHelper.DEBUG is off.
        if(ExposureHelper.DEBUG) {
            props.put("templateId", data.templateId);
            props.put("title", data.templateTitle);
        }
        JSONObject obj = new JSONObject(props);
        String extend = obj.toString();

        return extend;
    }

    @Override
    public void doReport(String extend, View containerView) {
        if(ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport:: ", extend);
        }
        // Uses the seven-argument overload, so no extracode is set; the returned sequence id is
        // read from the log info that overload built and reported.
        String mSeqId = SecondPageRecommendExposureReporter.reportV2_208005(extend,"8",containerView,null,"parentEleId", mExtendViewMap, mPageHashCode);
        HashMap<String, String> addition = new HashMap<>();
        // The V2 sequence id travels with the second report so both records of one exposure can be
        // matched.
        addition.put("seqid", mSeqId);
        LogReportManager.getInstance().report_208005(extend,Product.SUPERAPP, addition);
    }
}
