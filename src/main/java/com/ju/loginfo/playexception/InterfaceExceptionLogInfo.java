/*
 * Builds a log record that carries nineteen optional string fields plus an extension map and an
 * addition string, and turns it into a flat string map for reporting. The nested Builder collects
 * values either through chained setters or in bulk from a map or an IConverter through
 * extraObjMethod. Then build() hands the builder to the private constructor, which copies every
 * value across. Afterwards convert() starts from the superclass map, adds two flags, and writes
 * each field that is not null under a key equal to the field's name. The remaining overrides
 * return fixed per-event constants.
 */
package com.ju.loginfo.playexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances can only be made through Builder, and no method here changes the fields after
 * construction, so the values reported by convert() are the ones that were in the builder at the
 * moment build() ran.
 */
public class InterfaceExceptionLogInfo extends AbsLogInfo {
  /**
   * 设备信息
   */
  private String devicecode;
  /**
   * 错误信息
   */
  private String devicemessage;
  /**
   * 错误码
   */
  private String errorname;
  /**
   * 事件发生时间
   */
  private String eventtime;
  /**
   * 异常信息
   */
  private String exceptionmsg;
  /**
   * 接口名
   */
  private String interfacename;
  /**
   * 是否为离线视频
   */
  private String islocal;
  /**
   * 包名
   */
  private String packagename;
  /**
   * 应用适配之后的包名
   */
  private String pfappcode;
  /**
   * player类别
   */
  private String playertype;
  /**
   * 播放sequenceid（会话id）
   */
  private String playsequenceid;
  /**
   * pluginfo版本
   */
  private String plugininfoversion;
  /**
   * 产品id
   */
  private String productname;
  /**
   * 二次分发渠道
   */
  private String secondvender;
  /**
   * 用户Id
   */
  private String userid;
  /**
   * 厂商Id
   */
  private String venderid;
  /**
   * 厂商名称
   */
  private String vendername;
  /**
   * apk的VersionName
   */
  private String versionname;
  /**
   * 视频的Id
   */
  private String videoid;

  /**
   * Private so that Builder.build() is the single entry point; it copies each builder field one by
   * one, so a builder changed after build() does not affect a record already made.
   */
  private InterfaceExceptionLogInfo(Builder builder) {
    this.devicecode = builder.devicecode;
    this.devicemessage = builder.devicemessage;
    this.errorname = builder.errorname;
    this.eventtime = builder.eventtime;
    this.exceptionmsg = builder.exceptionmsg;
    this.interfacename = builder.interfacename;
    this.islocal = builder.islocal;
    this.packagename = builder.packagename;
    this.pfappcode = builder.pfappcode;
    this.playertype = builder.playertype;
    this.playsequenceid = builder.playsequenceid;
    this.plugininfoversion = builder.plugininfoversion;
    this.productname = builder.productname;
    this.secondvender = builder.secondvender;
    this.userid = builder.userid;
    this.venderid = builder.venderid;
    this.vendername = builder.vendername;
    this.versionname = builder.versionname;
    this.videoid = builder.videoid;
    // extendedMap and addition are inherited fields; the map is assigned by reference, so later
    // changes to the map object given to the builder are seen by this record too.
    this.extendedMap = builder.extendedMap;
    this.addition = builder.addition;
  }

  @Override
  public final String getAppKey() {
    // The key is not stored on the record; each call asks the LogReporter singleton to resolve
    // this fixed key string, and whatever it returns is used.
    return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
  }

  @Override
  public final String getEventCode() {
    // Fixed event code shared by every record of this class; convert() relies on the superclass
    // for any use of it.
    return "040001";
  }

  @Override
  public final int getEventTypeAction() {
    // Fixed action number; convert() writes it into the map as a string under "eventtypeaction".
    return 6;
  }

  @Override
  public final String getVersion() {
    return "1.9";
  }

  @Override
  public final String getAppDevVersion() {
    return "0.0.3";
  }

  @Override
  public final int getLogStamp() {
    // Fixed stamp value, returned as is; it is never read in the code shown here.
    return 90;
  }

  @Override
  public final boolean withViewNodeInfo() {
    // Returns false, so convert() always writes "0" for "iscontainspage".
    return false;
  }

  @Override
  public final Map<String, String> convert() {
    // The map returned by the superclass is changed in place, so any key it already holds with the
    // same name as a field below is overwritten when that field is not null.
    Map<String, String> map = super.convert();
    // The int from getEventTypeAction() is turned into text through LogStringUtils so that the map
    // holds only strings.
    map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
    map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

    // Each field is written only when it is not null, so an unset field gives no key at all
    // instead of a null value, while an empty string is still written; for example, with only
    // videoid "v1" set, the field part of the map holds just videoid=v1.
    if (this.devicecode != null) {
      map.put("devicecode", this.devicecode);
    }
    if (this.devicemessage != null) {
      map.put("devicemessage", this.devicemessage);
    }
    if (this.errorname != null) {
      map.put("errorname", this.errorname);
    }
    if (this.eventtime != null) {
      map.put("eventtime", this.eventtime);
    }
    if (this.exceptionmsg != null) {
      map.put("exceptionmsg", this.exceptionmsg);
    }
    if (this.interfacename != null) {
      map.put("interfacename", this.interfacename);
    }
    if (this.islocal != null) {
      map.put("islocal", this.islocal);
    }
    if (this.packagename != null) {
      map.put("packagename", this.packagename);
    }
    if (this.pfappcode != null) {
      map.put("pfappcode", this.pfappcode);
    }
    if (this.playertype != null) {
      map.put("playertype", this.playertype);
    }
    if (this.playsequenceid != null) {
      map.put("playsequenceid", this.playsequenceid);
    }
    if (this.plugininfoversion != null) {
      map.put("plugininfoversion", this.plugininfoversion);
    }
    if (this.productname != null) {
      map.put("productname", this.productname);
    }
    if (this.secondvender != null) {
      map.put("secondvender", this.secondvender);
    }
    if (this.userid != null) {
      map.put("userid", this.userid);
    }
    if (this.venderid != null) {
      map.put("venderid", this.venderid);
    }
    if (this.vendername != null) {
      map.put("vendername", this.vendername);
    }
    if (this.versionname != null) {
      map.put("versionname", this.versionname);
    }
    if (this.videoid != null) {
      map.put("videoid", this.videoid);
    }
    return map;
  }

  /**
   * A mutable, single-threaded collector of values; setters can be called in any order and any
   * number of times, and the last value set wins.
   */
  public static class Builder implements IBuilder<InterfaceExceptionLogInfo> {
    /**
     * 设备信息
     */
    private String devicecode;
    /**
     * 错误信息
     */
    private String devicemessage;
    /**
     * 错误码
     */
    private String errorname;
    /**
     * 事件发生时间
     */
    private String eventtime;
    /**
     * 异常信息
     */
    private String exceptionmsg;
    /**
     * 接口名
     */
    private String interfacename;
    /**
     * 是否为离线视频
     */
    private String islocal;
    /**
     * 包名
     */
    private String packagename;
    /**
     * 应用适配之后的包名
     */
    private String pfappcode;
    /**
     * player类别
     */
    private String playertype;
    /**
     * 播放sequenceid（会话id）
     */
    private String playsequenceid;
    /**
     * pluginfo版本
     */
    private String plugininfoversion;
    /**
     * 产品id
     */
    private String productname;
    /**
     * 二次分发渠道
     */
    private String secondvender;
    /**
     * 用户Id
     */
    private String userid;
    /**
     * 厂商Id
     */
    private String venderid;
    /**
     * 厂商名称
     */
    private String vendername;
    /**
     * apk的VersionName
     */
    private String versionname;
    /**
     * 视频的Id
     */
    private String videoid;

    /**
     * Not among the reported fields; they are passed into the inherited fields of the record, and
     * convert() leaves them to the superclass.
     */
    private Map<String, String> extendedMap;
    private String addition;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given and returns the same builder for chaining; passing
     * null clears an earlier value, so that key is left out of convert().
     */
    public Builder devicecode(String devicecode) {
      this.devicecode = devicecode;
      return this;
    }

    public Builder devicemessage(String devicemessage) {
      this.devicemessage = devicemessage;
      return this;
    }

    public Builder errorname(String errorname) {
      this.errorname = errorname;
      return this;
    }

    public Builder eventtime(String eventtime) {
      this.eventtime = eventtime;
      return this;
    }

    public Builder exceptionmsg(String exceptionmsg) {
      this.exceptionmsg = exceptionmsg;
      return this;
    }

    public Builder interfacename(String interfacename) {
      this.interfacename = interfacename;
      return this;
    }

    public Builder islocal(String islocal) {
      this.islocal = islocal;
      return this;
    }

    public Builder packagename(String packagename) {
      this.packagename = packagename;
      return this;
    }

    public Builder pfappcode(String pfappcode) {
      this.pfappcode = pfappcode;
      return this;
    }

    public Builder playertype(String playertype) {
      this.playertype = playertype;
      return this;
    }

    public Builder playsequenceid(String playsequenceid) {
      this.playsequenceid = playsequenceid;
      return this;
    }

    public Builder plugininfoversion(String plugininfoversion) {
      this.plugininfoversion = plugininfoversion;
      return this;
    }

    public Builder productname(String productname) {
      this.productname = productname;
      return this;
    }

    public Builder secondvender(String secondvender) {
      this.secondvender = secondvender;
      return this;
    }

    public Builder userid(String userid) {
      this.userid = userid;
      return this;
    }

    public Builder venderid(String venderid) {
      this.venderid = venderid;
      return this;
    }

    public Builder vendername(String vendername) {
      this.vendername = vendername;
      return this;
    }

    public Builder versionname(String versionname) {
      this.versionname = versionname;
      return this;
    }

    public Builder videoid(String videoid) {
      this.videoid = videoid;
      return this;
    }

    /**
     * The map is kept by reference, not copied, so the caller and every record built afterwards
     * share the same object.
     */
    public Builder extendedMap(Map<String, String> extendedMap) {
      this.extendedMap = extendedMap;
      return this;
    }

    public Builder addition(String addition) {
      this.addition = addition;
      return this;
    }

    /**
     * Fills fields in bulk from a Map, or from an IConverter whose convert() result is a Map; any
     * other object, or null, returns the builder unchanged.
     */
    public Builder extraObjMethod(Object obj) {
      if (obj == null) {
        return this;
      }
      
      // Stays null when obj is neither of the two accepted kinds or when the converter's result is
      // not a Map, which makes the check below return early.
      Map<String, String> eMap = null;
      if (obj instanceof IConverter) {
        Object extendedO = ((IConverter) obj).convert();
        // Only the outer type is checked; the cast trusts that keys and values are strings.
        if (extendedO instanceof Map) {
          //noinspection unchecked
          eMap = (Map<String, String>) extendedO;
        }
      } else if (obj instanceof Map) {
        //noinspection unchecked
        eMap = (Map<String, String>) obj;
      }
      if (eMap == null) {
        return this;
      }
      
      // Every field follows the same pattern: the helper receives the class name, the map, the key
      // and the field's current value, and a non-null result replaces the field through its
      // setter. For example, if the helper returns "E1" for "devicecode", devicecode becomes "E1";
      // if it returns null, the earlier value is kept.
      String devicecodeValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "devicecode", this.devicecode);
      if (devicecodeValue != null) {
        devicecode(devicecodeValue);
      }
      String devicemessageValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "devicemessage", this.devicemessage);
      if (devicemessageValue != null) {
        devicemessage(devicemessageValue);
      }
      String errornameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "errorname", this.errorname);
      if (errornameValue != null) {
        errorname(errornameValue);
      }
      String eventtimeValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "eventtime", this.eventtime);
      if (eventtimeValue != null) {
        eventtime(eventtimeValue);
      }
      String exceptionmsgValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "exceptionmsg", this.exceptionmsg);
      if (exceptionmsgValue != null) {
        exceptionmsg(exceptionmsgValue);
      }
      String interfacenameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "interfacename", this.interfacename);
      if (interfacenameValue != null) {
        interfacename(interfacenameValue);
      }
      // Same pattern as the other fields; only the local variable has a shorter name.
      String isloc = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "islocal", this.islocal);
      if (isloc != null) {
        islocal(isloc);
      }
      String packagenameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "packagename", this.packagename);
      if (packagenameValue != null) {
        packagename(packagenameValue);
      }
      String pfappcodeValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "pfappcode", this.pfappcode);
      if (pfappcodeValue != null) {
        pfappcode(pfappcodeValue);
      }
      String playertypeValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "playertype", this.playertype);
      if (playertypeValue != null) {
        playertype(playertypeValue);
      }
      String playsequenceidValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "playsequenceid", this.playsequenceid);
      if (playsequenceidValue != null) {
        playsequenceid(playsequenceidValue);
      }
      String plugininfoversionValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "plugininfoversion", this.plugininfoversion);
      if (plugininfoversionValue != null) {
        plugininfoversion(plugininfoversionValue);
      }
      String productnameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "productname", this.productname);
      if (productnameValue != null) {
        productname(productnameValue);
      }
      String secondvenderValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "secondvender", this.secondvender);
      if (secondvenderValue != null) {
        secondvender(secondvenderValue);
      }
      String useridValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "userid", this.userid);
      if (useridValue != null) {
        userid(useridValue);
      }
      String venderidValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "venderid", this.venderid);
      if (venderidValue != null) {
        venderid(venderidValue);
      }
      String vendernameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "vendername", this.vendername);
      if (vendernameValue != null) {
        vendername(vendernameValue);
      }
      String versionnameValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "versionname", this.versionname);
      if (versionnameValue != null) {
        versionname(versionnameValue);
      }
      String videoidValue = InterfaceExceptionLogInfo.extractStringValueFromMap("InterfaceExceptionLogInfo", eMap, "videoid", this.videoid);
      if (videoidValue != null) {
        videoid(videoidValue);
      }
      // Unlike the calls above, the first argument here is the builder's runtime simple class
      // name, which is "Builder" unless a subclass is used. The addition key is handled the same
      // way, and extendedMap is never filled from the input map.
      String additionValue = InterfaceExceptionLogInfo.extractStringValueFromMap(getClass().getSimpleName(), eMap, "addition", this.addition);
      if (additionValue != null) {
        addition(additionValue);
      }
      // The builder is returned even when no key matched, so calls can be chained whatever the map
      // holds.
      return this;
    }

    @Override
    public InterfaceExceptionLogInfo build() {
      // Each call makes a new record from the builder's current state, so one builder can produce
      // several records, which all share its extendedMap reference.
      return new InterfaceExceptionLogInfo(this);
    }
  }
}
