package com.ju.component.child.api;

import android.content.Context;
import android.view.View;

import com.ju.api.base.ICallback;
import com.ju.api.component.IComponentApi;
import com.ju.component.child.entity.ChildEntity;
import com.ju.component.child.entity.ChildWidgetProEntity;
import com.ju.component.child.env.ChildEnv;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 儿童模块接口类，建议使用{@link #getAiApi()}，{@link #getWatchDurationApi()}
 */

public interface IChildApi extends IComponentApi<ChildEnv> {

	/**
	 * 组件名
	 */
	String COMPONENT_NAME = "Child";

    //成长世界是否显示缓存数据
    boolean isChildGrowthWorldShowCacheData();



	/**
	 * 接口方案优化分为：当前组件对外接口类IChildApi，其子类AiApi对外接口类IAiApi，远场语音台识别相关接口，WatchDurationApi对外接口类IWatchDurationApi，观看时长相关接口
	 * @return AiApi接口
	 */
	IAiApi getAiApi();

	/**
	 * 接口方案优化分为：当前组件对外接口类IChildApi，其子类AiApi对外接口类IAiApi，远场语音台识别相关接口，WatchDurationApi对外接口类IWatchDurationApi，观看时长相关接口
	 * @return WatchDurationApi接口
	 */
	IWatchDurationApi getWatchDurationApi();

	/**
	 * 是否支持儿童锁
	 * @return
	 */
	boolean getChildLockToggle();

	/**
	 * 显示儿童年龄段弹窗
	 */
	void showChildAgeGroupPopup();

	/**
	 *  获取儿童信息
	 * @return
	 */
	ChildEntity getChildInfo();

	/**
	 * 保存当前模式的信息
	 * @param data 需要保存的数据
	 */
	void insertChildShareData(String data);

	/**
	 * 查询当前模式的信息
	 * @param columnName 查询的列
	 *
	 * @return 当前模式支持的信息
	 */
	String queryChildShareData(String columnName);

	//开机时是否自动进入成长世界
	boolean isAutoEnterChildGrowthWorldWhenStartUp();

	/**
	 * The type string has no fixed set of values here, so the implementation defines which ones it
	 * handles.
	 */
	void handleFaceUnlockVoice(String type);

	//请求儿童小组件数据
	void requestChildWidgetDate(ChildWidgetProEntity childWidgetProEntity);

	/**
	 * 进入儿童模式成长世界
	 * @param bundle 老入参
	 */
	void enterChildGrowthWorld(HashMap<String, String> bundle);
	/**
	 * 退出儿童模式成长世界
	 * @param bundle 老入参
	 */
	boolean exitChildGrowthWorld(HashMap<String, String> bundle);

	/**
	 * 儿童模式成长世界进入加载VIEW
	 */
	View getChildGrowthWorldEnterLoadingView(Context context);
	/**
	 * 儿童模式成长世界头部VIEW
	 */
	View getChildGrowthWorldHeaderView(Context context);
	/**
	 * 儿童模式成长世界离线VIEW
	 */
	View getChildGrowthWorldOfflineView(Context context);

	/**
	 * 跳转页面
	 *
	 * @param context  上下文对象
	 * @param destPath 目标页面
	 * @param params   传递给目标页面的参数，为Bundle类型，需传递Serializable类型数据
	 */
	@Deprecated
	void goToPage(Context context, String destPath, Serializable params);

	/**
	 * Deprecated together with the other generic data calls. The interface doc points to getAiApi
	 * and getWatchDurationApi for those features.
	 */
	@Deprecated
	<T> T syncGetData(Class<T> dataType);

	/**
	 * 异步获取数据
	 *
	 * @param clazz       数据类
	 * @param requestCode 业务码
	 * @param callback    回调
	 * @param <T>         数据类型
	 */
	@Deprecated
	<T> void asyncGetData(Class<T> clazz, int requestCode, ICallback<T> callback);

	/**
	 * The meaning of the returned int is left to the implementation. It is the same type that
	 * asyncSetData hands to its callback as Integer.
	 */
	@Deprecated
	<T> int syncSetData(T data);

	/**
	 * 异步设置数据
	 *
	 * @param data     要设置的数据
	 * @param callback 回调
	 * @param <T>      数据类型
	 */
	@Deprecated
	<T> void asyncSetData(T data, ICallback<Integer> callback);

}
