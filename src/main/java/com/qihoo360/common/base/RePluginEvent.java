/*
 * Outcome codes for plugin initialisation, installation and loading, plus two checks that group
 * load outcomes tied to low storage. InstallResult and LoadResult travel through parcels as
 * ordinals in PluginInstallExtraInfo and PluginLoadExtraInfo, so reordering or inserting constants
 * changes how sent ids decode.
 */
package com.qihoo360.common.base;

/**
 * 加载插件，产生的事件类型及结果
 */

public class RePluginEvent {

    public enum InitResult {
        SUCCEED,
        NO_BUILD_IN_PLUGIN_INFO,
        COPY_BUILD_IN_PLUGIN_INFO_TO_CACHE_FAIL,
        PARSE_BUILD_IN_PLUGIN_INFO_FAIL,
        GET_REMOTE_PLUGIN_MANAGE_SEVICE_FAIL,
        HACK_PATH_CLASSLOADER_FAIL
    }

    public enum InstallResult {
        SUCCEED,
        V5_FILE_BUILD_FAIL, // V5文件创建失败
        V5_FILE_UPDATE_FAIL, // V5文件信息更新失败
        READ_PKG_INFO_FAIL, // 读取Pkg文件失败
        VERIFY_SIGN_FAIL, // 校验签名失败
        VERIFY_VER_FAIL, // 校验版本号失败
        COPY_APK_FAIL, // 拷贝插件数据失败
        EXTRACT_SO_FAIL, // 解压so库失败
        FILE_NOT_EXIT,
        FILE_PN_INVALID,
        REMOTE_FAIL
    }


    /**
     * SUCCEED is first, so ordinal 0, the default id in PluginLoadExtraInfo, decodes as success.
     */
    public enum LoadResult {
        SUCCEED,  // 成功
        PLUGIN_STATUS_EXCEPTION, // 本地状态异常
        EXTRACT_BUILD_IN_PLUGIN_FAIL, // 释放内置插件失败
        BUILD_V5_FILE_INFO_FAIL, // 创建V5伪文件失败
        UPDATE_V5_FILE_INFO_FAIL, // 修改V5伪文件失败
        DELETE_OLD_V5_FILE_FAIL, // 删除老的V5伪文件失败
        RECREATE_V5_FILE_INFO_FAIL, // 重建V5伪文件失败
        READ_PACKAGE_INFO_FAIL, // 读取包信息失败
        GET_RESOURCE_EXCEPTION, // 初始化插件资源失败，出现异常
        GET_RESOURCE_IS_NULL, // 初始化插件资源失败，资源为null
        CREATE_PLUGIN_CLASSLOADER_FAIL, // 初始化类加载器失败
        LOAD_DEX_EXCEPTION, // 加载dex出现异常
        INVOKE_PLUGIN_ENTRY_CREATE_METHOD_FAIL, // 调用插件入口Create方法失败
        PARAM_INVALID,
        NOT_LOAD,
        PLUGIN_NOT_EXIT,
        COPY_BUILD_IN_PLUGIN_NO_ENOUGH_SPACE,
        ODEX_PLUGIN_NO_ENOUGH_SPACE,
        PLUGIN_FILE_NOT_EXIT
    }

    /**
     * True for four outcomes: the two explicit no-space codes plus the classloader and built-in
     * extract failures; null gives false.
     */
    public static boolean isNoEnoughSpace(LoadResult loadResult) {
        return loadResult == LoadResult.CREATE_PLUGIN_CLASSLOADER_FAIL ||
                loadResult == LoadResult.EXTRACT_BUILD_IN_PLUGIN_FAIL ||
                loadResult == LoadResult.COPY_BUILD_IN_PLUGIN_NO_ENOUGH_SPACE ||
                loadResult == LoadResult.ODEX_PLUGIN_NO_ENOUGH_SPACE;
    }

    /**
     * Narrower check covering only the two outcomes tied to the built-in plugin copy.
     */
    public static boolean isNoEnoughSpaceForBuildIn(LoadResult loadResult) {
        return loadResult == LoadResult.EXTRACT_BUILD_IN_PLUGIN_FAIL ||
                loadResult == LoadResult.COPY_BUILD_IN_PLUGIN_NO_ENOUGH_SPACE;
    }

}
