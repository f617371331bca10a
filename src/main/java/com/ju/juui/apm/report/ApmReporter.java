/*
 * Sends APM metrics (startup times, frame rate, slow messages, message blocks, ANRs, disk space)
 * through the shared AbsReporter pipeline, serving as the IReporter sink. Every report method
 * passes its map unchanged to report(), so the methods differ only in which interface entry the
 * caller uses. The common fields and the app key come from the two overrides below.
 */
package com.ju.juui.apm.report;

import com.ju.juui.matrix.api.IReporter;
import com.ju.middleware.helper.logreport.AbsReporter;

import java.util.Map;

public class ApmReporter extends AbsReporter implements IReporter{

    /**
     * Created eagerly, and the private constructor keeps it the only instance.
     */
    private static final ApmReporter sInstance = new ApmReporter();

    public static ApmReporter getInstance() {
        return sInstance;
    }

    private ApmReporter() {
        super();
    }
    @Override
    protected Map<String, String> getPublicParam() {
        // Adds a fixed version and logstamp to the base public fields, replacing any entries of
        // the same name that the base map already holds.
        Map<String, String> map= super.getPublicParam();
        map.put("version", "1.1");
        map.put("logstamp", "263");
        return map;
    }
    @Override
    protected String getReportAppKey() {
        return "1195107696";
    }

    @Override
    public void reportAppStartupColdTime(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportAppStartupWarmTime(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportStartActivityTime(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportFps(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportFpsFull(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportSlowMsg(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportMsgBlock(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportRealAnr(Map<String, String> param) {
        report(param);
    }

    @Override
    public void reportDiskSpace(Map<String, String> param) {
        report(param);
    }

}
