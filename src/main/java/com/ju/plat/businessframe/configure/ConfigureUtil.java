/*
 * Loads and caches the business platform's component, module and platform JSON configurations for
 * a PackageInfo. It reads the host app's assets and, when the application object implements
 * IPluginApplication, the assets of each loaded plugin. Each PackageInfo maps to one
 * ConfigureEntity, which is restored from a file in the app's files directory when its stored
 * version code and host version still match, and a fresh one otherwise. The three public getters
 * each resolve that entity first and return a sub-configuration already stored in it; otherwise
 * they read, merge and store it. saveConfigureEntityToFile stamps the entity with the current
 * version information and writes it to that file.
 */
package com.ju.plat.businessframe.configure;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.SystemClock;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.plugin.IPluginApplication;
import com.ju.lib.utils.plugin.PluginPackage;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigureUtil {

    private static final String TAG = "ConfigureUtil";

    /**
     * Created eagerly when the class loads and reached only through getsInstance, so all callers
     * share one map of entities.
     */
    private static ConfigureUtil sInstance = new ConfigureUtil();

    private static final String CONFIG_FILE_DIRECTORY = "BusinessLogic";
    /**
     * The main component and module files sit in the BusinessLogic asset directory; the matching
     * words below are used to list further files there whose names contain them.
     */
    private static final String MAIN_MODULE_CONFIG_FILE = CONFIG_FILE_DIRECTORY + "/module_configure.json";
    private static final String MAIN_COMPONENT_CONFIG_FILE = CONFIG_FILE_DIRECTORY + "/component_configure.json";
    private static final String PLAT_CONFIG_FILE = CONFIG_FILE_DIRECTORY + "/plat_configure.json";
    private static final String COMPONENT_CONFIG_FILE_MATCHING_WORD = "component_configure";
    private static final String MODULE_CONFIG_FILE_MATCHING_WORD = "module_configure";

    //业务平台初始化配置文件，用于保存版本号
    private static final String CONFIG_FILE = "/configure/business_logic_configure.json";

    /**
     * Keyed by the PackageInfo passed in by callers. A null value means the key was only
     * registered by init; getConfigureEntity treats that the same as a missing key and loads the
     * entity.
     */
    private Map<PackageInfo, ConfigureEntity> mConfigureEntityMap;

    private ConfigureUtil() {
        mConfigureEntityMap = new HashMap<>();
    }

    public static ConfigureUtil getsInstance() {
        return sInstance;
    }

    /**
     * Only registers the key with a null value and never reads any file. A second call with the
     * same PackageInfo logs and returns, so it cannot replace an entity already loaded.
     */
    public void init(PackageInfo packageInfo) {
        LogUtil.i(TAG, "init() , start");
        LogUtil.d(TAG, "init() , packageInfo = ", packageInfo);
        if (packageInfo == null) {
            LogUtil.e(TAG, "init() , packageInfo is null");
            return;
        }
        // Only this method locks the map; the getters and saveConfigureEntityToFile read and write
        // it without this lock.
        synchronized (mConfigureEntityMap) {
            if (mConfigureEntityMap.containsKey(packageInfo)) {
                LogUtil.e(TAG, "init() , mPackageInfoList has contained this packageInfo");
                return;
            }
            mConfigureEntityMap.put(packageInfo, null);
        }

    }


    /**
     * Host assets are read first, then each plugin in the order the plugin map iterates, so host
     * entries come before plugin entries in the result. Returns null only when the host yields
     * null and no plugin yields a list.
     */
    private List<ComponentConfigureEntity> readComponentConfigList(Context context) {
        List<ComponentConfigureEntity> componentConfigureEntityList = null;
        componentConfigureEntityList = readConfigure(context.getAssets(), ComponentConfigureEntity.class,
                MAIN_COMPONENT_CONFIG_FILE, COMPONENT_CONFIG_FILE_MATCHING_WORD);
        if (context.getApplicationContext() instanceof IPluginApplication) {
            IPluginApplication pluginApplication = (IPluginApplication) context.getApplicationContext();
            Map<String, PluginPackage> pluginPackageMap = pluginApplication.getPluginManager().getPluginPackages();
            if (pluginPackageMap != null) {
                for (Map.Entry<String, PluginPackage> entry : pluginPackageMap.entrySet()) {
                    List<ComponentConfigureEntity> pluginComponentConfigureEntityList = readConfigure(entry.getValue().assetManager,
                            ComponentConfigureEntity.class, MAIN_COMPONENT_CONFIG_FILE, COMPONENT_CONFIG_FILE_MATCHING_WORD);
                    if (pluginComponentConfigureEntityList != null) {
                        // The host read may have returned null, so the first plugin with results
                        // creates the list.
                        if (componentConfigureEntityList == null) {
                            componentConfigureEntityList = new ArrayList<>();
                        }
                        for (ComponentConfigureEntity componentConfigureEntity : pluginComponentConfigureEntityList) {
                            // A plugin config with no components map is not tagged but is still
                            // added below; the merge step skips it.
                            if (componentConfigureEntity.getComponents() == null) {
                                continue;
                            }
                            // Tags each component from this plugin with the plugin map key as its
                            // pluginName, so later lookups know which plugin supplies it; host
                            // components are left as parsed.
                            for (Map.Entry<String, ComponentEntity> componentEntityEntry : componentConfigureEntity.getComponents().entrySet()) {
                                //初始化 pluginName
                                componentEntityEntry.getValue().setPluginName(entry.getKey());
                            }
                        }
                        componentConfigureEntityList.addAll(pluginComponentConfigureEntityList);
                    }
                }
            }
        }

        return componentConfigureEntityList;
    }

    /**
     * Resolves the entity for packageInfo, returns its stored component config if any, and
     * otherwise merges every host and plugin component file into one config and stores it. A null
     * context throws -949203, and no readable config throws -949100.
     */
    public ComponentConfigureEntity getComponentConfigureEntity(Context context, PackageInfo packageInfo,
                                                                String hostVersion) throws BusinessLogicException {
        LogUtil.e(TAG, "getComponentConfigureEntity() , context : ", context, ", packageInfo : ", packageInfo);

        if (context == null) {
            throw new BusinessLogicException(-949203,
                    "getComponentConfigureEntity() context is null");
        }

        // Used only to log how long the cache hit or the file read took.
        long startTime = SystemClock.elapsedRealtime();

        // Never returns null, so the cache check below needs no null guard.
        ConfigureEntity configureEntity = getConfigureEntity(context, packageInfo, hostVersion);
        //读取缓存
        if (configureEntity.getComponentConfigureEntity() != null) {
            LogUtil.d(TAG, "getComponentConfigureEntity() , read cache, duration : ", SystemClock.elapsedRealtime() - startTime);
            return configureEntity.getComponentConfigureEntity();
        }

        //读文件
        List<ComponentConfigureEntity> componentConfigureEntityList = readComponentConfigList(context);
        if (componentConfigureEntityList == null || componentConfigureEntityList.size() == 0) {
            throw new BusinessLogicException(-949100,
                    "getComponentConfigureEntity() configure is null");
        }

        //合并插件和宿主的配置
        ComponentConfigureEntity componentConfigureEntity = null;
        // The first parsed config becomes the result and the maps of all later ones are added into
        // it, so a later file wins on a duplicate key. Example: host {a: A1}, then plugin {a: A2,
        // b: B} gives {a: A2, b: B}. Name, version and any other top-level fields come from the
        // first config only, and its own map is changed in place.
        for (ComponentConfigureEntity entity : componentConfigureEntityList) {
            if (componentConfigureEntity == null) {
                componentConfigureEntity = entity;
                // Gives the base a map so the putAll calls below always have a target.
                if (componentConfigureEntity.getComponents() == null) {
                    componentConfigureEntity.setComponents(new HashMap<String, ComponentEntity>());
                }
            } else if (entity.getComponents() != null) {
                //向已有 HashMap 中添加元素
                componentConfigureEntity.getComponents().putAll(entity.getComponents());
            }
        }

        //存入缓存
        configureEntity.setComponentConfigureEntity(componentConfigureEntity);

        LogUtil.i(TAG, "getComponentConfigureEntity() , duration : ", (SystemClock.elapsedRealtime() - startTime));
        LogUtil.d(TAG, "getComponentConfigureEntity() , configure : ", componentConfigureEntity);
        return componentConfigureEntity;
    }

    /**
     * Same flow as readComponentConfigList, but for module files: host first, then each plugin,
     * with each plugin's modules tagged with the plugin map key as pluginName.
     */
    private List<ModuleConfigureEntity> readModuleConfigureList(Context context) {
        List<ModuleConfigureEntity> moduleConfigureEntityList = null;
        moduleConfigureEntityList = readConfigure(context.getAssets(), ModuleConfigureEntity.class,
                MAIN_MODULE_CONFIG_FILE, MODULE_CONFIG_FILE_MATCHING_WORD);
        if (context.getApplicationContext() instanceof IPluginApplication) {
            IPluginApplication pluginApplication = (IPluginApplication) context.getApplicationContext();
            Map<String, PluginPackage> pluginPackageMap = pluginApplication.getPluginManager().getPluginPackages();
            if (pluginPackageMap != null) {
                for (Map.Entry<String, PluginPackage> entry : pluginPackageMap.entrySet()) {
                    List<ModuleConfigureEntity> pluginModuleConfigureEntityList = readConfigure(entry.getValue().assetManager,
                            ModuleConfigureEntity.class, MAIN_MODULE_CONFIG_FILE, MODULE_CONFIG_FILE_MATCHING_WORD);
                    if (pluginModuleConfigureEntityList != null) {
                        if (moduleConfigureEntityList == null) {
                            moduleConfigureEntityList = new ArrayList<>();
                        }
                        for (ModuleConfigureEntity moduleConfigureEntity : pluginModuleConfigureEntityList) {
                            if (moduleConfigureEntity.getModules() == null) {
                                continue;
                            }
                            for (Map.Entry<String, ModuleEntity> moduleEntityEntry : moduleConfigureEntity.getModules().entrySet()) {
                                //初始化 pluginName
                                moduleEntityEntry.getValue().setPluginName(entry.getKey());
                            }
                        }
                        moduleConfigureEntityList.addAll(pluginModuleConfigureEntityList);
                    }
                }
            }
        }
        return moduleConfigureEntityList;
    }

    /**
     * Same steps as getComponentConfigureEntity, but for modules: cached value first, otherwise
     * read, merge and store. A null context throws -949203, and no readable module config throws
     * -949101.
     */
    public ModuleConfigureEntity getModuleConfigureEntity(Context context, PackageInfo packageInfo,
                                                          String hostVersion) throws BusinessLogicException {

        LogUtil.e(TAG, "getModuleConfigureEntity() , context : ", context, ", packageInfo : ", packageInfo);

        if (context == null) {
            throw new BusinessLogicException(-949203,
                    "getModuleConfigureEntity() context is null");
        }

        long startTime = SystemClock.elapsedRealtime();

        ConfigureEntity configureEntity = getConfigureEntity(context, packageInfo, hostVersion);
        if (configureEntity.getModuleConfigureEntity() != null) {
            LogUtil.i(TAG, "getModuleConfigureEntity(), read cache, duration : "
                    , (SystemClock.elapsedRealtime() - startTime));
            return configureEntity.getModuleConfigureEntity();
        }

        //读文件
        List<ModuleConfigureEntity> moduleConfigureEntityList = readModuleConfigureList(context);
        if (moduleConfigureEntityList == null || moduleConfigureEntityList.size() == 0) {
            throw new BusinessLogicException(-949101,
                    "getModuleConfigureEntity() configure is null");
        }

        //合并插件和宿主的配置
        ModuleConfigureEntity moduleConfigureEntity = null;
        // Module maps merge as in the component getter: the first config is the base and later
        // files overwrite duplicate keys in its map.
        for (ModuleConfigureEntity entity : moduleConfigureEntityList) {
            if (moduleConfigureEntity == null) {
                moduleConfigureEntity = entity;
                if (moduleConfigureEntity.getModules() == null) {
                    moduleConfigureEntity.setModules(new HashMap<String, ModuleEntity>());
                }
            } else if (entity.getModules() != null) {
                //向已有 HashMap 中添加元素
                moduleConfigureEntity.getModules().putAll(entity.getModules());
            }
        }

        configureEntity.setModuleConfigureEntity(moduleConfigureEntity);

        LogUtil.i(TAG, "getModuleConfigureEntity(), duration : ", (SystemClock.elapsedRealtime() - startTime));
        LogUtil.d(TAG, "getModuleConfigureEntity() , configure : ", moduleConfigureEntity);
        return moduleConfigureEntity;
    }

    /**
     * Unlike the other two getters, it merges nothing: it uses a single plat_configure.json, and
     * it neither lists other matching files nor sets a plugin name.
     */
    public PlatConfigureEntity getPlatConfigureEntity(Context context, PackageInfo packageInfo,
                                                      String hostVersion) throws BusinessLogicException {

        LogUtil.e(TAG, "getPlatConfigureEntity() , context : ", context, ", packageInfo : ", packageInfo);

        if (context == null) {
            throw new BusinessLogicException(-949203,
                    "getPlatConfigureEntity() context is null");
        }

        long startTime = SystemClock.elapsedRealtime();

        ConfigureEntity configureEntity = getConfigureEntity(context, packageInfo, hostVersion);
        if (configureEntity.getPlatConfigureEntity() != null) {
            LogUtil.i(TAG, "getModuleConfigureEntity() , read cache, duration : "
                    , (SystemClock.elapsedRealtime() - startTime));
            return configureEntity.getPlatConfigureEntity();
        }

        //读文件
        PlatConfigureEntity platConfigureEntity = null;
        // The host file is read through the application context rather than readConfigure, so only
        // this exact path is considered.
        String json = Assets.getFromAssets(context.getApplicationContext(), PLAT_CONFIG_FILE);
        platConfigureEntity = JsonUtil.parse(json, PlatConfigureEntity.class);

        //plat 的配置文件只取一份，宿主中读不到时使用第一个能读到的插件中的文件
        if (platConfigureEntity == null) {
            if (context.getApplicationContext() instanceof IPluginApplication) {
                IPluginApplication pluginApplication = (IPluginApplication) context.getApplicationContext();
                Map<String, PluginPackage> pluginPackageMap = pluginApplication.getPluginManager().getPluginPackages();
                if (pluginPackageMap != null) {
                    for (Map.Entry<String, PluginPackage> entry : pluginPackageMap.entrySet()) {
                        // A plugin whose read throws is logged and skipped, and the loop moves on
                        // to the next plugin.
                        try {
                            json = Assets.getFromAssets(entry.getValue().assetManager, PLAT_CONFIG_FILE);
                            platConfigureEntity = JsonUtil.parse(json, PlatConfigureEntity.class);
                            if (platConfigureEntity != null) {
                                break;
                            }
                        } catch (JuPlatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Thrown when neither the host nor any plugin produced a parseable file.
        if (platConfigureEntity == null) {
            throw new BusinessLogicException(-949102,
                    "getPlatConfigureEntity() configure is null");
        }

        configureEntity.setPlatConfigureEntity(platConfigureEntity);

        LogUtil.i(TAG, "getPlatConfigureEntity() , duration : ", (SystemClock.elapsedRealtime() - startTime));
        LogUtil.d(TAG, "getPlatConfigureEntity() , configure : ", platConfigureEntity);

        return platConfigureEntity;
    }


    /**
     * 将配置文件中读取到的版本信息存入文件
     *
     * @param context 上下文对象
     */
    public void saveConfigureEntityToFile(Context context, PackageInfo packageInfo, String hostVersion) {
        LogUtil.e(TAG, "saveConfigureEntityToFile() , context : ", context, ", packageInfo : ", packageInfo);

        // Works only on an entity that getConfigureEntity has already put in the map; a key that
        // was only registered by init still maps to null, so nothing is written.
        ConfigureEntity configureEntity = mConfigureEntityMap.get(packageInfo);

        if (configureEntity == null) {
            return;
        }
        //如果versionCode有效，不存文件
        if (configureEntity.getVersionCode() >= 0) {
            LogUtil.i(TAG, "saveConfigureEntityToFile() not need save");
            return;
        }

        // A null packageInfo gives -1 here, so nothing is stored without a usable version code.
        if (getVersionCode(packageInfo) < 0) {
            LogUtil.e(TAG, "saveConfigureEntityToFile(), because versionCode is invalid, not save to file");
            return;
        }

        try {
            // The version code and host version are set before writing, so getConfigureEntity can
            // accept this file on the next start. Example: saved with versionCode 12 and
            // hostVersion "2.0", the file is kept only while the package is still at 12 and the
            // host version is "2.0".
            configureEntity.setVersionCode(getVersionCode(packageInfo));
            configureEntity.setHostVersion(hostVersion);
            String path = getConfigurePath(context);
            FileProcess.saveObjectToFile(configureEntity, path);
            LogUtil.i(TAG, "saveConfigureEntityToFile() saving ", path, " success");
        } catch (JuPlatException e) {
            // The version code is already set on the in-memory entity before the write, so even if
            // the write fails, later calls in this process see a non-negative version code and
            // skip saving.
            e.printStackTrace();
        }
    }

    /**
     * 读取 JSON 配置文件
     *
     * @param mainFilePath 文件名字
     * @param clz          数据类型
     * @param <E>          数据类型
     * @return 读取到的配置列表，目录中没有匹配的文件时返回 null
     */
    private <E> List<E> readConfigure(AssetManager assetManager, Class<E> clz, String mainFilePath, String matchingWord) {
        // Gathers the main file first, then every file in the BusinessLogic directory whose name
        // matches matchingWord. Files that parse to null are dropped.
        List<E> eList = new ArrayList<>();

        try {
            String json = Assets.getFromAssets(assetManager, mainFilePath);
            E configureEntity = JsonUtil.parse(json, clz);
            if (configureEntity != null) {
                eList.add(configureEntity);
            }

            List<String> assetsList = Assets.getAssetsMatchingItems(assetManager, CONFIG_FILE_DIRECTORY, matchingWord);
            LogUtil.d(TAG, "getComponentConfigureEntity() AssetsList : ", assetsList);
            // A null or empty listing returns null instead of eList, even when the main file was
            // parsed above; callers treat null as no configuration from this asset source.
            if (assetsList == null || assetsList.size() == 0) {
                return null;
            }

            for (String fileName : assetsList) {
                json = Assets.getFromAssets(assetManager, CONFIG_FILE_DIRECTORY + "/" + fileName);
                configureEntity = JsonUtil.parse(json, clz);
                if (configureEntity != null) {
                    eList.add(configureEntity);
                }
            }

        } catch (JuPlatException e) {
            // Any read or parse failure stops the loop, and the entries collected so far are still
            // returned.
            e.printStackTrace();
        }

        return eList;
    }


    /**
     * 获取配置文件，优先从缓存中读取，缓存中读不到从文件中读取
     *
     * @param context 上下文对象
     * @return 配置文件信息
     */
    private ConfigureEntity getConfigureEntity(Context context, PackageInfo packageInfo, String hostVersion) {

        // A cache hit returns the same instance every time, so the sub-configurations stored on it
        // are shared by all callers.
        ConfigureEntity configureEntity = mConfigureEntityMap.get(packageInfo);
        if (configureEntity != null) {
            return configureEntity;
        }
        // A null host version is compared as "", so a stored host version must also be "" to
        // match.
        if (hostVersion == null) {
            hostVersion = "";
        }
        LogUtil.d(TAG, "getConfigureEntity() ", "PackageInfo:", packageInfo, "hostVersion:", hostVersion);
        try {

            // Each public caller rejects a null context before reaching here, so the path is never
            // null on this route.
            String path = getConfigurePath(context);
            if (new File(path).exists()) {
                configureEntity = FileProcess.readObjectFromFile(path,
                        ConfigureEntity.class);
                LogUtil.d(TAG, "getConfigureEntity() read file ", path, "success, mConfigureEntity :", configureEntity);
                //如果版本号不同
                if (configureEntity != null && (configureEntity.getVersionCode() != getVersionCode(packageInfo)
                        || !hostVersion.equals(configureEntity.getHostVersion()))) {
                    // Any mismatch throws away the stored entity. Example: the file holds
                    // versionCode 12 and the package now reports 13, so an empty entity is used
                    // and every configuration is read again from assets.
                    configureEntity = new ConfigureEntity();
                }

            } else {
                LogUtil.d(TAG, path, "file does not exists, pass .");
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }

        // This covers a missing file, a failed read and a file that parsed to null.
        if (configureEntity == null) {
            configureEntity = new ConfigureEntity();
        }

        //存入缓存
        mConfigureEntityMap.put(packageInfo, configureEntity);

        return configureEntity;
    }

    /**
     * 获取 packageInfo 的版本号
     *
     * @return 版本号，packageInfo 为空时返回 -1
     */
    private int getVersionCode(PackageInfo packageInfo) {
        // -1 serves as the invalid marker that saveConfigureEntityToFile checks for.
        if (packageInfo == null) {
            return -1;
        }
        return packageInfo.versionCode;
    }


    /**
     * 获得配置文件的绝对路径
     *
     * @param context 上下文对象
     * @return 配置文件的绝对路径
     */
    private String getConfigurePath(Context context) {
        String path = null;
        if (context == null) {
            return path;
        }
        // Resolves to the app's files directory followed by
        // "/configure/business_logic_configure.json"; the same path is used for reading and
        // writing.
        path = context.getFilesDir() + CONFIG_FILE;
        return path;
    }


}
