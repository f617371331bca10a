/*
 * Builds the strategy for business logs (type 2) from the ser-prefixed status, address, duration
 * and file-size fields of the server response. It adds the shared upload switch, compression,
 * encryption and network settings, and uses the given whitelist as white tags.
 */
package com.ju.lib.datareportV2.reporter;

import android.text.TextUtils;

import com.zalmevik.datareport.apt_annotation.InnerReporter;
import com.ju.lib.datareportV2.strategy.response.ReportStrategy;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.util.Set;

/**
 * 业务日志上报实现<br/>
 *
 * 1.设计此类的目的是:: 后期上报功能需修改的话，此处为修改点(每个reporter各自控制策略差异性).<br/>
 */
@InnerReporter(type = 2)
public class BusinessInnerReporter extends BaseInnerReporter {

    @Override
    protected ReportStrategy extractReportStrategy(StrategyResponse strategyResponse
            , Set<String> whiteList) {
        // A non-empty test URL replaces the server address, so every strategy built while it is
        // set points at that test endpoint.
        String testUrl = LogReportUtils.getTestUrl();
        return new ReportStrategy.Builder()
                .appKey(strategyResponse.getAppKey()) // 这里的appKey仅仅做了透传,用以与外部交互
                .reportType(getReportType())
                .uploadEnable(strategyResponse.getUploadEnable())
                .status(strategyResponse.getSerStatus())
                .reportUrl(TextUtils.isEmpty(testUrl) ? strategyResponse.getSerAddress() : testUrl)
                .duration(strategyResponse.getSerduration())
                .fileSize(strategyResponse.getSerfileSize())
                .compress(strategyResponse.getCompress()) // 日志压缩策略
                .encrypt(strategyResponse.getEncrypt()) // 加密策略
                .netType(strategyResponse.getNetType()) // 网络策略
                .whiteTags(whiteList)
                .isStrategyResponseObjOK(strategyResponse.isOK())
                .build();
    }
}
