/*
 * Builds and serializes the exposure log record for switching to a top navigation tab, and exposes
 * that tab's view to the reporting library through IViewNode. A Builder is filled by setters, by
 * extraObjMethod from a Map or IConverter, and by one of two elementView overloads. build() copies
 * the Builder into the record and wraps the view in a WeakReference. convert() adds the non-null
 * fields to the base map, and isOK() also requires a non-empty columnlist.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

/**
* 切换到顶部导航对应的Tab (eventTypeAction=1)
 eventCode: 208010
 */
public class NavTabExposureLogInfo extends AbsLogInfo implements IViewNode
{

private String columnlist;
private String component;
private String userpkg;
private Integer pageHashCode;
private final String elementId;
/**
 * Held weakly so that this record does not keep the View alive. Once the view has been garbage
 * collected, getView() returns null.
 */
private final WeakReference<View> elementView;
private final Map<String, String> extendViewMap;

private NavTabExposureLogInfo(Builder builder)
{
    this.columnlist=builder.columnlist;
    this.component=builder.component;
    this.userpkg=builder.userpkg;
    this.pageHashCode=builder.pageHashCode;
    // If neither elementView overload was called on the builder, this wraps null. In that case
    // getView(), getViewId() and getExtendViewMap() all return null.
    this.elementView=new WeakReference<>(builder.elementView);
    this.elementId=builder.elementId;
    this.extendViewMap=builder.extendViewMap;
    this.extendedMap=builder.extendedMap;
    this.addition=builder.addition;
}

public static class Builder implements IBuilder<NavTabExposureLogInfo>
{
private String columnlist;
private String component;
private String userpkg;
private Integer pageHashCode;

private Map<String, String> extendedMap;
private String addition;

private String elementId;
private View elementView;
private Map<String, String> extendViewMap;

public Builder columnlist(String columnlist)
{
    this.columnlist =columnlist;
    return this;
}

public Builder component(String component)
{
    this.component =component;
    return this;
}

public Builder userpkg(String userpkg)
{
    this.userpkg =userpkg;
    return this;
}

/**
 * Stored boxed so the record can tell a hash that was never set apart from a set value of 0.
 * getPageHashCode() reports both as 0.
 */
public Builder pageHashCode(int pageHashCode)
{
    this.pageHashCode =pageHashCode;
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
    // Same rules as the other extractors: input that is not a Map, or an IConverter converting to
    // one, leaves the builder unchanged, and only non-null extracted values overwrite fields. Only
    // columnlist, component, userpkg, pageHashCode and addition are read; the view fields are
    // never filled from the map.
    if (null==objData)
    {
        return this;
    }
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
    String strObTemp=extractStringValueFromMap("NavTabExposureLogInfo", objMap, "columnlist", columnlist);
    if (null!=strObTemp)
    {
        columnlist(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabExposureLogInfo", objMap, "component", component);
    if (null!=strObTemp)
    {
        component(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabExposureLogInfo", objMap, "userpkg", userpkg);
    if (null!=strObTemp)
    {
        userpkg(strObTemp);
    }
    Integer integerObTemp=extractIntValueFromMap("NavTabExposureLogInfo", objMap, "pageHashCode", pageHashCode);
    if (null!=integerObTemp)
    {
        pageHashCode(integerObTemp);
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
public NavTabExposureLogInfo build()
{
    return new NavTabExposureLogInfo(this);
}

/**
 * 设置当前节点view
 */
public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap)
{
    this.elementView =elementView;
    this.elementId =elementId;
    this.extendViewMap=extendViewMap;
    return this;
}

/**
 * 设置当前节点view
 */
public Builder elementView(View elementView)
{
    // The one-argument form sets the fixed id "parentEleId" and an immutable empty map, so
    // getExtendViewMap() never returns null on this path. Calling either overload replaces all
    // three values set by the other one.
    this.elementView =elementView;
    this.elementId ="parentEleId";
    this.extendViewMap= Collections.emptyMap();
    return this;
}

}

/**{@inheritDoc}*/
@Override
public final Map<String,String> convert()
{
    Map<String, String> objRet=super.convert();
    objRet.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
    objRet.put("iscontainspage", withViewNodeInfo()?"1":"0");
    if (null!=columnlist)
    {
        objRet.put("columnlist", columnlist);
    }
    if (null!=component)
    {
        objRet.put("component", component);
    }
    if (null!=userpkg)
    {
        objRet.put("userpkg", userpkg);
    }
    if (null!=pageHashCode)
    {
        // The hash is written as decimal text, so -12345 is reported as "-12345". This key keeps
        // its camel-case spelling, unlike the other keys.
        objRet.put("pageHashCode", pageHashCode.toString());
    }
    return objRet;
}

@Override
public View getView()
{
    return elementView.get();
}

@Override
public String getViewId()
{
    return elementId;
}

@Override
public Map<String, String> getExtendViewMap()
{
    return extendViewMap;
}

/**{@inheritDoc}*/
@Override
public final String getAppKey()
{
    return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
}

public final int getPageHashCode()
{
    // Unboxes behind a null guard, so an unset hash reports 0 instead of throwing
    // NullPointerException.
    return null==pageHashCode?0:pageHashCode;
}

/**{@inheritDoc}*/
@Override
public final boolean isOK()
{
    // A record whose columnlist is null, or empty by NullUtils.isEmpty, fails this check even when
    // the base checks pass.
    return super.isOK()
        &&!NullUtils.isEmpty(columnlist)
    ;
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
    return "208010";
}

/**{@inheritDoc}*/
@Override
public final int getEventTypeAction()
{
    return 1;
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
