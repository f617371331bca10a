/*
 * Sets up the reporting configuration that the datareportV2 library reads through IReportConfig.
 * The constructor builds one ViewNodeManagerInner and one single-thread scheduled executor, and
 * passes both to PlayOperationHandler, which is the intercept handler, and to BeforeOneHandler,
 * which is the only before-handler. Then checkSitMode may switch on stack-trace logging, depending
 * on a system property. After that, most getters hand back the stored objects: the reporter
 * factory and the disk accessor are null, the origin scene map is empty, and the view node config
 * is created on first request.
 */
package com.ju.middleware.app.init.viewnode;

import android.content.Context;
import android.os.SystemProperties;

import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.api.IInterceptHandler;
import com.ju.lib.datareportV2.api.IReportConfig;
import com.ju.lib.datareportV2.reporter.IReporterFactory;
import com.ju.lib.datareportV2.storage.ILogInfoDiskAccessor;
import com.ju.lib.datareportV2.upload.IOfflineLogProcessor;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.view.IViewNodeConfig;
import com.ju.lib.datareportV2.view.IViewNodeHandler;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.middleware.app.init.entrycore.PlayOperationHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class DefaultReportConfig implements IReportConfig {
    private static final String TAG = "DefaultReportConfig";
    /**
     * This field is not final: updateReleaseUrlAppKeys replaces the whole set, and
     * getReleaseUrlAppKeys returns whichever set was stored last.
     */
    private Set<String> releaseUrlAppKeys;
    private final Set<String> logStackTraceEvents;
    /**
     * The intercept handler and the before-handler share this executor, so their tasks run one
     * after another on a single thread named from TAG.
     */
    private final ScheduledExecutorService scheduledExecutorService;
    private ViewNodeManagerInner viewNodeManager;
    private IInterceptHandler interceptHandler;
    private List<IBeforeHandler> beforeHandlers;
    private IOfflineLogProcessor offlineLogProcessor = new OfflineLogProcessor();
    private IViewNodeConfig viewNodeConfig;
    public DefaultReportConfig(Context context, Set<String> releaseUrlAppKeys, Set<String> logStackTraceEvents) {
        this.releaseUrlAppKeys =releaseUrlAppKeys;
        this.logStackTraceEvents = logStackTraceEvents;
        // The manager must exist before the handlers are built on the next lines, because both of
        // them receive it. Its being passed as an IBeforeHandler to initBeforeActions means it
        // also implements that interface.
        viewNodeManager = new ViewNodeManagerInner(context);
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(new JuThreadFactory(TAG));
        interceptHandler = new PlayOperationHandler(viewNodeManager,scheduledExecutorService);
        initBeforeActions(viewNodeManager,scheduledExecutorService);
        // This runs last, after all handlers exist; it only touches the logging utility's static
        // state.
        checkSitMode();
    }

    /**
     * Reads the system property "log.tag.httpdns", with "FT" as the default. If the read throws,
     * the exception is swallowed and "FT" is kept. Only the exact value "SIT" goes on to enable
     * stack-trace logging; any other value leaves logging as it is.
     */
    private void checkSitMode() {
        String httpdns = "FT";
        try {
            httpdns = SystemProperties.get( "log.tag.httpdns","FT");
        } catch (Exception e) {
        }
        LogReportUtils.d(TAG,"checkSitMode()","->","httpdns =",httpdns);
        if("SIT".equals(httpdns)) {
            try {
                // The static field sIsLogStackTraceEnable is reached by reflection, so set and get
                // take null as the instance. A missing field or an access error is caught and only
                // logged, so construction never fails here.
                Field sIsLogStackTraceEnable = LogReportUtils.class.getDeclaredField("sIsLogStackTraceEnable");
                sIsLogStackTraceEnable.setAccessible(true);
                sIsLogStackTraceEnable.set(null,true);
                LogReportUtils.d(TAG,"checkSitMode()","->","sIsLogStackTraceEnable =",sIsLogStackTraceEnable.get(null));
            } catch (Exception e) {
                LogReportUtils.d(TAG,"checkSitMode()","->","Exception =",e);
            }
        }
    }

    private void initBeforeActions(IBeforeHandler viewNodeManager, ScheduledExecutorService scheduledExecutorService) {
        // The capacity of 1 matches the single handler added below. getBeforeHandlers returns this
        // same list object.
        beforeHandlers = new ArrayList<>(1);
        beforeHandlers.add(new BeforeOneHandler(viewNodeManager,scheduledExecutorService));
    }

    @Override
    public void updateReleaseUrlAppKeys(Set<String> releaseUrlAppKeys) {
        this.releaseUrlAppKeys = releaseUrlAppKeys;
    }

    @Override
    public IViewNodeHandler getViewNodeHandler() {
        return viewNodeManager;
    }

    @Override
    public IReporterFactory getReporterFactory() {
        return null;
    }

    @Override
    public Set<String> getLogStackTraceEvents() {
        return logStackTraceEvents;
    }

    @Override
    public Set<String> getReleaseUrlAppKeys() {
        return releaseUrlAppKeys;
    }

    @Override
    public long getDiskCacheTime() {
        return 1000;
    }

    @Override
    public IOfflineLogProcessor getOfflineLogProcessor() {
        return offlineLogProcessor;
    }

    @Override
    public ILogInfoDiskAccessor getLogInfoDiskAccessor() {
        return null;
    }

    @Override
    public List<IBeforeHandler> getBeforeHandlers() {
        return beforeHandlers;
    }

    @Override
    public IInterceptHandler getInterceptHandler() {
        return interceptHandler;
    }

    @Override
    public Map<String, String> getOriginSceneMap() {
        // Collections.emptyMap is immutable, so a caller that tries to put into the returned map
        // gets an UnsupportedOperationException.
        return Collections.emptyMap();
    }

    @Override
    public IViewNodeConfig getViewNodeConfig() {
        // The first call creates the DefaultViewNodeConfig, and later calls return that same
        // instance.
        if(viewNodeConfig == null) {
            viewNodeConfig = new DefaultViewNodeConfig();
        }
        return viewNodeConfig;
    }

    @Override
    public long getStrategyDelayTimeInMills() {
        return -1;
    }
}
