package com.zalmevik.hirpc;

import android.util.Log;

/**
 * HiRPCService 是SDK核心类, 客户端通过此类提供的静态方法, 调用远程进程间的服务, 任意进程都可以调用同样是HiRPC的
 * 任何一个服务，HiRPCService类对外提供如下方法： initAndRegisterService() 初始化RPC对象，并添加自己的服务
 * invokeSync()、invokeAsync() 通过HiRPC来调用服务（无本地、远程区分）
 * 
 * 
 */
public class HiRPCService {
	/**
	 * DEBUG默认打开
	 */
	private static final boolean DEBUG = true;
	/**
	 * Resolves to "HiRPCService_JDK".
	 */
	private static final String TAG = HiRPCService.class.getSimpleName()
			+ "_JDK";

	/**
	 * 动态库
	 */
	static {
		// Every native method below needs this library. If loading fails, class initialization
		// fails and no method of this class can be called.
		System.loadLibrary("hirpcservice_jni");
	}

	/**
	 * 新实现的方式，远程调用，只要服务名匹配即可，无需强制指定进程名
	 */
	public static final String SERVER_TYPE_AUTO = "AUTO";
	/**
	 * 优先选择同类型，从同类型服务中，随机选取一个服务Server
	 */
	public static final String SERVER_TYPE_SERIAL = "HIRPC-SERIAL";
	/**
	 * 限定远程调用时，选取的Server范围
	 */
	public static final boolean SERVER_SELECT_LIMITATIVE = true;
	/**
	 * 优先选择本Server内的服务，如果没有，再从其他server中随机选取进行调用
	 */
	public static final boolean SERVER_SELECT_SUPERIORITY = false;
	/**
	 * Timeouts are in milliseconds and are handed to the native call unchanged.
	 */
	public static final int TIME_OUT_ALWAYS_WAIT = -1;
	public static final int TIME_OUT_DEFAULT = 1000;

	// 私有构造函数，以static方法的形式，提供给外部调用
	private HiRPCService() {
	}

	/**
	 * RPC服务的初始化，并增加自己需提供的服务
	 * 
	 * @param services
	 *            : 服务名列表
	 * @param listener
	 *            ：服务注册回调对象, 服务名在调用RPC服务初始化的时候完成本地注册
	 * @return {@value #RET_FAIL} : 初始化失败{@value #RET_SUCCESS} :初始化成功
	 * @see {@value #RET_FAIL}{@value #RET_SUCCESS}{@value #RET_ALREADY_INITED}
	 */
	public static int initAndRegisterService(String[] services,
			HiRPCServiceListener listener) {
		Log.d(TAG, "enter call initAndRegisterService()");
		// Each name is followed by a comma, so {"a","b"} becomes "a,b,". A null array gives "",
		// and a null element is appended as "null,".
		StringBuffer servicesString = new StringBuffer();
		if (services != null) {
			for (String service : services) {
				servicesString.append(service + ",");
			}
		}
		// The listener is checked after the names are joined, so a null listener returns RET_FAIL
		// without reaching native code.
		if (null == listener) {
			Log.e(TAG, "ERROR - HiRPCServiceListener must not be null");
			return HiRPCReturnValue.RET_FAIL;
		}
		return hirpc_initAndRegisterService_native(servicesString.toString(),
				listener);
	}

	/**
	 * 注册服务，服务名在调用RPC服务初始化的时候完成本地注册 调用该方法，一般是想动态注册某个service
	 * 
	 * @param service
	 *            : 服务名
	 */
	@SuppressWarnings("unused")
	private static int registerService(String service) {
		// Always returns RET_SUCCESS; the native return value is ignored.
		Log.d(TAG, "enter register service:" + service);
		hirpc_registerService_native(service);
		return HiRPCReturnValue.RET_SUCCESS;
	}

	/**
	 * 删除服务，服务名在调用RPC服务初始化的时候完成本地注册 调用该方法，一般是想动态删除某个service
	 * 
	 * @param service
	 *            : 服务名
	 */
	@SuppressWarnings("unused")
	private static int unRegisterService(String service) {
		Log.d(TAG, "enter register service:" + service);
		// Always returns RET_SUCCESS whatever the native call returns.
		hirpc_unRegisterService_native(service);
		return HiRPCReturnValue.RET_SUCCESS;
	}

	/**
	 * 调用其他服务，同步方式 比如，调用 com.example.demo.startLoad 服务，参数"sssss"
	 * <p>
	 * 例：ret = HiRPCService.invokeSync("com.example.demo.startLoad",
	 * "params")
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *   
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 * @see {@value RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 * {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 */
	public static HiRPCReturnValue invokeSync(String serviceName, String params) {
		// Defaults are a 1000 ms timeout, the AUTO server type and no local preference.
		return invokeSync(serviceName, params, TIME_OUT_DEFAULT,
				SERVER_TYPE_AUTO, false);
	}

	/**
	 * 调用其他服务，同步方式
	 * <p>
	 * 例：ret = HiRPCService.invokeSync("com.example.demo.startLoad",
	 * "params", -1)
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @param timeOut
	 *            : 超时时间,单位毫秒
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 * @see #TIME_OUT_ALWAYS_WAIT
	 * @see {@value #RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 */
	public static HiRPCReturnValue invokeSync(String serviceName,
			String params, int timeOut) {
		// Keeps the AUTO server type and no local preference.
		return invokeSync(serviceName, params, timeOut, SERVER_TYPE_AUTO, false);
	}

	/**
	 * 调用其他服务，同步方式(用于指定远程调用时选取的Server类型) <p>
	 * 例：ret = HiRPCService.invokeSync("com.example.demo.startLoad",
	 * "params", -1, HiRPCService.SERVER_TYPE_AUTO)
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @param timeOut
	 *            : 超时时间,单位毫秒
	 * @param serverName
	 *            : 远程调用时，选取的Server类型
	 * @see #SERVER_TYPE_AUTO
	 * @see #SERVER_TYPE_SERIAL
	 * @see {@value #RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 */
	public static HiRPCReturnValue invokeSync(String serviceName,
			String params, int timeOut, String serverName) {
		// Local preference defaults to false.
		return invokeSync(serviceName, params, timeOut, serverName, false);
	}

	/**
	 * 调用其他服务，同步方式(用于指定远程调用时选取的Server类型)(可以指定是否优先调用本进程内的Server)
	 * <p>
	 * 例：ret = HiRPCService.invokeSync("com.example.demo.startLoad",
	 * "params", -1, HiRPCService.SERVER_TYPE_AUTO, false)
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @param timeOut
	 *            : 超时时间,单位毫秒
	 * @param serverName
	 *            : 远程调用时，选取的Server类型
	 * @param preferLocalServer
	 *            : 是否优先调用本地Server,true（同类 型Server中优先从本Server中选取）<br>
	 *            false 在同类型Server中随机选取一个进行调用
	 * @see #SERVER_TYPE_AUTO
	 * @see #SERVER_TYPE_SERIAL
	 * @see {@value #RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 */
	public static HiRPCReturnValue invokeSync(String serviceName,
			String params, int timeOut, String serverName,
			boolean preferLocalServer) {
		Log.d(TAG, "enter invokeSync service:" + serviceName + ", params:"
				+ params + ", wait:" + timeOut + "millisecond, "
				+ ", serverName:" + serverName + ", prefer:" + preferLocalServer);
		// A null or empty name never reaches native code. It returns RET_CALL_ERR_NAME_NULL
		// directly, which getRetCode() reports unchanged.
		if (serviceName != null && serviceName.length() != 0) {
			if (null == params) {
				Log.d(TAG, "params is null, so we set it empty");
				// Native code always receives a non-null params string.
				params = "";
			}
			String retString = "";
			String nativeRet = hirpc_invokeSync_native(serviceName, params,
					timeOut, serverName, preferLocalServer);
			// A null native result becomes "". Having no comma, it leaves data empty and makes
			// getRetCode() return RET_PARSE_ERROR.
			if (null != nativeRet) {
				retString = nativeRet;
			}
			Log.d(TAG, "leave invokeSync service:" + serviceName
					+ ", ret.length:" + retString.length());
			return new HiRPCReturnValue(retString);
		} else {
			Log.e(TAG, "ERROR - service name is be null or empty");
			return new HiRPCReturnValue(HiRPCReturnValue.RET_CALL_ERR_NAME_NULL);
		}
	}

	/**
	 * 调用其他服务，异步方式(无论远程服务是否存在，都能够正常返回，一般用于发送消息)，一般合用于消息传递
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 * @see {@value RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 */
	public static HiRPCReturnValue invokeAsync(String serviceName,
			String params) {
		// Defaults are the AUTO server type and no local preference. There is no timeout argument
		// on the async path.
		return invokeAsync(serviceName, params, SERVER_TYPE_AUTO, false);
	}

	/**
	 * 调用其他服务，异步方式(用于指定远程调用时选取的Server类型)(无论远程服务是否存在，都能够正常返回，一般用于发送消息)
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @param serverName
	 *            : 远程调用时，选取的Server类型
	 * @see #SERVER_TYPE_AUTO
	 * @see #SERVER_TYPE_SERIAL
	 * @see {@value RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 */
	public static HiRPCReturnValue invokeAsync(String serviceName,
			String params, String serverName) {
		return invokeAsync(serviceName, params, serverName, false);
	}

	/**
	 * 调用其他服务，异步方式(用于指定远程调用时选取的Server类型)(可以指定是否优先调用本进程内的Server)
	 * 
	 * @param serviceName
	 *            : 完整服务名，域名倒置+服务名
	 * @param params
	 *            : 服务参数
	 * @param serverName
	 *            : 远程调用时，选取的Server类型
	 * @param preferLocalServer
	 *            : 是否优先调用本地Server,true（同类 型Server中优先从本Server中选取）<br>
	 *            false 在同类型Server中随机选取一个进行调用
	 * @see #SERVER_TYPE_AUTO
	 * @see #SERVER_TYPE_SERIAL
	 * @see {@value #RET_CALL_ERR}{@value #RET_CALL_SUCCESS}
	 *      {@value #RET_CALL_NO_SUCH_SERVICE} {@value #RET_CALL_TIMEOUT}
	 * @return HiRPCReturnValue:包含执行结果data以及执行code
	 */
	public static HiRPCReturnValue invokeAsync(String serviceName,
			String params, String serverName, boolean preferLocalServer) {
		Log.d(TAG, "enter invokeAsync service:" + serviceName + ", params:"
				+ params + ", serverName:" + serverName + ", prefer:"
				+ preferLocalServer);
		// Same name guard as invokeSync: null or empty returns RET_CALL_ERR_NAME_NULL without a
		// native call.
		if (serviceName != null && serviceName.length() != 0) {
			if (null == params) {
				Log.d(TAG, "params is null, so we set it empty");
				params = "";
			}
			// Unlike invokeSync, a null native result is passed on unchanged. The HiRPCReturnValue
			// constructor then keeps empty data and code.
			String ret = hirpc_invokeAsync_native(serviceName, params,
					serverName, preferLocalServer);
			Log.d(TAG, "leave invokeSync service:" + serviceName + ", ret:"
					+ ret);
			return new HiRPCReturnValue(ret);
		} else {
			Log.e(TAG, "ERROR - service name is be null or empty");
			return new HiRPCReturnValue(HiRPCReturnValue.RET_CALL_ERR_NAME_NULL);
		}
	}

	// 要申明为同步的方法
	private static synchronized native int hirpc_initAndRegisterService_native(
			String services, HiRPCServiceListener listener);

	/**
	 * Static synchronized locks HiRPCService.class, so this call shares one lock with init,
	 * register and unregister. A long or endless timeout blocks all of them until it returns.
	 */
	private static synchronized native String hirpc_invokeSync_native(String serviceName,
			String params, int timeOut, String serverName,
			boolean preferLocalServer);

	/**
	 * Not synchronized, so async calls can run while a synchronous call holds the class lock.
	 */
	private native static String hirpc_invokeAsync_native(String serviceName,
			String params, String serverName, boolean preferLocalServer);

	private native static synchronized int hirpc_registerService_native(
			String service);

	private native static synchronized int hirpc_unRegisterService_native(
			String service);
}
