/*
 * Carries the details of a failed network request as one report record for the datareportV2
 * reporter. Six string fields (code, failmsg, parsedip, requestparams, subcode, url), plus the
 * inherited extendedMap and addition, are collected in a Builder. They come either from chained
 * setters or from extraObjMethod, which reads keys out of a map or an IConverter's output. build()
 * hands the builder to the private constructor, which copies each field. convert() extends the
 * base class map with the event type action, a page flag and every non-null field under its own
 * name. The final overrides fix the identifiers this record reports with.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class NetReqFailLogInfo extends AbsLogInfo {

    /**
     * The only way in is Builder.build(). Field values and the extendedMap reference are copied at
     * that moment, so later builder changes do not reach this instance.
     */
    private NetReqFailLogInfo(Builder builder) {
        code = builder.code;
        failmsg = builder.failmsg;
        parsedip = builder.parsedip;
        requestparams = builder.requestparams;
        subcode = builder.subcode;
        url = builder.url;
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    private String code;
private String failmsg;
private String parsedip;
private String requestparams;
private String subcode;
private String url;

    @Override
    public final Map<String, String> convert() {
        // super.convert() runs first, so any base key with the same name as a field below is
        // replaced by the field's value.
        Map<String, String> map = super.convert();
        // getEventTypeAction() returns 6 here, so the entry holds LogStringUtils.intToStr(6).
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each field is guarded separately. If only url and code are set, the map gains just those
        // two field keys beside the base entries, eventtypeaction and iscontainspage.
        if (code != null) {
            map.put("code", code);
        }
if (failmsg != null) {
            map.put("failmsg", failmsg);
        }
if (parsedip != null) {
            map.put("parsedip", parsedip);
        }
if (requestparams != null) {
            map.put("requestparams", requestparams);
        }
if (subcode != null) {
            map.put("subcode", subcode);
        }
if (url != null) {
            map.put("url", url);
        }

        return map;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    @Override
    public final String getVersion() {
        return "3.0";
    }

    @Override
    public final int getLogStamp() {
        return 239;
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final String getEventCode() {
        return "099002";
    }

    @Override
    public final String getAppKey() {
        // The app key is not stored. Each call asks the LogReporter singleton to resolve it from a
        // fixed literal.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.2";
    }

    /**
     * The builder has no required fields. Calling build() with nothing set yields a record whose
     * convert() adds only the event type action and page flag to the base map.
     */
    public static class Builder implements IBuilder<NetReqFailLogInfo> {

        private String code;
private String failmsg;
private String parsedip;
private String requestparams;
private String subcode;
private String url;
private Map<String, String> extendedMap;
        private String addition;

        public Builder() {}

        public Builder code(String code) {
            this.code = code;
            return this;
        }
public Builder failmsg(String failmsg) {
            this.failmsg = failmsg;
            return this;
        }
public Builder parsedip(String parsedip) {
            this.parsedip = parsedip;
            return this;
        }
public Builder requestparams(String requestparams) {
            this.requestparams = requestparams;
            return this;
        }
public Builder subcode(String subcode) {
            this.subcode = subcode;
            return this;
        }
public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Returns this in every path, so it can sit in a setter chain even when the argument turns
         * out to be unusable.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }

            // The raw Map type lets any Map be passed in, whatever its key or value types. Reading
            // a String from it is left entirely to extractStringValueFromMap.
            Map newMap = null;
            if (extraObj instanceof IConverter) {
                Object converted = ((IConverter) extraObj).convert();
                if (converted instanceof Map) {
                    newMap = (Map) converted;
                }
            } else if (extraObj instanceof Map) {
                newMap = (Map) extraObj;
            }
            if (newMap == null) {
                return this;
            }

            // The lookups run in field order. Each is applied only when the helper returns
            // non-null, so one call can fill some fields and leave others as they were.
            String temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "code", this.code);
            if (temp != null) {
                code(temp);
            }
            temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "failmsg", this.failmsg);
            if (temp != null) {
                failmsg(temp);
            }
            temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "parsedip", this.parsedip);
            if (temp != null) {
                parsedip(temp);
            }
            temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "requestparams", this.requestparams);
            if (temp != null) {
                requestparams(temp);
            }
            temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "subcode", this.subcode);
            if (temp != null) {
                subcode(temp);
            }
            temp = extractStringValueFromMap("NetReqFailLogInfo", newMap, "url", this.url);
            if (temp != null) {
                url(temp);
            }
            // Unlike the lookups above, this passes getClass().getSimpleName(), which evaluates to
            // "Builder".
            temp = extractStringValueFromMap(getClass().getSimpleName(), newMap, "addition", this.addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }

        public NetReqFailLogInfo build() {
            return new NetReqFailLogInfo(this);
        }
    }
}
