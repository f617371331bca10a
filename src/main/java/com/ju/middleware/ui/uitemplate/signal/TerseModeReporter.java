/*
 * Turns exposures and clicks on the carousel's signal-source and AI-video items into report
 * records. Exposure uses the inherited scan/report cycle: formatOneData converts each item to a
 * JSON string of object and element fields, and doReport wraps the resulting column list in a
 * homepage exposure log and sends it to two reporters. Click handling fills the object type and id
 * on the carousel tile's LogInfo and sends click reports. Element fields come from the ItemBean
 * stored as a tag on the carousel view, so they are missing until that tag is set.
 */
package com.ju.middleware.ui.uitemplate.signal;

import android.view.View;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lb.model.LBData;
import com.ju.lb.scene.shortvideo.AIVideoElderData;
import com.ju.lb.scene.signal.LBSignalData;
import com.ju.lb.view.controller.ILBListItemViewReporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendNewExposureLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.ui.logreport.JuExposureReporter;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.utils.MdexReportUtils;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class TerseModeReporter extends JuExposureReporter<LBData<?>> implements ILBListItemViewReporter {
    private static final String TAG = "TerseModeReporter";
    private CarouselView mCarouselView;

    public static TerseModeReporter getExposureReporter(CarouselView view) {
        int scanTimeInterval;
        int reportTimeInterval;
        // Debug mode uses the shorter scan and report intervals (10 and 30000 instead of 20 and
        // 120000).
        if(isDebug()){
            scanTimeInterval = 10;
            reportTimeInterval = 30000;
        }else{
            scanTimeInterval = 20;
            reportTimeInterval = 120000;
        }
        return new TerseModeReporter(view, scanTimeInterval, reportTimeInterval);
    }
    private static boolean isDebug(){
        return ExposureHelper.DEBUG;
    }

    public TerseModeReporter(CarouselView view, int scanTimeInterval, int reportTimeInterval) {
        // The event code passed here is the one doReport tests before reporting.
        super(scanTimeInterval, reportTimeInterval, 208007);
        mCarouselView = view;
        setContainerView(mCarouselView);
        setExtendViewMapByView(mCarouselView);
    }

    @Override
    protected String formatOneData(HashMap<String, String> dataMap, LBData<?> data) {
        // Only signal and AI-video items produce a string; null or any other data type returns
        // null.
        if (data == null) {
            return null;
        }
        if(data instanceof LBSignalData){
            formatSignalData((LBSignalData) data, dataMap);
        }else if(data instanceof AIVideoElderData){
            formatAIVideoData((AIVideoElderData) data, dataMap);
        } else {
            return null;
        }
        JSONObject object = new JSONObject(dataMap);
        String dataJson = object.toString();
        // The map is cleared after serializing, so the same map can be refilled for the next item
        // without stale keys.
        dataMap.clear();
        return dataJson;
    }

    private LogInfo getDefaultElementInfo() {
        if (mCarouselView == null) {
            return null;
        }
        // The carousel's data tag must be an ItemBean with a tile tag; otherwise no element fields
        // are added.
        Object data = mCarouselView.getTag(IdHelp.getViewDataTag());
        if (!(data instanceof ItemBean)) {
            return null;
        }
        TileShowBean tileShowBean = ((ItemBean) data).getTag();
        if (tileShowBean == null) {
            return null;
        }
        LogInfo elementInfo = tileShowBean.getLogInfo();
        // A missing LogInfo is replaced with an empty one so the default element info can still be
        // filled in.
        elementInfo = elementInfo == null ? new LogInfo() : elementInfo;
        MdexReportUtils.setDefaultElementInfo(elementInfo, tileShowBean);
        return elementInfo;
    }


    private void formatSignalData(LBSignalData signalData, HashMap<String, String> dataMap) {
        // Signal items use a fixed object type with the source id as object id; AI-video items
        // instead take both values from the video data.
        dataMap.put("objecttype", "8063");
        dataMap.put("objectid", String.valueOf(signalData.sourceId));
        LogInfo elementInfo = getDefaultElementInfo();
        if (elementInfo != null) {
            dataMap.put("elementid", elementInfo.elementid);
            dataMap.put("elementtype", elementInfo.elementType);
            dataMap.put("content_params", elementInfo.content_params);
        }
    }

    private void formatAIVideoData(AIVideoElderData videoData, HashMap<String, String> dataMap) {
        dataMap.put("objecttype", videoData.getTypeCode());
        dataMap.put("objectid", videoData.getPlayingMediaId());
        LogInfo elementInfo = getDefaultElementInfo();
        if (elementInfo != null) {
            dataMap.put("elementid", elementInfo.elementid);
            dataMap.put("elementtype", elementInfo.elementType);
            dataMap.put("content_params", elementInfo.content_params);
        }
    }

    /**
     * 曝光数据上报
     */
    @Override
    public void doReport(String dataJson, View containerView) {
        LogUtil.d(TAG, "doReport", dataJson);
        // Any other event code leaves the data unreported.
        if (EVENTCODE == 208007) {
            AbsLogInfo exposureData = new HomePageRecommendNewExposureLogInfo.Builder().addition(MdexReportUtils.addition())
                    .columnlist(dataJson)
                    .component("-1")
                    .elementView(containerView, "parentEleId", mExtendViewMap)
                    .userpkg("-1")
                    .pageHashCode(mPageHashCode)
                    .build();
            LogReporter.getInstance().report(exposureData);
            // The same JSON goes to both reporters, linked by the sequence id of the log just
            // built.
            LogReportManager.getInstance().report_208007(dataJson, exposureData.getSeqIdString());
        }
    }

    @Override
    public void onClick(LBData data) {
        if (mCarouselView == null) {
            return;
        }
        // Clicks are reported only when the carousel tag resolves to an ItemBean with a tile tag;
        // other data types return before any report.
        Object viewData = mCarouselView.getTag(IdHelp.getViewDataTag());
        if (!(viewData instanceof ItemBean)) {
            return;
        }
        TileShowBean showBean = ((ItemBean) viewData).getTag();
        if (showBean == null) {
            return;
        }
        LogInfo logInfo = showBean.getLogInfo();
        logInfo = logInfo == null ? new LogInfo() : logInfo;
        if (data instanceof LBSignalData) {
            getSignalLogInfo((LBSignalData) data, logInfo);
        } else if (data instanceof AIVideoElderData) {
            getAIVideoLogInfo((AIVideoElderData) data, logInfo);
        } else {
            return;
        }
        // Object fields are set first, then default element info, then the same LogInfo is sent to
        // both click reporters.
        MdexReportUtils.setDefaultElementInfo(logInfo, showBean);
        MdexReportUtils.report_201000(mCarouselView, showBean.getProductCode(), logInfo);
        LogReportManager.getInstance().report_201000(
                LogReportManager.transformProductCode(showBean.getProductCode()), logInfo);
    }

    private void getSignalLogInfo(LBSignalData tvSourceData, LogInfo logInfo) {
        logInfo.setObjecttype("8063");
        logInfo.setObjectid(String.valueOf(tvSourceData.sourceId));
    }

    private void getAIVideoLogInfo(AIVideoElderData elderData, LogInfo logInfo){
        logInfo.setObjecttype(elderData.getTypeCode());
        logInfo.setObjectid(elderData.getPlayingMediaId());
    }
}
