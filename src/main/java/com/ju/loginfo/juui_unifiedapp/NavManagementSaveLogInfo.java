/*
 * Builds and serializes the log record for a click on the save button. Callers fill a Builder
 * through chained setters, or through extraObjMethod, which reads values from a Map or from the
 * Map an IConverter converts to. build() then passes the Builder to the private constructor, which
 * copies every field. convert() later flattens the record into a String map on top of the one
 * AbsLogInfo.convert() returns, adding only fields that are non-null. The remaining overrides
 * return fixed values for the reporting library, and the app key is resolved through the
 * LogReporter singleton.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
* 点击"保存"按钮
 eventCode: 207023
 */
public class NavManagementSaveLogInfo extends AbsLogInfo
{

/**
 * Every field stays null until it is set. convert() treats null as absent and leaves the key out
 * rather than writing an empty value.
 */
private String common_params;
private String component;
private String curpageid; /*启动自的页面*/
private String curpagetype; /*启动自的页面类型*/
private String objectid; /*被点击元素id*/
private String objecttype; /*被点击元素数类型*/
private String parentid;
private String parenttype;
private String productcode;
/**
 * Boxed so that null can mean never set. The Builder setter takes a primitive int, so once set,
 * the value cannot be cleared back to null through it.
 */
private Integer vtype;
private String vwords;

/**
 * Builder.build() is the only way to create an instance. Fields are read from the builder once
 * here, so later builder calls do not change a record that is already built.
 */
private NavManagementSaveLogInfo(Builder builder)
{
    this.common_params=builder.common_params;
    this.component=builder.component;
    this.curpageid=builder.curpageid;
    this.curpagetype=builder.curpagetype;
    this.objectid=builder.objectid;
    this.objecttype=builder.objecttype;
    this.parentid=builder.parentid;
    this.parenttype=builder.parenttype;
    this.productcode=builder.productcode;
    this.vtype=builder.vtype;
    this.vwords=builder.vwords;

    // extendedMap and addition are not declared in this class, so they are inherited from
    // AbsLogInfo. The map reference is assigned as it is, so the record and the builder share the
    // same map object.
    this.extendedMap=builder.extendedMap;
    this.addition=builder.addition;
}

/**
 * Each setter overwrites the previous value for its field and returns this same Builder. Calls can
 * therefore be chained, and the last call for a field wins.
 */
public static class Builder implements IBuilder<NavManagementSaveLogInfo>
{
private String common_params;
private String component;
private String curpageid; /*启动自的页面*/
private String curpagetype; /*启动自的页面类型*/
private String objectid; /*被点击元素id*/
private String objecttype; /*被点击元素数类型*/
private String parentid;
private String parenttype;
private String productcode;
private Integer vtype;
private String vwords;

private Map<String, String> extendedMap;
private String addition;

public Builder common_params(String common_params)
{
    this.common_params =common_params;
    return this;
}

public Builder component(String component)
{
    this.component =component;
    return this;
}

public Builder curpageid(String curpageid)
{
    this.curpageid =curpageid;
    return this;
}

public Builder curpagetype(String curpagetype)
{
    this.curpagetype =curpagetype;
    return this;
}

public Builder objectid(String objectid)
{
    this.objectid =objectid;
    return this;
}

public Builder objecttype(String objecttype)
{
    this.objecttype =objecttype;
    return this;
}

public Builder parentid(String parentid)
{
    this.parentid =parentid;
    return this;
}

public Builder parenttype(String parenttype)
{
    this.parenttype =parenttype;
    return this;
}

public Builder productcode(String productcode)
{
    this.productcode =productcode;
    return this;
}

public Builder vtype(int vtype)
{
    this.vtype =vtype;
    return this;
}

public Builder vwords(String vwords)
{
    this.vwords =vwords;
    return this;
}

/*设置扩展数据*/
public Builder extendedMap(Map<String, String> extendedMap)
{
    this.extendedMap =extendedMap;
    return this;
}

public Builder addition(String addition)
{
    this.addition =addition;
    return this;
}

/*从IConverter或Map中提取字段值*/
@SuppressWarnings("unchecked")
public Builder extraObjMethod(Object objData)
{
    // Only two inputs are used: a Map, or an IConverter whose convert() result is a Map. Null or
    // any other object returns the builder unchanged; for example, an IConverter that converts to
    // a List is ignored.
    if (null==objData)
    {
        return this;
    }
    // A raw Map is used because the map's key and value types are not known here, which is why the
    // method suppresses unchecked warnings.
    Map objMap=null;
    if (objData instanceof IConverter)
    {
        Object objValue=((IConverter)objData).convert();
        if (objValue instanceof Map)
        {
            objMap=(Map)objValue;
        }
    }
    else if (objData instanceof Map)
    {
        objMap=(Map)objData;
    }
    if (null==objMap)
    {
        return this;
    }
    /*解析规则*/
    String strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "common_params", common_params);
    if (null!=strObTemp)
    {
        common_params(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "component", component);
    if (null!=strObTemp)
    {
        component(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "curpageid", curpageid);
    if (null!=strObTemp)
    {
        curpageid(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "curpagetype", curpagetype);
    if (null!=strObTemp)
    {
        curpagetype(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "objectid", objectid);
    if (null!=strObTemp)
    {
        objectid(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "objecttype", objecttype);
    if (null!=strObTemp)
    {
        objecttype(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "parentid", parentid);
    if (null!=strObTemp)
    {
        parentid(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "parenttype", parenttype);
    if (null!=strObTemp)
    {
        parenttype(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "productcode", productcode);
    if (null!=strObTemp)
    {
        productcode(strObTemp);
    }
    // The null check before vtype(int) is required: that setter unboxes, and unboxing a null
    // Integer would throw NullPointerException.
    Integer integerObTemp=extractIntValueFromMap("NavManagementSaveLogInfo", objMap, "vtype", vtype);
    if (null!=integerObTemp)
    {
        vtype(integerObTemp);
    }
    strObTemp=extractStringValueFromMap("NavManagementSaveLogInfo", objMap, "vwords", vwords);
    if (null!=strObTemp)
    {
        vwords(strObTemp);
    }
    strObTemp=extractStringValueFromMap(this.getClass().getSimpleName(), objMap, "addition", addition);
    if (null!=strObTemp)
    {
        addition(strObTemp);
    }

    return this;
}

/**{@inheritDoc}*/
@Override
public NavManagementSaveLogInfo build()
{
    return new NavManagementSaveLogInfo(this);
}

}

/**{@inheritDoc}*/
@Override
public final Map<String,String> convert()
{
    // Starts from the base map from AbsLogInfo and adds keys to it. Putting a key the base map
    // already holds replaces that entry.
    Map<String, String> objRet=super.convert();
    objRet.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
    // withViewNodeInfo() always returns true in this class, so iscontainspage is always "1" for
    // this event.
    objRet.put("iscontainspage", withViewNodeInfo()?"1":"0");
    if (null!=common_params)
    {
        objRet.put("common_params", common_params);
    }
    if (null!=component)
    {
        objRet.put("component", component);
    }
    if (null!=curpageid)
    {
        objRet.put("curpageid", curpageid);
    }
    if (null!=curpagetype)
    {
        objRet.put("curpagetype", curpagetype);
    }
    if (null!=objectid)
    {
        objRet.put("objectid", objectid);
    }
    if (null!=objecttype)
    {
        objRet.put("objecttype", objecttype);
    }
    if (null!=parentid)
    {
        objRet.put("parentid", parentid);
    }
    if (null!=parenttype)
    {
        objRet.put("parenttype", parenttype);
    }
    if (null!=productcode)
    {
        objRet.put("productcode", productcode);
    }
    // vtype is written as decimal text, so vtype(3) is reported as "3".
    if (null!=vtype)
    {
        objRet.put("vtype", vtype.toString());
    }
    if (null!=vwords)
    {
        objRet.put("vwords", vwords);
    }
    return objRet;
}

/**{@inheritDoc}*/
@Override
public final String getAppKey()
{
    // The literal is passed to the LogReporter singleton, and the key actually reported is
    // whatever getFinalAppKey returns for it.
    return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
}

/**{@inheritDoc}*/
@Override
public final String getAppDevVersion()
{
    return "0.0.22";
}

/**{@inheritDoc}*/
@Override
public final String getEventCode()
{
    return "207023";
}

/**{@inheritDoc}*/
@Override
public final int getEventTypeAction()
{
    // This value also becomes the eventtypeaction entry in convert(), so changing it changes both
    // the reported action and that map entry.
    return 4;
}

/**{@inheritDoc}*/
@Override
public final int getLogStamp()
{
    return 62;
}

/**{@inheritDoc}*/
@Override
public final String getVersion()
{
    return "4.5";
}

/**{@inheritDoc}*/
@Override
public final boolean withViewNodeInfo()
{
    return true;
}
}
