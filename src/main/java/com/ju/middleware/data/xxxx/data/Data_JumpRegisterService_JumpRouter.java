/*
 * Looks up components in the DATA_TYPE_JUMP_REGISTER_ROUTER slot by the code string as given; a
 * null or empty code returns every name.
 */
package com.ju.middleware.data.xxxx.data;

// 跳转 元素构造
public class Data_JumpRegisterService_JumpRouter extends  BaseData{
	public Data_JumpRegisterService_JumpRouter(String code) {
		super(code);
	}

	@Override
	protected int getType() {
		return DATA_TYPE_JUMP_REGISTER_ROUTER;
	}

	// 加载全部组件
	public Data_JumpRegisterService_JumpRouter() {
		super("");
	}

}
