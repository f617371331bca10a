/*
 * Defines one analytics record for a home-page channel exposure, with four optional string fields.
 * They are filled through the nested Builder, or in bulk by extraObjMethod from a Map or an
 * IConverter, and then frozen by build(). convert() adds the fixed eventtypeaction and
 * iscontainspage entries and each non-null field to AbsLogInfo's base map. isOK() additionally
 * requires a non-empty columnlist.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.Map;

public class HomePageChannelExposureLogInfo extends AbsLogInfo{

        /**
         * The one field isOK() checks, so a record built without it fails validation even though
         * convert() still works.
         */
        private String columnlist;
        private String component;
        private String productcode;
        private String userpkg;
        /**
         * Only Builder.build() calls this; the extendedMap reference is shared with the builder
         * rather than copied.
         */
        private HomePageChannelExposureLogInfo(Builder   builder) {
            this.columnlist = builder.columnlist;
            this.component = builder.component;
            this.productcode = builder.productcode;
            this.userpkg = builder.userpkg;
            this.extendedMap = builder.extendedMap;
            this.addition = builder.addition;
        }


    @Override
    final public  Map<String,String>  convert(){
        // Entries put after super.convert() replace any same-named keys from the base map.
        Map<String,String> map =  super.convert();
				        map.put("eventtypeaction",LogStringUtils.intToStr(getEventTypeAction()));
                		        // withViewNodeInfo() is final and returns true, so this is always
                		        // "1".
                		        map.put("iscontainspage",withViewNodeInfo() ? "1" : "0");
		        // Null fields produce no key at all; an empty columnlist would still be written
		        // here, even though isOK() rejects it.
		        if(columnlist!=null){
            map.put("columnlist",columnlist);
        }
        if(component!=null){
            map.put("component",component);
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
     // The key is resolved through the LogReporter singleton each time it is requested, not held
     // in the record.
     return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
 }

        @Override
        public final boolean isOK(){
            // The && short-circuits, so NullUtils.isEmpty is consulted only when the base checks
            // in super.isOK() already pass.
            return super.isOK() && !NullUtils.isEmpty(columnlist);        }

    @Override
    public final  String getAppDevVersion(){
        return "0.0.22";
    }
    @Override
    public final  String getEventCode(){
        return "208002";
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
         * All fields start null; the builder does not enforce columnlist, so that requirement only
         * shows up in isOK() on the built record.
         */
        public static class Builder implements IBuilder<HomePageChannelExposureLogInfo>{
                    private  String columnlist;
                    private  String component;
                    private  String productcode;
                    private  String userpkg;

        private Map<String,String> extendedMap;
        private String addition;
                   public Builder columnlist(String value){
                        this.columnlist = value;
                        return this;
                    }
                    public Builder component(String value){
                        this.component = value;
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
             // A null source is a no-op that returns the same builder.
             if(extraObj==null){
                    return this;
                }
                Map<String, String> map;
                // An IConverter is preferred over the Map branch, and its convert() result is used
                // only when it is a Map.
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
            // Any other source type leaves the builder unchanged.
            if(map==null){
                return this;
            }
                    String fieldName_columnlist = "columnlist";
                    // The field's own name is the lookup key, and its current value is passed
                    // along. A null result means no change, so a missing entry never erases a
                    // value set earlier.
                    String strValue_columnlist = extractStringValueFromMap("HomePageChannelExposureLogInfo", map, fieldName_columnlist,this.columnlist);
                    if(strValue_columnlist!=null){
                        columnlist(strValue_columnlist);
                    }
                    String fieldName_component = "component";
                    String strValue_component = extractStringValueFromMap("HomePageChannelExposureLogInfo", map, fieldName_component,this.component);
                    if(strValue_component!=null){
                        component(strValue_component);
                    }
                    String fieldName_productcode = "productcode";
                    String strValue_productcode = extractStringValueFromMap("HomePageChannelExposureLogInfo", map, fieldName_productcode,this.productcode);
                    if(strValue_productcode!=null){
                        productcode(strValue_productcode);
                    }
                    String fieldName_userpkg = "userpkg";
                    String strValue_userpkg = extractStringValueFromMap("HomePageChannelExposureLogInfo", map, fieldName_userpkg,this.userpkg);
                    if(strValue_userpkg!=null){
                        userpkg(strValue_userpkg);
                    }
                String fieldName_addition = "addition";
                // The tag comes from getClass() on the builder, unlike the literal class name
                // passed for the four fields.
                String strValue_addition = extractStringValueFromMap(getClass().getSimpleName(), map, fieldName_addition,this.addition);
                if(strValue_addition!=null){
                    addition(strValue_addition);
                }
            return this;
        }

        @Override
            public HomePageChannelExposureLogInfo  build(){
                return  new HomePageChannelExposureLogInfo(this);
            }

    }
}
