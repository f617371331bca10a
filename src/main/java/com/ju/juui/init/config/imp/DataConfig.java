/*
 * Prepares data mapping for tiles: summaryMdMapping runs the MD mapping summary and then installs
 * a calculator into TileShowBean that delegates every show-type lookup to ShowTypeCalculator.
 */
package com.ju.juui.init.config.imp;

import android.os.IBinder;

import com.ju.middleware.app.init.config.api.IDataConfig;
import com.ju.middleware.data.showbean.TileShowBean;

public class DataConfig implements IDataConfig {
    private String mPluginName;
    private IBinder mBinder;

    public DataConfig(String pluginName, IBinder binder) {
        this.mPluginName = pluginName;
        this.mBinder = binder;
    }

    @Override
    public void summaryMdMapping() {
        MdMappingSummary.summary();
        // Installed after the summary, and each calc call forwards type, area and part unchanged.
        TileShowBean.initShowTypeCalculator(new TileShowBean.IShowTypeCalculator() {
            @Override
            public int calc(String type, String area, String part) {
                return ShowTypeCalculator.calc(type, area, part);
            }
        });
    }
}
