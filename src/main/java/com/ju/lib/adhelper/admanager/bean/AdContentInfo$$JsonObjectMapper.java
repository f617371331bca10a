/*
 * Maps AdContentInfo to and from JSON with the LoganSquare JsonMapper contract, on top of
 * Jackson's streaming parser and generator. parse walks the tokens of one JSON object and hands
 * each key and its value to parseField, which matches the key against a fixed set of names and
 * calls the matching setter. serialize writes the same keys, in the same order parseField checks
 * them, reading them back through the getters. The mapper holds no fields, so all per-call state
 * lives in the parser or generator passed in.
 */
package com.ju.lib.adhelper.admanager.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Has no instance state, so concurrent calls share nothing here; each call works only on the
 * parser or generator and the bean it is given.
 */
public final class AdContentInfo$$JsonObjectMapper extends JsonMapper<AdContentInfo> {
    /**
     * Builds a new AdContentInfo from the object at the parser's position, or returns null when
     * that position is not the start of an object.
     */
    @Override
    public AdContentInfo parse(JsonParser jp) throws IOException {
        AdContentInfo instance = new AdContentInfo();
        // A fresh parser has read no token yet, so it is advanced once. A parser already sitting
        // on START_OBJECT, as in a nested call, is left where it is.
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        // For input such as an array or a bare value, skipChildren moves past an array's matching
        // end, or does nothing for a scalar. The instance built above is then dropped and null is
        // returned.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads a FIELD_NAME token and takes its key, moves onto the value and lets
        // parseField read it. The loop stops at the END_OBJECT that closes this object.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            // Moves past an object or array value that parseField did not consume, such as one
            // under an unknown key, so the next nextToken lands on the next key. Example: in
            // {"foo":{"a":1},"adId":5}, "foo" matches nothing, skipChildren jumps to the inner
            // END_OBJECT, and the next pass reads "adId". For scalar values it does nothing.
            jp.skipChildren();
        }
        return instance;
    }

    /**
     * Keys are matched exactly and case-sensitively, so "clickType" is ignored while "clicktype"
     * is read. A repeated key overwrites the earlier value through the setter. String fields use
     * getValueAsString(null), which gives null for a JSON null or a non-scalar value and gives
     * text for numbers, so {"adCode":123} stores "123". Int and long fields use Jackson's
     * coercion, which falls back to 0: "12" becomes 12, true becomes 1, and null or unparsable
     * text becomes 0.
     */
    @Override
    public void parseField(AdContentInfo obj, String fieldName, JsonParser jp) throws IOException {
        if ("adCode".equals(fieldName)) {
            obj.setAdCode(jp.getValueAsString(null));
        } else if ("adId".equals(fieldName)) {
            // Read as a long, so ids beyond the int range keep their full value.
            obj.setAdId(jp.getValueAsLong());
        } else if ("adMd5".equals(fieldName)) {
            obj.setAdMd5(jp.getValueAsString(null));
        } else if ("adPath".equals(fieldName)) {
            obj.setAdPath(jp.getValueAsString(null));
        } else if ("adType".equals(fieldName)) {
            obj.setAdType(jp.getValueAsInt());
        } else if ("adUrl".equals(fieldName)) {
            obj.setAdUrl(jp.getValueAsString(null));
        } else if ("aspectratio".equals(fieldName)) {
            obj.setAspectratio(jp.getValueAsString(null));
        } else if ("bgUrl".equals(fieldName)) {
            obj.setBgUrl(jp.getValueAsString(null));
        } else if ("clickMonUrl".equals(fieldName)) {
            obj.setClickMonUrl(jp.getValueAsString(null));
        } else if ("clickPath".equals(fieldName)) {
            obj.setClickPath(jp.getValueAsString(null));
        } else if ("clickPkgName".equals(fieldName)) {
            obj.setClickPkgName(jp.getValueAsString(null));
        } else if ("clicktype".equals(fieldName)) {
            obj.setClicktype(jp.getValueAsInt());
        } else if ("contentType".equals(fieldName)) {
            obj.setContentType(jp.getValueAsInt());
        } else if ("detailId".equals(fieldName)) {
            obj.setDetailId(jp.getValueAsString(null));
        } else if ("dspType".equals(fieldName)) {
            obj.setDspType(jp.getValueAsString(null));
        } else if ("duration".equals(fieldName)) {
            obj.setDuration(jp.getValueAsInt());
        } else if ("expire".equals(fieldName)) {
            obj.setExpire(jp.getValueAsString(null));
        } else if ("ext".equals(fieldName)) {
            obj.setExt(jp.getValueAsString(null));
        } else if ("homeAdShowType".equals(fieldName)) {
            obj.setHomeAdShowType(jp.getValueAsInt());
        } else if ("index".equals(fieldName)) {
            obj.setIndex(jp.getValueAsInt());
        } else if ("inspireDur".equals(fieldName)) {
            obj.setInspireDur(jp.getValueAsString(null));
        } else if ("inspireNum".equals(fieldName)) {
            obj.setInspireNum(jp.getValueAsInt());
        } else if ("inspireType".equals(fieldName)) {
            obj.setInspireType(jp.getValueAsInt());
        } else if ("inspireUrl".equals(fieldName)) {
            obj.setInspireUrl(jp.getValueAsString(null));
        } else if ("interact".equals(fieldName)) {
            obj.setInteract(jp.getValueAsString(null));
        } else if ("mediaId".equals(fieldName)) {
            obj.setMediaId(jp.getValueAsString(null));
        } else if ("minDur".equals(fieldName)) {
            obj.setMinDur(jp.getValueAsInt());
        } else if ("miniAdMd5".equals(fieldName)) {
            obj.setMiniAdMd5(jp.getValueAsString(null));
        } else if ("miniAdPath".equals(fieldName)) {
            obj.setMiniAdPath(jp.getValueAsString(null));
        } else if ("miniAdUrl".equals(fieldName)) {
            obj.setMiniAdUrl(jp.getValueAsString(null));
        } else if ("monUrl".equals(fieldName)) {
            obj.setMonUrl(jp.getValueAsString(null));
        } else if ("objectId".equals(fieldName)) {
            obj.setObjectId(jp.getValueAsString(null));
        } else if ("outSideAdType".equals(fieldName)) {
            obj.setOutSideAdType(jp.getValueAsInt());
        } else if ("packageName".equals(fieldName)) {
            obj.setPackageName(jp.getValueAsString(null));
        } else if ("playPosition".equals(fieldName)) {
            obj.setPlayPosition(jp.getValueAsInt());
        } else if ("policyId".equals(fieldName)) {
            obj.setPolicyId(jp.getValueAsString(null));
        } else if ("provideId".equals(fieldName)) {
            obj.setProvideId(jp.getValueAsString(null));
        } else if ("relativeTime".equals(fieldName)) {
            // Both time values are read as longs, like adId.
            obj.setRelativeTime(jp.getValueAsLong());
        } else if ("startTime".equals(fieldName)) {
            obj.setStartTime(jp.getValueAsLong());
        } else if ("text".equals(fieldName)) {
            obj.setText(jp.getValueAsString(null));
        } else if ("textBack".equals(fieldName)) {
            obj.setTextBack(jp.getValueAsString(null));
        } else if ("tmpClickPath".equals(fieldName)) {
            obj.setTmpClickPath(jp.getValueAsString(null));
        } else if ("ua".equals(fieldName)) {
            obj.setUa(jp.getValueAsString(null));
        } else if ("videoId".equals(fieldName)) {
            obj.setVideoId(jp.getValueAsString(null));
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so a caller can add them to an
     * object it has already opened and will close itself. Null strings are left out, while every
     * numeric field is always written. Example: parsing {"adType":3} and serializing it back gives
     * {"adId":0,"adType":3,"clicktype":0,...} with no string keys at all.
     */
    @Override
    public void serialize(AdContentInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAdCode() != null) {
            jsonGenerator.writeStringField("adCode", object.getAdCode());
        }
        // Primitive fields have no absent state, so a value that was missing from the input comes
        // back out as 0.
        jsonGenerator.writeNumberField("adId", object.getAdId());
        if (object.getAdMd5() != null) {
            jsonGenerator.writeStringField("adMd5", object.getAdMd5());
        }
        if (object.getAdPath() != null) {
            jsonGenerator.writeStringField("adPath", object.getAdPath());
        }
        jsonGenerator.writeNumberField("adType", object.getAdType());
        if (object.getAdUrl() != null) {
            jsonGenerator.writeStringField("adUrl", object.getAdUrl());
        }
        if (object.getAspectratio() != null) {
            jsonGenerator.writeStringField("aspectratio", object.getAspectratio());
        }
        if (object.getBgUrl() != null) {
            jsonGenerator.writeStringField("bgUrl", object.getBgUrl());
        }
        if (object.getClickMonUrl() != null) {
            jsonGenerator.writeStringField("clickMonUrl", object.getClickMonUrl());
        }
        if (object.getClickPath() != null) {
            jsonGenerator.writeStringField("clickPath", object.getClickPath());
        }
        if (object.getClickPkgName() != null) {
            jsonGenerator.writeStringField("clickPkgName", object.getClickPkgName());
        }
        jsonGenerator.writeNumberField("clicktype", object.getClicktype());
        jsonGenerator.writeNumberField("contentType", object.getContentType());
        if (object.getDetailId() != null) {
            jsonGenerator.writeStringField("detailId", object.getDetailId());
        }
        if (object.getDspType() != null) {
            jsonGenerator.writeStringField("dspType", object.getDspType());
        }
        jsonGenerator.writeNumberField("duration", object.getDuration());
        if (object.getExpire() != null) {
            jsonGenerator.writeStringField("expire", object.getExpire());
        }
        if (object.getExt() != null) {
            jsonGenerator.writeStringField("ext", object.getExt());
        }
        jsonGenerator.writeNumberField("homeAdShowType", object.getHomeAdShowType());
        jsonGenerator.writeNumberField("index", object.getIndex());
        if (object.getInspireDur() != null) {
            jsonGenerator.writeStringField("inspireDur", object.getInspireDur());
        }
        jsonGenerator.writeNumberField("inspireNum", object.getInspireNum());
        jsonGenerator.writeNumberField("inspireType", object.getInspireType());
        if (object.getInspireUrl() != null) {
            jsonGenerator.writeStringField("inspireUrl", object.getInspireUrl());
        }
        if (object.getInteract() != null) {
            jsonGenerator.writeStringField("interact", object.getInteract());
        }
        if (object.getMediaId() != null) {
            jsonGenerator.writeStringField("mediaId", object.getMediaId());
        }
        jsonGenerator.writeNumberField("minDur", object.getMinDur());
        if (object.getMiniAdMd5() != null) {
            jsonGenerator.writeStringField("miniAdMd5", object.getMiniAdMd5());
        }
        if (object.getMiniAdPath() != null) {
            jsonGenerator.writeStringField("miniAdPath", object.getMiniAdPath());
        }
        if (object.getMiniAdUrl() != null) {
            jsonGenerator.writeStringField("miniAdUrl", object.getMiniAdUrl());
        }
        if (object.getMonUrl() != null) {
            jsonGenerator.writeStringField("monUrl", object.getMonUrl());
        }
        if (object.getObjectId() != null) {
            jsonGenerator.writeStringField("objectId", object.getObjectId());
        }
        jsonGenerator.writeNumberField("outSideAdType", object.getOutSideAdType());
        if (object.getPackageName() != null) {
            jsonGenerator.writeStringField("packageName", object.getPackageName());
        }
        jsonGenerator.writeNumberField("playPosition", object.getPlayPosition());
        if (object.getPolicyId() != null) {
            jsonGenerator.writeStringField("policyId", object.getPolicyId());
        }
        if (object.getProvideId() != null) {
            jsonGenerator.writeStringField("provideId", object.getProvideId());
        }
        jsonGenerator.writeNumberField("relativeTime", object.getRelativeTime());
        jsonGenerator.writeNumberField("startTime", object.getStartTime());
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (object.getTextBack() != null) {
            jsonGenerator.writeStringField("textBack", object.getTextBack());
        }
        if (object.getTmpClickPath() != null) {
            jsonGenerator.writeStringField("tmpClickPath", object.getTmpClickPath());
        }
        if (object.getUa() != null) {
            jsonGenerator.writeStringField("ua", object.getUa());
        }
        if (object.getVideoId() != null) {
            jsonGenerator.writeStringField("videoId", object.getVideoId());
        }
        // Closes the object only when this call opened it, keeping the start and end writes
        // paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
