/*
 * Defines one analytics record for browsing the home navigation bar, built through the nested
 * Builder and turned into a flat string map for LogReporter. A caller fills the builder field by
 * field, or copies fields in bulk with extraObjMethod from a Map or an IConverter, and then calls
 * build(). The private constructor copies the builder's values into the record. convert() starts
 * from AbsLogInfo's map, adds two flags and then every field that was set. The event code,
 * versions, log stamp and event type action are fixed constants in final overrides.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class HomeNaviBarBrowseLogInfo extends AbsLogInfo{

        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String eventresult;
        private String productcode;
        /**
         * A boxed Long, so null means "never set" and convert() leaves the showduration key out
         * instead of writing 0.
         */
        private Long showduration;
        private String timeticks;
        private String userpkg;
        /**
         * Reachable only through Builder.build(), so a record is never created without a builder;
         * all values are taken from the builder as they stand at that moment.
         */
        private HomeNaviBarBrowseLogInfo(Builder   builder) {
            this.common_params = builder.common_params;
            this.component = builder.component;
            this.curpageid = builder.curpageid;
            this.curpagetype = builder.curpagetype;
            this.eventresult = builder.eventresult;
            this.productcode = builder.productcode;
            this.showduration = builder.showduration;
            this.timeticks = builder.timeticks;
            this.userpkg = builder.userpkg;
            // extendedMap and addition are inherited from AbsLogInfo. The Map reference is
            // assigned, not copied here, so the record and the builder share the same map object.
            this.extendedMap = builder.extendedMap;
            this.addition = builder.addition;
        }


    @Override
    final public  Map<String,String>  convert(){
        // The subclass entries are put after the base map is built, so a key that super.convert()
        // already holds is replaced by the value written here.
        Map<String,String> map =  super.convert();
				        // Always present: the constant from getEventTypeAction (4) is turned into
				        // text through LogStringUtils.intToStr.
				        map.put("eventtypeaction",LogStringUtils.intToStr(getEventTypeAction()));
                		        // withViewNodeInfo() is final and returns true, so this entry is
                		        // always "1" for this record.
                		        map.put("iscontainspage",withViewNodeInfo() ? "1" : "0");
		        // Each field is written only when non-null, so unset fields are absent from the
		        // map, while an empty string is still written as an empty value.
		        if(common_params!=null){
            map.put("common_params",common_params);
        }
        if(component!=null){
            map.put("component",component);
        }
        if(curpageid!=null){
            map.put("curpageid",curpageid);
        }
        if(curpagetype!=null){
            map.put("curpagetype",curpagetype);
        }
        if(eventresult!=null){
            map.put("eventresult",eventresult);
        }
        if(productcode!=null){
            map.put("productcode",productcode);
        }
        if(showduration!=null){
            // The only non-String field is written as its decimal text; for example, a
            // showduration of 1500 becomes "1500".
            map.put("showduration",showduration.toString());
        }
        if(timeticks!=null){
            map.put("timeticks",timeticks);
        }
        if(userpkg!=null){
            map.put("userpkg",userpkg);
        }
        return map;
    }

 @Override
 public final String getAppKey(){
     // The app key is not stored; the fixed argument is handed to the LogReporter singleton's
     // getFinalAppKey on every call.
     return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
 }
    @Override
    public final  String getAppDevVersion(){
        return "0.0.22";
    }
    @Override
    public final  String getEventCode(){
        return "200004";
    }
    /**
     * This value is also the source of the eventtypeaction entry in convert().
     */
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
    /**
     * Feeds the iscontainspage flag in convert(); it is final, so subclasses cannot turn the flag
     * off.
     */
    @Override
    public final boolean withViewNodeInfo(){
        return true;
    }
        /**
         * Every builder field starts as null, so build() can be called with nothing set and yields
         * a record whose convert() adds only the two fixed flags.
         */
        public static class Builder implements IBuilder<HomeNaviBarBrowseLogInfo>{
                    private  String common_params;
                    private  String component;
                    private  String curpageid;
                    private  String curpagetype;
                    private  String eventresult;
                    private  String productcode;
                    private  Long showduration;
                    private  String timeticks;
                    private  String userpkg;

        private Map<String,String> extendedMap;
        private String addition;
                   public Builder common_params(String value){
                        this.common_params = value;
                        return this;
                    }
                    public Builder component(String value){
                        this.component = value;
                        return this;
                    }
                    public Builder curpageid(String value){
                        this.curpageid = value;
                        return this;
                    }
                    public Builder curpagetype(String value){
                        this.curpagetype = value;
                        return this;
                    }
                    public Builder eventresult(String value){
                        this.eventresult = value;
                        return this;
                    }
                    public Builder productcode(String value){
                        this.productcode = value;
                        return this;
                    }
                    /**
                     * Takes a primitive long, which is autoboxed into the Long field, so this
                     * setter cannot reset showduration to null.
                     */
                    public Builder showduration(long value){
                        this.showduration = value;
                        return this;
                    }
                    public Builder timeticks(String value){
                        this.timeticks = value;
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
             // A null argument leaves the builder untouched and returns it for chaining.
             if(extraObj==null){
                    return this;
                }
                Map<String, String> map;
                // The IConverter check comes first, so an object that is both an IConverter and a
                // Map is read through its convert() result. A result that is not a Map contributes
                // nothing.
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
            // Objects that are neither a Map nor an IConverter are ignored.
            if(map==null){
                return this;
            }
                    String fieldName_common_params = "common_params";
                    // For each field, the key equal to the field name is looked up, and the
                    // builder's current value is passed along. Only a non-null result goes through
                    // the setter; a null result keeps whatever the field already held.
                    String strValue_common_params = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_common_params,this.common_params);
                    if(strValue_common_params!=null){
                        common_params(strValue_common_params);
                    }
                    String fieldName_component = "component";
                    String strValue_component = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_component,this.component);
                    if(strValue_component!=null){
                        component(strValue_component);
                    }
                    String fieldName_curpageid = "curpageid";
                    String strValue_curpageid = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_curpageid,this.curpageid);
                    if(strValue_curpageid!=null){
                        curpageid(strValue_curpageid);
                    }
                    String fieldName_curpagetype = "curpagetype";
                    String strValue_curpagetype = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_curpagetype,this.curpagetype);
                    if(strValue_curpagetype!=null){
                        curpagetype(strValue_curpagetype);
                    }
                    String fieldName_eventresult = "eventresult";
                    String strValue_eventresult = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_eventresult,this.eventresult);
                    if(strValue_eventresult!=null){
                        eventresult(strValue_eventresult);
                    }
                    String fieldName_productcode = "productcode";
                    String strValue_productcode = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_productcode,this.productcode);
                    if(strValue_productcode!=null){
                        productcode(strValue_productcode);
                    }
                    String fieldName_showduration = "showduration";
                    // showduration uses the Long variant of the lookup. The null check comes
                    // before the call because the setter takes a primitive long, and unboxing null
                    // would throw.
                    Long strValue_showduration = extractLongValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_showduration,this.showduration);
                    if(strValue_showduration!=null){
                        showduration(strValue_showduration);
                    }
                    String fieldName_timeticks = "timeticks";
                    String strValue_timeticks = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_timeticks,this.timeticks);
                    if(strValue_timeticks!=null){
                        timeticks(strValue_timeticks);
                    }
                    String fieldName_userpkg = "userpkg";
                    String strValue_userpkg = extractStringValueFromMap("HomeNaviBarBrowseLogInfo", map, fieldName_userpkg,this.userpkg);
                    if(strValue_userpkg!=null){
                        userpkg(strValue_userpkg);
                    }
                String fieldName_addition = "addition";
                // The tag here is getClass().getSimpleName() evaluated on the builder, so it names
                // the builder class instead of the literal record name used for the fields above.
                // extendedMap is never filled by this method.
                String strValue_addition = extractStringValueFromMap(getClass().getSimpleName(), map, fieldName_addition,this.addition);
                if(strValue_addition!=null){
                    addition(strValue_addition);
                }
            return this;
        }

        @Override
            public HomeNaviBarBrowseLogInfo  build(){
                return  new HomeNaviBarBrowseLogInfo(this);
            }

    }
}
