/*
 * Looks up components in the DATA_TYPE_JUMP_REGISTER_CODE slot, keyed by joinCode of three codes,
 * so ("1", "2", null) looks up "1&2&"; the no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// 跳转 key = (String leftCode, String CCode,String rightCode)
public class Data_JumpRegisterService_JumpCode extends BaseData{

  public Data_JumpRegisterService_JumpCode(String codeL,  String codeC, String codeR) {
    super(joinCode(codeL, codeC, codeR));
  }

  // 加载全部组件
  public Data_JumpRegisterService_JumpCode() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_JUMP_REGISTER_CODE;
  }
}
