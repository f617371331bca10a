/*
 * Holds one user's account profile as read from a network response. Its public fields are set
 * directly by its JSON mapper, and toString prints every field as text.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;

public class UserInfo implements Serializable {
  /**
   * Pinned so that Java serialization accepts previously stored instances after the class is
   * recompiled, as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 5793958554337099535L;
  public int customerId;
  public int profileId;
  public String customerPicUrl;
  public String picUuid;
  public String nickName;
  public String mobilePhone;
  /**
   * Held as an int. The mapper leaves 0 when the JSON value is absent or cannot be read as an int.
   */
  public int createdDate;
  public String birthday;
  public String mobilePhoneChecked;
  public String loginName;
  public String sex;
  public String identity; //用户实名认证身份标签

  @Override
  public String toString() {
    return "UserInfo{" +
        "customerId=" + customerId +
        ", profileId=" + profileId +
        ", customerPicUrl='" + customerPicUrl + '\'' +
        ", picUuid='" + picUuid + '\'' +
        ", nickName='" + nickName + '\'' +
        ", mobilePhone='" + mobilePhone + '\'' +
        ", createdDate=" + createdDate +
        ", birthday='" + birthday + '\'' +
        ", mobilePhoneChecked='" + mobilePhoneChecked + "'" +
        ", loginName='" + loginName + "'" +
        ", sex='" + sex + "'" +
        ", identity='" + identity + "'" +
        '}';
  }
}
