/*
 * Looks up components in the DATA_TYPE_JUMP_REGISTER_THIRD_JUMP slot, keyed by joinCode with an
 * empty left code, so ("x", "y") looks up "&x&y"; the no-argument form returns all names.
 */
package com.ju.middleware.data.xxxx.data;

// 跳转 ：key = (String CCode,String rightCode)
public class Data_JumpRegisterService_ThirdJump extends BaseData{

  public Data_JumpRegisterService_ThirdJump(String codeC, String codeR) {
    super(joinCode("", codeC, codeR));
  }

  // 加载全部组件
  public Data_JumpRegisterService_ThirdJump() {
    super("");
  }

  @Override
  protected int getType() {
    return DATA_TYPE_JUMP_REGISTER_THIRD_JUMP;
  }
}
