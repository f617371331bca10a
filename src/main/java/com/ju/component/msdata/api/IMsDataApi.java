package com.ju.component.msdata.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.msdata.env.MsDataEnv;

import java.io.Serializable;

/**
 * The set and get methods take any type, so which data kinds are accepted is decided by the
 * implementation bound to MsDataEnv.
 */
public interface IMsDataApi extends IComponentApi<MsDataEnv> {
    String COMPONENT_NAME = "MsData";

    /**
     * 同步设置一条或者多条数据
     *
     * @param data
     * @param <T>
     * @return 成功条数
     */
    <T> int syncSetData(T data);

    /**
     * 异步设置一条或者多条数据
     *
     * @param data
     * @param callback
     * @param <T>
     */
    <T> void asyncSetData(T data, ICallback<Integer> callback);

    /**
     * 同步获取单条数据
     *
     * @param cls
     * @param <T>
     * @return null表示没有数据
     */
    <T> T syncGetData(Class<T> cls);

    /**
     * 异步获取数据
     *
     * @param cls
     * @param limit 获取数据的条数
     * @param callback
     * @param <T>
     */
    <T> void asyncGetData(Class<T> cls, int limit, ICallback<T> callback);


    /**
     * 预置跳转到v2连会员
     *
     * @param context
     * @param path
     * @param params
     */
    void goToPage(Context context, String path, Serializable params);

    /**
     * The int codes returned by getIconShowType (0 VIP, 1 FREE, 2 SING, 3 MV, 4 NONE) do not
     * follow this enum's order (MV is ordinal 0), so map codes by name, never by ordinal().
     */
    enum IconType {
        MV,
        FREE,
        VIP,
        SING,
        JUUI810FREE,
        JUUI810VIP,
        JUUI810MV
    }

    /**
     * Chooses which switch getIconShowType(IconSwitchType) reads; the deprecated overload takes
     * none.
     */
    enum IconSwitchType {
        SongSwitchType,
        MvSwitchType,
        ListenSwitchType
    }

    /***
     * 获取类型图标的链接
     */
    String getDefaultIconUrl(IconType type);

    /***
     * 获取默认类型图标Drawable
     */
    Drawable getDefaultIconDrawable(IconType defaultType);

    /**
     * 从openJuui获取是否显示会员标志以及显示的类型,返回错误码：
     * 0: VIP, 1:FREE, 2:SING 3:MV 4:NONE
     * @deprecated 使用 {@link IMsDataApi#getIconShowType(IconSwitchType)}
     */
    @Deprecated
    int getIconShowType();

    /**
     * 从openJuui获取是否显示会员标志以及显示的类型,返回错误码：
     * 0: VIP, 1:FREE, 2:SING 3:MV 4:NONE
     */
    int getIconShowType(IconSwitchType type);

    /**
     * 播放中切换歌曲时，mv自动播放开关。默认自动播放前方开关关闭的状态，需要先判断前方开关。
     * on-前方开关开启，即打开轻点界面开关或打开精选mv开关或打开专辑热榜mv开关；off-其他状态；default-默认自动播放
     *
     * @return
     */
    String getMVAutoPlaySwitch();

    /**
     * 激活设备
     */
    void activeDevice();
}
