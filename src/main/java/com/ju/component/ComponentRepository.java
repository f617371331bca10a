/*
 * Keeps a process-wide registry of components by name, together with a map from component name to
 * plugin name. Components add themselves through registerComponent, and every lookup reads the
 * registry first. The synchronous loader asks the helper to load the owning plugin, then reads the
 * registry again, expecting the component to have registered itself during that load. init must
 * receive a helper before loading, binder registration or asynchronous requests can do anything;
 * without one, those paths log and return null or nothing.
 */
package com.ju.component;

import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.base.BaseComponent;
import com.ju.component.base.ExtraInfo;
import com.ju.component.base.IComponentRepositoryHelper;
import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRepository {

    private static final String TAG = "ComponentRepository";

    /**
     * Registry of component instances keyed by the name each component reports; nothing in this
     * class removes entries.
     */
    private static Map<String, BaseComponent> sComponentMap = new ConcurrentHashMap<>();
    /**
     * Maps component name to plugin name; updatePluginMap replaces it wholesale and the deprecated
     * registerComponent adds to it.
     */
    private static Map<String, String> sComponentPluginMap = new ConcurrentHashMap<>();
    private static IComponentRepositoryHelper sHelper;


    /**
     * Only the first non-null helper is accepted and initialised; later calls, or a null helper,
     * are logged and ignored. synchronized keeps two threads from both seeing sHelper as null.
     */
    public synchronized static void init(IComponentRepositoryHelper helper) {
        if (helper != null && sHelper == null) {
            sHelper = helper;
            sHelper.init();
        } else {
            LogUtil.e(TAG, "init fail: helper=", helper, ", sHelper=", sHelper );
        }
    }

    /**
     * 更新插件和组件关系
     *
     * @param componentPlugin key:组件名，value：插件名
     */
    public static void updatePluginMap(Map<String, String> componentPlugin) {
        if (componentPlugin == null || componentPlugin.isEmpty()) {
            LogUtil.e(TAG, "updatePluginMap fail, invalid param");
            return;
        }
        // The map is replaced by a copy rather than merged, so earlier mappings, including those
        // from the deprecated registerComponent, are dropped unless componentPlugin also holds
        // them, and later changes to the caller's map are not seen.
        sComponentPluginMap = new ConcurrentHashMap<>(componentPlugin);
        LogUtil.i( TAG, "updatePluginMap success");
    }

    /**
     * @see #updatePluginMap 获取相应的组件的插件名
     */
    public static String getPluginName(String component) {
        return sComponentPluginMap.get(component);
    }

    /**
     * 实例化一个组件，同步方法会调用到组件的 onCreate
     * 注意当前方法不需要传入插件名，由底层传入，上层侧可以自动获知。
     * 如果组件所在插件未加载，底层会先加载对应插件，再加载组件(如果插件已经加载好，则只是加载组件)。
     *
     * 本方法特性：
     *  1、本方法一旦返回，则保证被加载的组件的 onCreate 方法比获取组件的方法调用时间靠前（组件无需自己处理 onCreate 之前调用的问题）
     *  2、本方法线程安全
     *  3、当前方法不需要传入插件名
     *  4、本方法只支持 BaseComponent 类型组件，自己写的接口类型组件需要加前缀 getComponentApi 区分
     *
     * 插件服务会先加载对应插件，再加载组件(如果插件已经加载好，则只是加载组件),比较耗时
     *
     * @param component  组件名
     * @return 返回组件
     */
    public static BaseComponent getComponent(String component) {
        return getComponent(component, true);
    }

    /**
     * 实例化一个组件，同步方法会调用到组件的 onCreate
     *
     * 本方法特性：
     *  1、本方法一旦返回，则保证被加载的组件的 onCreate 方法比获取组件的方法调用时间靠前（组件无需自己处理 onCreate 之前调用的问题）
     *  2、本方法线程安全
     *  3、当前方法不需要传入插件名
     *  4、本方法只支持 BaseComponent 类型组件，自己写的接口类型组件需要加前缀 getComponentApi 区分
     *
     * 插件服务会先加载对应插件，再加载组件(如果插件已经加载好，则只是加载组件),比较耗时
     * 如果loadPluginFirst 为false,当组件的插件没有被加载时，返回值为null，这样可以避免无意中被加载
     *
     * @param component  组件名
     * @param loadPluginFirst 是否需要在没有插件时，加载插件
     * @return 返回组件
     */
    public static BaseComponent getComponent(String component, boolean loadPluginFirst) {
        if (TextUtils.isEmpty(component)) {
            LogUtil.e(TAG, "getComponent param invalid");
            return null;
        }
        // A registered component is returned directly without touching the helper, so repeated
        // lookups need no plugin work.
        BaseComponent baseComponent = sComponentMap.get(component);
        if (baseComponent != null) {
            return baseComponent;
        }

        String plugin = getPluginName(component);
        // baseComponent is null at this point, so a caller that forbids loading gets null for any
        // component not yet registered.
        if (!loadPluginFirst) {
            LogUtil.i(TAG, "getComponent load plugin first, not load plugin , plugin : ",plugin,",  component : ",component);
            return baseComponent;
        }
        if (sHelper == null) {
            LogUtil.e(TAG, "getComponent load plugin first, helper is null , plugin : ",plugin,",  component : ",component);
            return null;
        }

        long start = SystemClock.elapsedRealtime();
        LogUtil.i(TAG, "getComponent load plugin first ready, plugin : ",plugin,",  component : ",component);
        // plugin may be null when no mapping exists and is passed on as it is. This call blocks
        // while the plugin loads; the result is whatever the component put into sComponentMap
        // during that load, or null if it never registered.
        sHelper.getComponent(plugin, component);
        baseComponent = sComponentMap.get(component);
        LogUtil.i("TimeConsumingAnalysis", "getComponent load plugin first complete, plugin : ",
                plugin, ",  component : ", component, ", duration = ", SystemClock.elapsedRealtime() - start);
        return baseComponent;
    }

    /**
     * 异步获取组件，主要用于 service 类组件
     * @see #updatePluginMap 获取相应的组件的插件名
     */
    public static void getComponent(String component,
                                    long timeout,
                                    IGetComponentCallback callback) {
        // Resolves the plugin from the map; when no mapping exists, the overload below rejects the
        // empty plugin and the callback is never invoked.
        String plugin = getPluginName(component);
        getComponent(plugin, component, timeout, callback);
    }

    /**
     * 类型不能确定的组件，此函数与之对应，
     * 插件名参数不再使用，组件所在插件未加载时返回 null。
     *
     * 本方法特性：
     *  1、本方法一旦返回，则保证被加载的组件的 onCreate 方法比获取组件的方法调用时间靠前（组件无需自己处理 onCreate 之前调用的问题）
     *  2、本方法线程安全
     *  3、本方法只支持自己定义了接口的组件,接口需要自己传入
     *  4、接口对象需要调用方自己强制类型转转，转换类型有需要自己保证
     *
     * @param component  组件名
     * @param uniquenessInterface 该组件对应的接口，
     * @return 返回组件
     */
    @Deprecated
    public static <T> T getComponentApi(String plugin, String component, Class<T> uniquenessInterface) {
        // Never loads a plugin, and the plugin and interface arguments do nothing beyond fixing T;
        // the cast is unchecked, so a mismatched type fails only where the caller uses the result.
        BaseComponent baseComponent = getComponent(component, false);
        @SuppressWarnings("unchecked")
        T apiImp = baseComponent != null ? (T) baseComponent.getImp() : null;
        return apiImp;
    }

    /**
     * 同步获取组件，
     * 获取该组件的接口对象，调用方取到后，结合接口使用
     *
     * 本方法特性：
     *  1、本方法一旦返回，则保证被加载的组件的 onCreate 方法比获取组件的方法调用时间靠前（组件无需自己处理 onCreate 之前调用的问题）
     *  2、本方法线程安全
     *  3、如果不能保证对应组件的插件已经被加载，请注意使用，推荐使用当前类的另一个方法: getComponentApi(ComponentTestPlayer, ComponentTestPlayerImp.class);
     *
     * @param plugin     插件名
     * @param component    组件名
     * @see #updatePluginMap 获取相应的组件的插件名
     * @return 返回组件
     */
    @Deprecated
    public static BaseComponent getComponent(String plugin, String component) {
        // Ignores plugin and never loads anything, returning an already registered component or
        // null.
        return getComponent(component, false);

    }

    /**
     * 异步获取组件，主要用于 service 类组件
     * @see #updatePluginMap 获取相应的组件的插件名
     */
    @Deprecated
    public static void getComponent(String plugin,
                                    String component,
                                    long timeout,
                                    IGetComponentCallback callback) {
        // Invalid arguments or a missing helper end the call without invoking the callback.
        if (TextUtils.isEmpty(plugin) || TextUtils.isEmpty(component)) {
            LogUtil.e(TAG, "param invalid");
            return;
        }

        if (sHelper == null) {
            LogUtil.e(TAG, "helper is null");
            return;
        }
        LogUtil.w(TAG, "getComponent async :", component);
        sHelper.getComponent(plugin, component, timeout, callback);
    }

    /**
     * 注册组件，该组件最终会放到 sComponentMap，
     * 后续统一通过 getComponent() 获取，该操作只需要在 onCreate() 中调用，
     */
    @Deprecated
    public static void registerComponent(String plugin, BaseComponent component) {
        // A null component, an empty name or a name already registered is rejected, so the first
        // registration of a name wins and later ones are only logged.
        String componentName = component != null ? component.getName() : null;
        if (TextUtils.isEmpty(componentName) || sComponentMap.containsKey(componentName)) {
            LogUtil.e(TAG,"registerComponent fail, plugin:", plugin, ", component:", componentName);
            return;
        }
        // The given plugin name is recorded only when non-empty and lasts until the next
        // updatePluginMap replaces the map.
        if (!TextUtils.isEmpty(plugin)) {
            sComponentPluginMap.put(componentName, plugin);
        }
        addOneComponent(plugin, componentName, component);
    }

    /**
     * 注册组件，该组件最终会放到 sComponentMap,
     * 后续统一通过 getComponent() 获取，插件名取自 updatePluginMap 设置的关系
     */
    public static void registerComponent(BaseComponent component) {
        String componentName = component != null ? component.getName() : null;
        // The plugin comes only from the mapping set by updatePluginMap and may be null; it is
        // used for logging and for the plugin info lookup.
        String plugin = componentName != null ? sComponentPluginMap.get(componentName) : null;
        if (TextUtils.isEmpty(componentName) || sComponentMap.containsKey(componentName)) {
            LogUtil.e(TAG,"registerComponent fail, plugin:", plugin, ", component:", componentName);
            return;
        }
        addOneComponent(plugin, componentName, component);
    }

    /**
     * 是否需要将组件关联的 Binder 对象传入底层，由调用侧自己决定。
     * 该语句只额外注册 binder，并不会注册组件对象。
     * 主要用于底层等待组件初始化，进行守护。
     */
    public static void registerBinder(Object binder) {
        if (sHelper == null) {
            LogUtil.e(TAG, "helper is null");
            return;
        }
        // The argument is cast to IBinder, so passing any other object throws ClassCastException.
        sHelper.registerBinder((IBinder) binder);
    }

    /**
     * 从 repository 获取组件的附加信息
     * 该接口不会进行组件的加载。
     * 主要用于自顶向下，希望获取组件信息的场景
     */
    public static ExtraInfo getExtraInfo(String componentName) {
        // Passing false means this lookup never triggers plugin loading.
        BaseComponent component = getComponent(componentName, false);
        if (component != null) {
            return  component.getExtraInfo();
        }

        String pluginName = getPluginName(componentName);
        if (pluginName == null) {
            return null;
        }
        // For a component whose plugin is known but which is not yet registered, a fresh ExtraInfo
        // carrying only plugin info is built; that info is null when no helper is set.
        ExtraInfo extraInfo = new ExtraInfo();
        ExtraInfo.PluginInfo pluginInfo = sHelper != null
                ? sHelper.getPluginInfo(pluginName): null;
        extraInfo.setPluginInfo(pluginInfo);

        return extraInfo;
    }

    // 放入 sComponentMap，并设置初始化线程池和插件信息
    private static void addOneComponent(String plugin, String componentName, BaseComponent component) {
        // The init pool is set before the component enters the registry and is null when no helper
        // is set.
        component.setInitPool(sHelper != null ? sHelper.getInitThreadPool() : null);
        sComponentMap.put(componentName, component);
        LogUtil.i(TAG,"addOneComponent, plugin:", plugin, ", component:" + componentName );
        ExtraInfo.PluginInfo pluginInfo = sHelper != null ? sHelper.getPluginInfo(plugin) : null;
        component.getExtraInfo().setPluginInfo(pluginInfo);
    }
}
