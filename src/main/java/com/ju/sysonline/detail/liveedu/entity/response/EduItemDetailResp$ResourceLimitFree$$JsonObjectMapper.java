/*
 * Maps EduItemDetailResp.ResourceLimitFree to and from JSON for the resource_limit_free list of
 * the top-level mapper. parse expects the parser on or before a START_OBJECT, feeds each key and
 * value token to parseField, and skips any nested value that parseField leaves unread. serialize
 * writes the nine keys in alphabetical order. Seven of the nine fields are longs and are always
 * written, while desc and model_ids appear only when non-null.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduItemDetailResp$ResourceLimitFree$$JsonObjectMapper extends JsonMapper<EduItemDetailResp.ResourceLimitFree> {

    @Override
    public EduItemDetailResp.ResourceLimitFree parse(JsonParser jsonParser) throws IOException {
        EduItemDetailResp.ResourceLimitFree instance = new EduItemDetailResp.ResourceLimitFree();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value is skipped whole and returns null, so a stray [1,2] element is
        // passed over rather than read as fields.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // The loop stops at this object's own END_OBJECT; nested values under unknown keys are
        // consumed by skipChildren, so their closing tokens never end it early.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Every numeric key is read with getValueAsLong, so values past the int range fit, and JSON
     * null or uncoercible text becomes 0. model_ids is kept as one string, so a number such as 5
     * becomes "5".
     */
    @Override
    public void parseField(EduItemDetailResp.ResourceLimitFree instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("created_time".equals(fieldName)) {
            instance.created_time = jsonParser.getValueAsLong();
        } else if ("desc".equals(fieldName)) {
            instance.desc = jsonParser.getValueAsString(null);
        } else if ("endTime".equals(fieldName)) {
            instance.endTime = jsonParser.getValueAsLong();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsLong();
        } else if ("model_ids".equals(fieldName)) {
            instance.model_ids = jsonParser.getValueAsString(null);
        } else if ("modified_time".equals(fieldName)) {
            instance.modified_time = jsonParser.getValueAsLong();
        } else if ("resourceId".equals(fieldName)) {
            instance.resourceId = jsonParser.getValueAsLong();
        } else if ("resourceType".equals(fieldName)) {
            instance.resourceType = jsonParser.getValueAsLong();
        } else if ("startTime".equals(fieldName)) {
            instance.startTime = jsonParser.getValueAsLong();
        }
    }

    /**
     * With writeStartAndEnd false, only the keys are written, into an object the caller has
     * opened; the top-level mapper always passes true.
     */
    @Override
    public void serialize(EduItemDetailResp.ResourceLimitFree object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("created_time", object.created_time);
        // A null desc is left out, so it reads back as null just as an absent key does.
        if (object.desc != null) {
            jsonGenerator.writeStringField("desc", object.desc);
        }
        jsonGenerator.writeNumberField("endTime", object.endTime);
        jsonGenerator.writeNumberField("id", object.id);
        if (object.model_ids != null) {
            jsonGenerator.writeStringField("model_ids", object.model_ids);
        }
        jsonGenerator.writeNumberField("modified_time", object.modified_time);
        jsonGenerator.writeNumberField("resourceId", object.resourceId);
        jsonGenerator.writeNumberField("resourceType", object.resourceType);
        jsonGenerator.writeNumberField("startTime", object.startTime);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
