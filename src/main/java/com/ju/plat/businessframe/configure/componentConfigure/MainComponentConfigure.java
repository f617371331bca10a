/*
 * Builds a fixed component configuration in memory. Each static string array describes one
 * business logic component, and getMainComponent turns all eleven into ComponentEntity objects
 * keyed by component name. It then wraps that map with the name and version from basicData. Each
 * call creates a new map and new entities, so a caller's changes to one result do not reach later
 * calls.
 */
package com.ju.plat.businessframe.configure.componentConfigure;

import com.ju.plat.businessframe.configure.ComponentConfigureEntity;
import com.ju.plat.businessframe.configure.ComponentEntity;

import java.util.HashMap;
import java.util.Map;

public class MainComponentConfigure {
    /**
     * getMainComponent uses index 0 as the configuration name and index 1 as its version.
     */
    private static String [] basicData = {"plugin_1","1.0.0"};

    // 每项依次为：组件名、类名、执行方式、进程类型
    private static String[] JuBuyBusinessLogic = {"JuBuyBusinessLogic","com.ju.lib.business.logic.JuBuyBusinessLogic","executor","native"};
    private static String[] JuMainPageLogic = {"JuMainPageLogic","com.ju.lib.business.logic.mainpage.JuMainPageLogic","executor","native"};
    private static String[] AppManagerLogic = {"AppManagerLogic","com.ju.lib.business.logic.app.AppManagerLogic","executor","native"};
    private static String[] JuHeaderLogic = {"JuHeaderLogic","com.ju.lib.business.logic.header.JuHeaderLogic","executor","native"};
    private static String[] JuSubPageLogic = {"JuSubPageLogic","com.ju.lib.business.logic.subpage.JuSubPageLogic","executor","native"};
    private static String[] JuLabelPageLogic = {"JuLabelPageLogic","com.ju.lib.business.logic.labelpage.JuLabelPageLogic","executor","native"};
    private static String[] JuInitBusinessLogic = {"JuInitBusinessLogic","com.ju.lib.business.logic.init.JuInitBusinessLogic","executor","native"};
    private static String[] JuAlbumLogic = {"JuAlbumLogic","com.ju.lib.business.logic.album.JuAlbumLogic","executor","native"};
    private static String[] JuESportLogic = {"JuESportLogic","com.ju.lib.business.logic.esport.JuESportLogic","executor","native"};
    /**
     * This is the only entry whose execution mode is "handler thread" rather than "executor";
     * every entry here uses the "native" process type.
     */
    private static String[] JuHistoryBusinessLogic = {"JuHistoryBusinessLogic","com.ju.lib.business.logic.history.JuHistoryBusinessLogic","handler thread","native"};
    private static String[] JuFavoriteBusinessLogic = {"JuFavoriteBusinessLogic","com.ju.lib.business.logic.favorite.JuFavoriteBusinessLogic","executor","native"};

    /**
     * Every entry goes through the same steps: create a new ComponentEntity, copy indexes 1 to 3
     * into class name, execute type and process type, then store it under index 0.
     */
    public static ComponentConfigureEntity getMainComponent(){
        // Keys come from index 0 of each array, so two arrays with the same name would leave only
        // the later one in the map; HashMap also gives no fixed iteration order.
        Map<String, ComponentEntity> components = new HashMap<>();

        ComponentEntity component = new ComponentEntity();
        component.setClassName(JuBuyBusinessLogic[1]);
        component.setExecuteType(JuBuyBusinessLogic[2]);
        component.setProcessType(JuBuyBusinessLogic[3]);
        // The component name is not set on the entity here; it exists only as the map key.
        components.put(JuBuyBusinessLogic[0],component);

        // Each entry needs its own new entity; reusing the previous object would make several keys
        // point at one entity holding the last values set.
        component = new ComponentEntity();
        component.setClassName(JuMainPageLogic[1]);
        component.setExecuteType(JuMainPageLogic[2]);
        component.setProcessType(JuMainPageLogic[3]);
        components.put(JuMainPageLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(AppManagerLogic[1]);
        component.setExecuteType(AppManagerLogic[2]);
        component.setProcessType(AppManagerLogic[3]);
        components.put(AppManagerLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuHeaderLogic[1]);
        component.setExecuteType(JuHeaderLogic[2]);
        component.setProcessType(JuHeaderLogic[3]);
        components.put(JuHeaderLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuSubPageLogic[1]);
        component.setExecuteType(JuSubPageLogic[2]);
        component.setProcessType(JuSubPageLogic[3]);
        components.put(JuSubPageLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuLabelPageLogic[1]);
        component.setExecuteType(JuLabelPageLogic[2]);
        component.setProcessType(JuLabelPageLogic[3]);
        components.put(JuLabelPageLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuInitBusinessLogic[1]);
        component.setExecuteType(JuInitBusinessLogic[2]);
        component.setProcessType(JuInitBusinessLogic[3]);
        components.put(JuInitBusinessLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuAlbumLogic[1]);
        component.setExecuteType(JuAlbumLogic[2]);
        component.setProcessType(JuAlbumLogic[3]);
        components.put(JuAlbumLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuESportLogic[1]);
        component.setExecuteType(JuESportLogic[2]);
        component.setProcessType(JuESportLogic[3]);
        components.put(JuESportLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuHistoryBusinessLogic[1]);
        component.setExecuteType(JuHistoryBusinessLogic[2]);
        component.setProcessType(JuHistoryBusinessLogic[3]);
        components.put(JuHistoryBusinessLogic[0],component);

        component = new ComponentEntity();
        component.setClassName(JuFavoriteBusinessLogic[1]);
        component.setExecuteType(JuFavoriteBusinessLogic[2]);
        component.setProcessType(JuFavoriteBusinessLogic[3]);
        // To add a component, declare another array above and add one more block like this before
        // the wrapper is built.
        components.put(JuFavoriteBusinessLogic[0],component);

        // Wraps the component map together with the name and version taken from basicData.
        ComponentConfigureEntity main = new ComponentConfigureEntity();
        main.setName(basicData[0]);
        main.setVersion(basicData[1]);
        main.setComponents(components);

        return main;
    }
}
