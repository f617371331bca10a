/*
 * Fetches the report strategy for one appKey over HTTP, parses the body with an XML parser and
 * reports the outcome through INetStrategyListener. runTask checks the request, then
 * requestNetworkStrategy builds a GET query, executes it and stops at the first failure: an
 * exception, a null response, an unsuccessful response or a null body each become 203004.
 * isIntercepted then screens the parsed result, and only a response that passes is wrapped with
 * source 2 and the appKey and sent as a success. Each outcome that returns normally ends in one
 * listener call.
 */
package com.ju.lib.datareportV2.strategy;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.strategy.parser.IStrategyParser;
import com.ju.lib.datareportV2.strategy.parser.XmlStrategyParser;
import com.ju.lib.datareportV2.strategy.request.NetStrategyRequest;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;

class NetStrategyTask extends BaseStrategyTask<NetStrategyRequest> {

    public NetStrategyTask() {
    }

    @Override
    protected void runTask(NetStrategyRequest netStrategyRequest) {
        // An invalid request is reported as 203002, which ReportStrategist does not retry; it
        // goes on with the next pending appKey.
        if (!ReportUtils.isOK(netStrategyRequest)) {
            LogReportUtils.e(TAG, "runTask() fail -> error request = " + netStrategyRequest);
            EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                .onNetStrategyFail(netStrategyRequest.getAppKey(), "203002");
            return;
        }

        requestNetworkStrategy(netStrategyRequest);
    }

    private void requestNetworkStrategy(NetStrategyRequest netStrategyRequest) {
        LogReportUtils.writeLog(TAG, "requestNetworkStrategy() start -> request =", netStrategyRequest);
        String appKey = netStrategyRequest.getAppKey();

        // Created before the query so that its getParseType() value can be sent as receiveTag; the
        // same instance later parses the body.
        IStrategyParser strategyParser = new XmlStrategyParser();
        GetBuilder getBuilder = HttpManager.getHttpApi().get().url(netStrategyRequest.getUrl());
        // policySeq comes from ReportStrategist: the in-memory response's sequence, the disk
        // response's, or 0 when the disk read failed; version and reportTag are fixed values.
        getBuilder
            .addQueryParams("version", "1.0")
            .addQueryParams("policySeq", String.valueOf(netStrategyRequest.getPolicySeq()))
            .addQueryParams("deviceId", netStrategyRequest.getDeviceId())
            .addQueryParams("appKey", appKey)
            .addQueryParams("reportTag", String.valueOf(1))
            .addQueryParams("receiveTag", String.valueOf(strategyParser.getParseType()));

        HiResponse response = null;
        // Any exception from the call is logged and leaves response null, so it takes the same
        // 203004 path as an empty response.
        try {
            response = getBuilder.execute();
        }
        catch (Exception e) {
            LogReportUtils.writeErrorLog(TAG, "requestNetworkStrategy() fail", "->", "Exception =", e);
        }

        if (response == null) {
            LogReportUtils.writeLog(TAG, "requestNetworkStrategy() fail -> response is null!");
            EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                .onNetStrategyFail(netStrategyRequest.getAppKey(), "203004");
            return;
        }

        // A non-successful result is also reported as 203004, which ReportStrategist re-queues
        // with a longer delay rather than dropping the appKey.
        if (!response.isSuccessful()) {
            LogReportUtils.writeLog(TAG, "requestNetworkStrategy() fail -> response.isSuccessful() return false!");
            EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                .onNetStrategyFail(netStrategyRequest.getAppKey(), "203004");
            return;
        }

        HiResponse.Body body = response.getBody();
        if (body == null) {
            LogReportUtils.writeLog(TAG, "requestNetworkStrategy() fail -> response.getBody() return null!");
            EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                .onNetStrategyFail(netStrategyRequest.getAppKey(), "203004");
            return;
        }

        // The body stream goes straight to the parser; a null result or resultCode 1 stops the run
        // inside isIntercepted, which has already notified the listener.
        StrategyResponse strategyResponse = strategyParser.parse(appKey, body.getInputStream());
        if (isIntercepted(netStrategyRequest, strategyResponse)) {
            return;

        }
        LogReportUtils.writeLog(TAG, "requestNetworkStrategy() success -> ", "appKey =", appKey);
        // Source 2 marks a network result; ReportStrategist writes only such responses back to
        // storage after caching them.
        EventCenter
            .getInstance()
            .getEventListener(INetStrategyListener.class)
            .onNetStrategySuccess(
                new StrategyResponseObj.Builder().source(2).appKey(appKey)
                    .strategyResponse(strategyResponse).build());
    }

    /**
     * True when the run must stop: a null parse result (reported as 203004) or resultCode 1. With
     * resultCode 1, every error code reaches the listener.
     */
    private boolean isIntercepted(NetStrategyRequest netStrategyRequest, StrategyResponse strategyResponse) {
        boolean isIntercept = false;
        if (strategyResponse == null) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "isIntercepted()", "->", "strategyResponse is null!");
            EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                .onNetStrategyFail(netStrategyRequest.getAppKey(), "203004");
            isIntercept = true;
            return isIntercept;
        }

        // 这里处理请求策略拦截策略
        if (strategyResponse.getResultCode() == 1) {

            // The server's own code is forwarded unchanged; ReportStrategist retries 203004,
            // 203010 and 203011, while 203008 and any other code just advance the queue.
            String errorCode = strategyResponse.getErrorCode();

            // isPreRequestOK is only logged here and does not change the outcome.
            LogReportUtils.w(TAG, "isIntercepted() true -> errorCode =", errorCode, ",request.isPreRequestOK()=",
                netStrategyRequest.isPreRequestOK());

            switch (errorCode) {
            case "203001":
            case "203004":
            case "203008":
            case "203009":
            case "203010":
            case "203011":
                EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                    .onNetStrategyFail(netStrategyRequest.getAppKey(), errorCode);
                break;

            default:
                EventCenter.getInstance().getEventListener(INetStrategyListener.class)
                    .onNetStrategyFail(netStrategyRequest.getAppKey(), errorCode);
                break;
            }
            // Any resultCode other than 1 returns false, so the response is treated as a success.
            isIntercept = true;
        }
        return isIntercept;
    }

    @Override
    protected int getSource() {
        // Matches the source(2) set on the success object.
        return 2;
    }
}
