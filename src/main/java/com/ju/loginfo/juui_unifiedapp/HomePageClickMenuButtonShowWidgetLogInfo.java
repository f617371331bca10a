/*
 * Defines one analytics record for a home-page menu button click that shows a widget, with six
 * optional string fields. Values reach the record either through the nested Builder's chained
 * setters or through extraObjMethod, which reads them from a Map or from an IConverter's Map
 * result. build() then hands the builder to the private constructor. convert() extends
 * AbsLogInfo's map with the fixed eventtypeaction and iscontainspage entries plus every non-null
 * field. The event code, versions, stamp and type action are constants in final overrides, so
 * subclasses cannot change them.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class HomePageClickMenuButtonShowWidgetLogInfo extends AbsLogInfo{

        private String component;
        /**
         * Held and reported as a single opaque string; this class does not parse or check its
         * contents.
         */
        private String extra;
        private String objectid;
        private String objecttype;
        private String productcode;
        private String userpkg;
        /**
         * Only the nested Builder can construct a record; values are read once from the builder,
         * and the extendedMap reference is shared, not copied.
         */
        private HomePageClickMenuButtonShowWidgetLogInfo(Builder   builder) {
            this.component = builder.component;
            this.extra = builder.extra;
            this.objectid = builder.objectid;
            this.objecttype = builder.objecttype;
            this.productcode = builder.productcode;
            this.userpkg = builder.userpkg;
            this.extendedMap = builder.extendedMap;
            this.addition = builder.addition;
        }


    @Override
    final public  Map<String,String>  convert(){
        // Fields written below replace any same-named keys that super.convert() produced.
        Map<String,String> map =  super.convert();
				        // Present on every record: the constant 4 from getEventTypeAction,
				        // converted by LogStringUtils.intToStr.
				        map.put("eventtypeaction",LogStringUtils.intToStr(getEventTypeAction()));
                		        // The final withViewNodeInfo() returns true, so this flag is
                		        // always "1".
                		        map.put("iscontainspage",withViewNodeInfo() ? "1" : "0");
		        // Each of the six fields becomes a key only when non-null, so a record built from
		        // an empty builder carries just the base entries and the two flags.
		        if(component!=null){
            map.put("component",component);
        }
        if(extra!=null){
            map.put("extra",extra);
        }
        if(objectid!=null){
            map.put("objectid",objectid);
        }
        if(objecttype!=null){
            map.put("objecttype",objecttype);
        }
        if(productcode!=null){
            map.put("productcode",productcode);
        }
        if(userpkg!=null){
            map.put("userpkg",userpkg);
        }
        return map;
    }

 @Override
 public final String getAppKey(){
     // Nothing is cached; every call asks the LogReporter singleton to resolve the fixed argument.
     return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
 }
    @Override
    public final  String getAppDevVersion(){
        return "0.0.22";
    }
    @Override
    public final  String getEventCode(){
        // A fixed event code that no input can change; it is final like the other constants.
        return "230000";
    }
    @Override
    public final  int getEventTypeAction(){
        return 4;
    }
    @Override
    public final  int getLogStamp(){
        return 62;
    }
    @Override
    public final  String getVersion(){
        return "4.5";
    }
    @Override
    public final boolean withViewNodeInfo(){
        return true;
    }
        /**
         * Builder fields start null and are overwritten by each setter call, so the last value set
         * wins.
         */
        public static class Builder implements IBuilder<HomePageClickMenuButtonShowWidgetLogInfo>{
                    private  String component;
                    private  String extra;
                    private  String objectid;
                    private  String objecttype;
                    private  String productcode;
                    private  String userpkg;

        /**
         * Passed to the record by reference in the constructor, so the map should not be changed
         * after build() unless the record is meant to see the change.
         */
        private Map<String,String> extendedMap;
        private String addition;
                   public Builder component(String value){
                        this.component = value;
                        return this;
                    }
                    public Builder extra(String value){
                        this.extra = value;
                        return this;
                    }
                    public Builder objectid(String value){
                        this.objectid = value;
                        return this;
                    }
                    public Builder objecttype(String value){
                        this.objecttype = value;
                        return this;
                    }
                    public Builder productcode(String value){
                        this.productcode = value;
                        return this;
                    }
                    public Builder userpkg(String value){
                        this.userpkg = value;
                        return this;
                    }
            public Builder extendedMap(Map<String,String> value){
                this.extendedMap = value;
                return this;
            }

            public Builder addition(String value){
                this.addition = value;
                return this;
            }

        // Copies known fields from an IConverter result or a Map into this builder
        public  Builder  extraObjMethod(Object extraObj)
        {
             // A null source returns the builder unchanged.
             if(extraObj==null){
                    return this;
                }
                Map<String, String> map;
                // IConverter takes priority over Map, and a convert() result that is not a Map is
                // treated as no input.
                if(extraObj instanceof IConverter) {
                Object r = (((IConverter)extraObj).convert());
                    if(r instanceof Map){
                                map = (Map) r;
                           }else{
                                map = null;
                           }
            }else{
                if(extraObj instanceof Map){
                    map = (Map) extraObj;
                }else{
                    map = null;
                }
            }
            // Sources of any other type are skipped without error.
            if(map==null){
                return this;
            }
                    String fieldName_component = "component";
                    // The field's name is used as the map key, and the current value is passed
                    // along. Only a non-null result replaces the field; for example, if objectid
                    // was already set and the lookup yields null, objectid keeps its earlier
                    // value.
                    String strValue_component = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_component,this.component);
                    if(strValue_component!=null){
                        component(strValue_component);
                    }
                    String fieldName_extra = "extra";
                    String strValue_extra = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_extra,this.extra);
                    if(strValue_extra!=null){
                        extra(strValue_extra);
                    }
                    String fieldName_objectid = "objectid";
                    String strValue_objectid = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_objectid,this.objectid);
                    if(strValue_objectid!=null){
                        objectid(strValue_objectid);
                    }
                    String fieldName_objecttype = "objecttype";
                    String strValue_objecttype = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_objecttype,this.objecttype);
                    if(strValue_objecttype!=null){
                        objecttype(strValue_objecttype);
                    }
                    String fieldName_productcode = "productcode";
                    String strValue_productcode = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_productcode,this.productcode);
                    if(strValue_productcode!=null){
                        productcode(strValue_productcode);
                    }
                    String fieldName_userpkg = "userpkg";
                    String strValue_userpkg = extractStringValueFromMap("HomePageClickMenuButtonShowWidgetLogInfo", map, fieldName_userpkg,this.userpkg);
                    if(strValue_userpkg!=null){
                        userpkg(strValue_userpkg);
                    }
                String fieldName_addition = "addition";
                // Here the tag comes from getClass().getSimpleName() on the builder rather than
                // the record-name literal. extendedMap cannot be filled from the source map.
                String strValue_addition = extractStringValueFromMap(getClass().getSimpleName(), map, fieldName_addition,this.addition);
                if(strValue_addition!=null){
                    addition(strValue_addition);
                }
            return this;
        }

        @Override
            public HomePageClickMenuButtonShowWidgetLogInfo  build(){
                return  new HomePageClickMenuButtonShowWidgetLogInfo(this);
            }

    }
}
