/*
 * Builds and serializes the log record for opening a top navigation tab, and exposes the tab's
 * view to the reporting library through IViewNode. The Builder collects string fields, a numeric
 * navid, extension data and the view with its id and map. It takes these through setters, or
 * through extraObjMethod from a Map or from an IConverter's Map. build() copies them into the
 * record and holds the view only weakly. convert() adds the non-null fields to the map from
 * AbsLogInfo, and the other overrides return fixed values, the LogReporter app key or the view
 * data.
 */
package com.ju.loginfo.juui_unifiedapp;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
* 打开顶部导航 Tab（eventtypeaction=5）
 eventCode: 201005
 */
public class NavTabFocusOnLogInfo extends AbsLogInfo implements IViewNode
{

private String common_params;
private String component;
private String elementtype;
/**
 * A boxed Long, so an unset id is left out of convert() rather than reported as 0.
 */
private Long navid;
private String productcode;
private String userpkg;
private final String elementId;
private final WeakReference<View> elementView;
private final Map<String, String> extendViewMap;

private NavTabFocusOnLogInfo(Builder builder)
{
    this.common_params=builder.common_params;
    this.component=builder.component;
    this.elementtype=builder.elementtype;
    this.navid=builder.navid;
    this.productcode=builder.productcode;
    this.userpkg=builder.userpkg;
    // If the builder's view was never set, this wraps null. getView() then returns null, as it
    // also does once the View has been garbage collected.
    this.elementView=new WeakReference<>(builder.elementView);
    this.elementId=builder.elementId;
    this.extendViewMap=builder.extendViewMap;
    this.extendedMap=builder.extendedMap;
    this.addition=builder.addition;
}

public static class Builder implements IBuilder<NavTabFocusOnLogInfo>
{
private String common_params;
private String component;
private String elementtype;
private Long navid;
private String productcode;
private String userpkg;

private Map<String, String> extendedMap;
private String addition;

private String elementId;
private View elementView;
private Map<String, String> extendViewMap;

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

public Builder elementtype(String elementtype)
{
    this.elementtype =elementtype;
    return this;
}

/**
 * Takes a primitive, so navid can be set through the builder but never reset to null.
 */
public Builder navid(long navid)
{
    this.navid =navid;
    return this;
}

public Builder productcode(String productcode)
{
    this.productcode =productcode;
    return this;
}

public Builder userpkg(String userpkg)
{
    this.userpkg =userpkg;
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
    // Returns the builder unchanged for null, or for input that neither is a Map nor converts to
    // one. Fields are read in declaration order, and each non-null extracted value overwrites what
    // was set before this call; setters called afterwards still win.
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
    String strObTemp=extractStringValueFromMap("NavTabFocusOnLogInfo", objMap, "common_params", common_params);
    if (null!=strObTemp)
    {
        common_params(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabFocusOnLogInfo", objMap, "component", component);
    if (null!=strObTemp)
    {
        component(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabFocusOnLogInfo", objMap, "elementtype", elementtype);
    if (null!=strObTemp)
    {
        elementtype(strObTemp);
    }
    // navid uses the long extractor. The null check is required because navid(long) would unbox a
    // null Long and throw NullPointerException.
    Long longObTemp=extractLongValueFromMap("NavTabFocusOnLogInfo", objMap, "navid", navid);
    if (null!=longObTemp)
    {
        navid(longObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabFocusOnLogInfo", objMap, "productcode", productcode);
    if (null!=strObTemp)
    {
        productcode(strObTemp);
    }
    strObTemp=extractStringValueFromMap("NavTabFocusOnLogInfo", objMap, "userpkg", userpkg);
    if (null!=strObTemp)
    {
        userpkg(strObTemp);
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
public NavTabFocusOnLogInfo build()
{
    return new NavTabFocusOnLogInfo(this);
}

/**
 * 设置当前节点view
 */
public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap)
{
    // This is the only way to set the view on this builder, since there is no one-argument
    // overload. elementId and extendViewMap therefore stay null unless they are passed in here.
    this.elementView =elementView;
    this.elementId =elementId;
    this.extendViewMap=extendViewMap;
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
    if (null!=common_params)
    {
        objRet.put("common_params", common_params);
    }
    if (null!=component)
    {
        objRet.put("component", component);
    }
    if (null!=elementtype)
    {
        // elementtype is a plain string and is passed through without any check against known
        // types.
        objRet.put("elementtype", elementtype);
    }
    if (null!=navid)
    {
        // navid is written as decimal text, so 1024L is reported as "1024".
        objRet.put("navid", navid.toString());
    }
    if (null!=productcode)
    {
        objRet.put("productcode", productcode);
    }
    if (null!=userpkg)
    {
        objRet.put("userpkg", userpkg);
    }
    return objRet;
}

@Override
public View getView()
{
    // May return null, because the reference is weak and does not keep the View alive.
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
    return "201005";
}

/**{@inheritDoc}*/
@Override
public final int getEventTypeAction()
{
    // This value is also written into the eventtypeaction entry by convert().
    return 5;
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
    // Read by convert(), so iscontainspage is always "1" for this event.
    return true;
}
}
