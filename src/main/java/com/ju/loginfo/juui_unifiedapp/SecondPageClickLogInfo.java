/*
 * Builds one click-event log record: a Builder collects string and integer fields, either through
 * chained setters or by reading them from a Map or from an IConverter's Map output via
 * extraObjMethod. build() then copies every collected value into a new SecondPageClickLogInfo.
 * convert() starts from the base class map and adds the event action, a page flag, and each field
 * that is not null under its own key. The clicked View is held only weakly, and together with an
 * id and an extend map it is served back through the IViewNode getters. Fixed constants supply the
 * event code, app key, versions and log stamp.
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
 * Each record field below has a same-named Builder field and is assigned only in the private
 * constructor, so instances come from Builder.build() alone.
 */
public class SecondPageClickLogInfo extends AbsLogInfo implements IViewNode {

    /*************************************业务相关logParam[开始]*****************************************/
    private String algid;

    private String backgroundurl;

    /**
     * 栏目id
     */
    private String columnid;

    private String common_params;

    private String component;

    private String content_params;

    private String curpageid;

    /**
     * 当前页面类型
     */
    private String curpagetype;

    /**
     * 元素类型
     */
    private String elementtype;

    private String extra;

    private String extracode;

    /**
     * Kept as a String, unlike posindex and rowindex, so convert writes it unchanged.
     */
    private String index;

    private String ip;


    private String mtype;

    /**
     * 对象ID
     */
    private String objectid;

    /**
     * 对象类别
     */
    private String objecttype;

    private String original;


    /**
     * 父对象id
     */
    private String parentid;

    /**
     * 父对象类型
     */
    private String parenttype;

    /**
     * Boxed so that null can mean "never set", which lets convert leave the key out. Once the
     * Builder setter has run it can no longer be null, because that setter takes a primitive int.
     */
    private Integer posindex;

    private String previous_recinfo;

    private String productcode;

    private String recinfo;

    /**
     * Same null-means-unset rule as posindex; convert writes it with toString, so 5 becomes "5".
     */
    private Integer rowindex;

    private String sequence;

    private String sourceid;

    private String sourcetype;

    private String thirdcurpageid;


    private String thirdobjectid;


    private String userpkg;

    /*************************************业务相关logParam[结束]*****************************************/

    /**************************************业务相关泛化属性[开始]****************************************/

    private final WeakReference<View> elementView;
    /**
     * Returned unchanged by getViewId; it stays null unless Builder.elementView was called.
     */
    private final String elementId;
    /**
     * Stored by reference from the Builder, so later changes the caller makes to this map show
     * through getExtendViewMap.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Both constants sit on the left of equals, so a null curpageid or objecttype yields false
     * rather than a NullPointerException. The result is true only for curpageid "-1" together with
     * objecttype "9900".
     */
    @Override
    protected boolean isNeedStackTrace() {
        return FIX_CURPAGEID_NEGATIVE_ONE.equals(curpageid) && FIX_OBJECTTYPE_9900.equals(objecttype);
    }
    /**************************************业务相关泛化属性[结束]*****************************************/


    private SecondPageClickLogInfo(Builder builder){
        // Copies the builder's values one by one. String and Integer values are immutable, so
        // later builder setter calls do not alter this record. The maps and the View are shared
        // references, not copies.
        algid  = builder.algid;
        backgroundurl  = builder.backgroundurl;
        columnid  = builder.columnid;
        common_params  = builder.common_params;
        component  = builder.component;
        content_params  = builder.content_params;
        curpageid  = builder.curpageid;
        curpagetype  = builder.curpagetype;
        elementtype  = builder.elementtype;
        extra  = builder.extra;
        extracode  = builder.extracode;
        index  = builder.index;
        ip  = builder.ip;
        mtype  = builder.mtype;
        objectid  = builder.objectid;
        objecttype  = builder.objecttype;
        original  = builder.original;
        parentid  = builder.parentid;
        parenttype  = builder.parenttype;
        posindex  = builder.posindex;
        previous_recinfo  = builder.previous_recinfo;
        productcode  = builder.productcode;
        recinfo  = builder.recinfo;
        rowindex  = builder.rowindex;
        sequence  = builder.sequence;
        sourceid  = builder.sourceid;
        sourcetype  = builder.sourcetype;
        thirdcurpageid  = builder.thirdcurpageid;
        thirdobjectid  = builder.thirdobjectid;
        userpkg  = builder.userpkg;
        // Wrapping the view weakly means this record does not keep the View alive. If the
        // builder's view was null, or the View has since been collected, getView returns null.
        elementView = new WeakReference<>(builder.elementView);
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;
        // extendedMap and addition are not declared in this class; they are fields inherited from
        // AbsLogInfo and are set here with the builder's values.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    /**
     * Always true here, so convert always writes "1" for iscontainspage.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Returns the constant 2, which convert turns into the string "2" under eventtypeaction.
     */
    @Override
    public final int getEventTypeAction() {
        return FIX_EVENT_TYPE_ACTION;
    }


    @Override
    public final String getEventCode() {     return FIX_EVENT_CODE;   }

    @Override
    public final int getLogStamp() {     return FIX_VERSION_CODE;   }

    /**
     * The constant app key is passed through the LogReporter singleton's getFinalAppKey, so the
     * key that is reported is whatever that call returns, not necessarily FIX_APP_KEY itself.
     */
    @Override
    public final String getAppKey() {     return LogReporter.getInstance().getFinalAppKey(FIX_APP_KEY);   }

    @Override
    public final String getVersion() {     return FIX_VERSION;   }

    @Override
    public final String getAppDevVersion() {     return FIX_APP_VERSION;   }

    
    @Override
    public final Map<String, String> convert() {
        // The base class entries go in first. Any key put below with the same name replaces the
        // base value.
        Map<String, String> resultMap = super.convert();
        resultMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed to true, so this branch always yields "1".
        resultMap.put("iscontainspage",withViewNodeInfo() ? "1" : "0");
        // Each field is written only when it is not null; an unset field is left out of the map,
        // while an empty string is still written.
        if (algid != null) {resultMap.put("algid",algid);}
        if (backgroundurl != null) {resultMap.put("backgroundurl",backgroundurl);}
        if (columnid != null) {resultMap.put("columnid",columnid);}
        if (common_params != null) {resultMap.put("common_params",common_params);}
        if (component != null) {resultMap.put("component",component);}
        if (content_params != null) {resultMap.put("content_params",content_params);}
        if (curpageid != null) {resultMap.put("curpageid",curpageid);}
        if (curpagetype != null) {resultMap.put("curpagetype",curpagetype);}
        if (elementtype != null) {resultMap.put("elementtype",elementtype);}
        if (extra != null) {resultMap.put("extra",extra);}
        if (extracode != null) {resultMap.put("extracode",extracode);}
        if (index != null) {resultMap.put("index",index);}
        if (ip != null) {resultMap.put("ip",ip);}
        if (mtype != null) {resultMap.put("mtype",mtype);}
        if (objectid != null) {resultMap.put("objectid",objectid);}
        if (objecttype != null) {resultMap.put("objecttype",objecttype);}
        if (original != null) {resultMap.put("original",original);}
        if (parentid != null) {resultMap.put("parentid",parentid);}
        if (parenttype != null) {resultMap.put("parenttype",parenttype);}
        // Integers are turned into text with toString; for example, a posindex of 3 is written as
        // "3".
        if (posindex != null) {resultMap.put("posindex",posindex.toString());}
        if (previous_recinfo != null) {resultMap.put("previous_recinfo",previous_recinfo);}
        if (productcode != null) {resultMap.put("productcode",productcode);}
        if (recinfo != null) {resultMap.put("recinfo",recinfo);}
        if (rowindex != null) {resultMap.put("rowindex",rowindex.toString());}
        if (sequence != null) {resultMap.put("sequence",sequence);}
        if (sourceid != null) {resultMap.put("sourceid",sourceid);}
        if (sourcetype != null) {resultMap.put("sourcetype",sourcetype);}
        if (thirdcurpageid != null) {resultMap.put("thirdcurpageid",thirdcurpageid);}
        if (thirdobjectid != null) {resultMap.put("thirdobjectid",thirdobjectid);}
        if (userpkg != null) {resultMap.put("userpkg",userpkg);}
        return resultMap;
    }
    
    @Override
    public View getView() {
        // May return null once the View has been garbage collected or if none was supplied.
        return this.elementView.get();
    }

    @Override
    public String getViewId() {
        return this.elementId;
    }

    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    /**
     * build() may be called more than once. Each call makes a new record from the current values,
     * and those records share the same maps and View references.
     */
    public static class Builder implements IBuilder<SecondPageClickLogInfo> {

        /**************************************业务相关logParam[开始]****************************************/
        private String algid;
        private String backgroundurl;
        private String columnid;
        private String common_params;
        private String component;
        private String content_params;
        private String curpageid;
        private String curpagetype;
        private String elementtype;
        private String extra;
        private String extracode;
        private String index;
        private String ip;
        private String mtype;
        private String objectid;
        private String objecttype;
        private String original;
        private String parentid;
        private String parenttype;
        private Integer posindex;
        private String previous_recinfo;
        private String productcode;
        private String recinfo;
        private Integer rowindex;
        private String sequence;
        private String sourceid;
        private String sourcetype;
        private String thirdcurpageid;
        private String thirdobjectid;
        private String userpkg;
        /**
         * Passed to the record's inherited extendedMap field by reference. Unlike the other
         * fields, extraObjMethod never fills it.
         */
        private Map<String, String> extendedMap;
        /**************************************业务相关logParam[结束]****************************************/

        private View elementView;
        /**
         * Set only through elementView(), together with the view and the extend map.
         */
        private String elementId;
        private Map<String, String> extendViewMap;

        /**
         * Filled by the addition setter or by extraObjMethod, and handed to the inherited addition
         * field at build time.
         */
        private String addition;

        /**************************************业务相关logBuild[开始]****************************************/

        public Builder algid(String algid){
            this.algid = algid;
            return this;
        }

        public Builder backgroundurl(String backgroundurl){
            this.backgroundurl = backgroundurl;
            return this;
        }

        /**
         * 栏目id
         */
        public Builder columnid(String columnid){
            this.columnid = columnid;
            return this;
        }

        public Builder common_params(String common_params){
            this.common_params = common_params;
            return this;
        }

        public Builder component(String component){
            this.component = component;
            return this;
        }

        public Builder content_params(String content_params){
            this.content_params = content_params;
            return this;
        }

        public Builder curpageid(String curpageid){
            this.curpageid = curpageid;
            return this;
        }

        /**
         * 当前页面类型
         */
        public Builder curpagetype(String curpagetype){
            this.curpagetype = curpagetype;
            return this;
        }

        /**
         * 元素类型
         */
        public Builder elementtype(String elementtype){
            this.elementtype = elementtype;
            return this;
        }

        public Builder extra(String extra){
            this.extra = extra;
            return this;
        }

        public Builder extracode(String extracode){
            this.extracode = extracode;
            return this;
        }

        public Builder index(String index){
            this.index = index;
            return this;
        }

        public Builder ip(String ip){
            this.ip = ip;
            return this;
        }

        public Builder mtype(String mtype){
            this.mtype = mtype;
            return this;
        }

        /**
         * 对象ID
         */
        public Builder objectid(String objectid){
            this.objectid = objectid;
            return this;
        }

        /**
         * 对象类别
         */
        public Builder objecttype(String objecttype){
            this.objecttype = objecttype;
            return this;
        }

        public Builder original(String original){
            this.original = original;
            return this;
        }

        /**
         * 父对象id
         */
        public Builder parentid(String parentid){
            this.parentid = parentid;
            return this;
        }

        /**
         * 父对象类型
         */
        public Builder parenttype(String parenttype){
            this.parenttype = parenttype;
            return this;
        }

        /**
         * The int argument is autoboxed, so after this call posindex is never null again and
         * convert always writes it.
         */
        public Builder posindex(int posindex){
            this.posindex = posindex;
            return this;
        }

        public Builder previous_recinfo(String previous_recinfo){
            this.previous_recinfo = previous_recinfo;
            return this;
        }

        public Builder productcode(String productcode){
            this.productcode = productcode;
            return this;
        }

        public Builder recinfo(String recinfo){
            this.recinfo = recinfo;
            return this;
        }

        /**
         * Autoboxed like posindex; once called, rowindex is always present in the converted map.
         */
        public Builder rowindex(int rowindex){
            this.rowindex = rowindex;
            return this;
        }

        public Builder sequence(String sequence){
            this.sequence = sequence;
            return this;
        }

        public Builder sourceid(String sourceid){
            this.sourceid = sourceid;
            return this;
        }

        public Builder sourcetype(String sourcetype){
            this.sourcetype = sourcetype;
            return this;
        }

        public Builder thirdcurpageid(String thirdcurpageid){
            this.thirdcurpageid = thirdcurpageid;
            return this;
        }

        public Builder thirdobjectid(String thirdobjectid){
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public Builder userpkg(String userpkg){
            this.userpkg = userpkg;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }


        /**
         * 从IConverter的转换结果或Map中读取属性
         */
        public Builder extraObjMethod(Object obj) {
            // A null input leaves every builder value unchanged and returns this builder, so
            // chaining still works.
            if (obj == null) {
                return this;
            }
            Map rawMap;
            // For an IConverter, only its convert() result is read, and only when that result is a
            // Map. Any other result is ignored, with no field changed.
            if (obj instanceof IConverter) {
                Object objConverterVal = ((IConverter) obj).convert();
                if (objConverterVal instanceof Map) {
                    rawMap = (Map) objConverterVal;
                } else {
                    return this;
                }
            } else if (obj instanceof Map) {
                // A raw Map is used directly, with unchecked generics, so keys and values may be
                // of any type.
                rawMap = (Map) obj;
            } else {
                // Inputs that are neither IConverter nor Map are ignored, just as null is.
                return this;
            }

            /**************************************属性解析[开始]****************************************/
            String algidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "algid", algid);
            // Each extract call gets a tag, the raw map, the key and the field's current value as
            // its last argument. The setter runs only when the result is not null, so a null
            // result keeps whatever was already set.
            if (algidVal != null) {
                this.algid(algidVal);
            }

            String backgroundurlVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "backgroundurl", backgroundurl);
            // Same pattern as algid: a non-null result from the map replaces the current value,
            // and a null result leaves it alone.
            if (backgroundurlVal != null) {
                this.backgroundurl(backgroundurlVal);
            }

            String columnidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "columnid", columnid);
            if (columnidVal != null) {
                this.columnid(columnidVal);
            }

            String common_paramsVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "common_params", common_params);
            if (common_paramsVal != null) {
                this.common_params(common_paramsVal);
            }

            String componentVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "component", component);
            if (componentVal != null) {
                this.component(componentVal);
            }

            String content_paramsVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "content_params", content_params);
            if (content_paramsVal != null) {
                this.content_params(content_paramsVal);
            }

            String curpageidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "curpageid", curpageid);
            // curpageid read here, together with objecttype below, decides the record's
            // isNeedStackTrace result.
            if (curpageidVal != null) {
                this.curpageid(curpageidVal);
            }

            String curpagetypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "curpagetype", curpagetype);
            if (curpagetypeVal != null) {
                this.curpagetype(curpagetypeVal);
            }

            String elementtypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "elementtype", elementtype);
            if (elementtypeVal != null) {
                this.elementtype(elementtypeVal);
            }

            String extraVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "extra", extra);
            if (extraVal != null) {
                this.extra(extraVal);
            }

            String extracodeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "extracode", extracode);
            if (extracodeVal != null) {
                this.extracode(extracodeVal);
            }

            String indexVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "index", index);
            if (indexVal != null) {
                this.index(indexVal);
            }

            String ipVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "ip", ip);
            if (ipVal != null) {
                this.ip(ipVal);
            }

            String mtypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "mtype", mtype);
            if (mtypeVal != null) {
                this.mtype(mtypeVal);
            }

            String objectidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "objectid", objectid);
            if (objectidVal != null) {
                this.objectid(objectidVal);
            }

            String objecttypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "objecttype", objecttype);
            // objecttype taken from the map feeds isNeedStackTrace; only "9900" can make it true,
            // and only together with curpageid "-1".
            if (objecttypeVal != null) {
                this.objecttype(objecttypeVal);
            }

            String originalVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "original", original);
            if (originalVal != null) {
                this.original(originalVal);
            }

            String parentidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "parentid", parentid);
            if (parentidVal != null) {
                this.parentid(parentidVal);
            }

            String parenttypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "parenttype", parenttype);
            if (parenttypeVal != null) {
                this.parenttype(parenttypeVal);
            }

            // Integer fields use extractIntValueFromMap, which returns a boxed Integer, and get
            // the current boxed value as their last argument.
            Integer posindexVal = extractIntValueFromMap("SecondPageClickLogInfo", rawMap, "posindex", posindex);
            if (posindexVal != null) {
                // posindexVal is known not to be null here, so unboxing it for the int setter
                // cannot throw.
                this.posindex(posindexVal);
            }

            String previous_recinfoVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "previous_recinfo", previous_recinfo);
            if (previous_recinfoVal != null) {
                this.previous_recinfo(previous_recinfoVal);
            }

            String productcodeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "productcode", productcode);
            if (productcodeVal != null) {
                this.productcode(productcodeVal);
            }

            String recinfoVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "recinfo", recinfo);
            if (recinfoVal != null) {
                this.recinfo(recinfoVal);
            }

            // Same integer path as posindex, again passing the current boxed rowindex as the last
            // argument.
            Integer rowindexVal = extractIntValueFromMap("SecondPageClickLogInfo", rawMap, "rowindex", rowindex);
            if (rowindexVal != null) {
                // Unboxing is safe here because of the null check just above.
                this.rowindex(rowindexVal);
            }

            String sequenceVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "sequence", sequence);
            if (sequenceVal != null) {
                this.sequence(sequenceVal);
            }

            String sourceidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "sourceid", sourceid);
            if (sourceidVal != null) {
                this.sourceid(sourceidVal);
            }

            String sourcetypeVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "sourcetype", sourcetype);
            if (sourcetypeVal != null) {
                this.sourcetype(sourcetypeVal);
            }

            String thirdcurpageidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "thirdcurpageid", thirdcurpageid);
            if (thirdcurpageidVal != null) {
                this.thirdcurpageid(thirdcurpageidVal);
            }

            String thirdobjectidVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "thirdobjectid", thirdobjectid);
            if (thirdobjectidVal != null) {
                this.thirdobjectid(thirdobjectidVal);
            }

            String userpkgVal = extractStringValueFromMap("SecondPageClickLogInfo", rawMap, "userpkg", userpkg);
            if (userpkgVal != null) {
                this.userpkg(userpkgVal);
            }

            // Unlike the earlier calls, the tag passed here is this builder's simple class name,
            // which is "Builder" unless the class is subclassed, rather than the literal
            // "SecondPageClickLogInfo".
            String additionVal = extractStringValueFromMap(this.getClass().getSimpleName(), rawMap, "addition", addition);
            if (additionVal != null) {
                this.addition(additionVal);
            }


            /**************************************属性解析[结束]*****************************************/


            return this;
        }

        @Override
        public SecondPageClickLogInfo build() {
            // Creates a new record on every call. The builder stays usable and keeps its values.
            return new SecondPageClickLogInfo(this);
        }

        /**
         * Sets the view, id and extend map together. The view is held strongly here and is wrapped
         * weakly only when build() runs.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap){
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        /**************************************业务相关logBuild[结束]****************************************/
    }

    /************************************公参相关[开始]************************************************/
    public static final String FIX_VERSION = "4.5";

    /**
     * Not returned directly: getAppKey passes it through LogReporter.getFinalAppKey.
     */
    public static final String FIX_APP_KEY = "1175082301";

    /**
     * Returned by getAppDevVersion.
     */
    public static final String FIX_APP_VERSION = "0.0.22";

    /**
     * Returned by getEventCode.
     */
    public static final String FIX_EVENT_CODE = "202000";

    /**
     * Returned by getEventTypeAction and written as the eventtypeaction entry in convert.
     */
    public static final int FIX_EVENT_TYPE_ACTION = 2;

    /**
     * Returned by getLogStamp.
     */
    public static final int FIX_VERSION_CODE = 62;

    /**
     * Compared with curpageid in isNeedStackTrace.
     */
    public static final String FIX_CURPAGEID_NEGATIVE_ONE = "-1";

    /**
     * Compared with objecttype in isNeedStackTrace; both comparisons must match for a true result.
     */
    public static final String FIX_OBJECTTYPE_9900 = "9900";

    
    /************************************公参相关[结束]************************************************/

}
