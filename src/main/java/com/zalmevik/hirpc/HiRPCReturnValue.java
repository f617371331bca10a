/*
 * Holds the result of an HiRPC call in one of two forms: a raw reply string that is split at its
 * last comma into data and code text, or an integer error code given directly. getRetCode turns
 * the code text into an int on first use and caches it.
 */
package com.zalmevik.hirpc;

/**
 * HiRPC进程间通信服务返回值封装对象 此对象主要处理HiRPC服务下data和code的拆分，以及错误code
 * 
 * 
 */
public class HiRPCReturnValue {
	/**
	 * 通过invoke方式调用服务时，成功
	 */
	public static final int RET_SUCCESS = 0;
	/**
	 * 通过invoke方式调用服务时，对方Server进程返回的ret错误码
	 */
	public static final int RET_FAIL = -1;

	// ##########################内部错误码#############################
	/**
	 * 已初始化
	 */
	public static final int RET_ALREADY_INITED = 1;
	/**
	 * 调用成功
	 */
	public static final int RET_CALL_SUCCESS = 0;
	/**
	 * SDK内部异常错误,一般是null,空字符串CALL的时候出现
	 */
	public static final int RET_CALL_ERR = -1;
	/**
	 * service data不对 返回字符串格式不对 从char*到string转换出错
	 */
	public static final int RET_PARSE_ERROR = -1000;

	// ##########################调用返回错误码#############################
	/**
	 * 找不到对应的服务
	 */
	public static final int RET_CALL_NO_SUCH_SERVICE = 1;
	/**
	 * 调用请求超时
	 */
	public static final int RET_CALL_TIMEOUT = 2;
	/**
	 * 调用SDK方法，还没初始化，不能执行
	 */
	public static final int RET_CALL_ERR_NOT_INITED = -3;
	/**
	 * 调用DPC的时候，没找到远程服务,且本地未注册此服务
	 */
	public static final int RET_CALL_ERR_NOT_FIND_SERVER = -2;
	/**
	 * 调用RPC/DPC的时候，传入服务名为null 或空字符串
	 */
	public static final int RET_CALL_ERR_NAME_NULL = -4;

	/**
	 * RET_PARSE_ERROR also marks "not yet parsed", so getRetCode parses the code text whenever
	 * this field still holds that value.
	 */
	private int ret_code_int = RET_PARSE_ERROR;
	private String ret_code = "";
	private String ret_data = "";

	/**
	 * HiRPCReturnValue
	 * 返回字符串构造函数，HiRPCReturnValue对象内部会将data和ret:code分离出来
	 * 
	 * @param retString
	 */
	public HiRPCReturnValue(String retString) {
		// 没有分隔符时保留空的data和code，getRetCode()返回RET_PARSE_ERROR
		if (retString != null && retString.lastIndexOf(",") >= 0) {
			// For "a,b,ret:0" the last comma is at index 3, giving data "a,b" and code text
			// "ret:0". Commas inside the data stay because only the last comma splits.
			ret_data = retString.substring(0, retString.lastIndexOf(","));
			ret_code = retString.substring(retString.lastIndexOf(",") + 1,
					retString.length());
		}
	}

	/**
	 * HiRPCReturnValue 错误码构造函数，HiRPCReturnValue内部处理错误码
	 * 
	 * @param err_code
	 * @see {@value #RET_FAIL}
	 * @see {@value #RET_SUCCESS}
	 */
	public HiRPCReturnValue(int err_code) {
		ret_code_int = err_code;
	}

	/**
	 * 获取返回结果的错误码RET_SUCCESS或RET_FAIL,HiRPCReturnValue对象内部会将ret:code转换成int类型错误码,
	 * 转换不成功时返回RET_PARSE_ERROR
	 * 
	 * @return
	 */
	public int getRetCode() {
		if (ret_code_int != RET_PARSE_ERROR) {
			return ret_code_int;
		} else {
			try {
				// Strips every "ret:" and then parses, so "ret:0" yields 0. Empty or non-numeric
				// text gives RET_PARSE_ERROR and is parsed again on the next call.
				ret_code_int = Integer.parseInt(ret_code.replace("ret:", ""));
			} catch (NumberFormatException e) {
				ret_code_int = RET_PARSE_ERROR;
			}
			return ret_code_int;
		}
	}

	/**
	 * 获取返回结果的数据 ,HiRPCReturnValue对象内部会将data和ret:code分离出来
	 * 
	 * @return
	 */
	public String getData() {
		return ret_data;
	}
}
