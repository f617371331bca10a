/*
 * Converts AppItemBean to and from JSON using the short keys lastused, name, size, version and
 * pkg. parse walks the tokens of one object and passes each field to parseField, which fills the
 * matching member and ignores other names. serialize writes each string field only when it is
 * non-null and always writes size. mAppIcon and hasSelected are neither read nor written.
 */
package com.ju.middleware.app.uninstall;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * JsonMapper implementation for com.ju.middleware.app.uninstall.AppItemBean
 */
public final class  AppItemBean$$JsonObjectMapper extends JsonMapper<AppItemBean> {

    /**
     * Advances to the first token if the parser has not started yet. Any value that is not an
     * object, such as an array or null, is skipped and yields null instead of an empty bean.
     */
    @Override
    public AppItemBean parse(JsonParser jsonParser) throws IOException {
        AppItemBean instance = new AppItemBean();
        if (jsonParser.getCurrentToken() == null)jsonParser.nextToken();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After the field name, nextToken moves onto the value. skipChildren then steps over a
        // nested object or array that parseField did not consume, so unknown structured values do
        // not break the loop.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * getValueAsString(null) yields null for values it cannot render as text. getValueAsLong
     * yields 0 when the value cannot be converted, so "size":"abc" becomes 0.
     */
    @Override
    public void parseField(AppItemBean instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lastused".equals(fieldName)) {
            instance.mAppLastUsed = jsonParser.getValueAsString(null);
        } else if ("name".equals(fieldName)) {
            instance.mAppName = jsonParser.getValueAsString(null);
        } else if ("size".equals(fieldName)) {
            instance.mAppUsedSize = jsonParser.getValueAsLong();
        } else if ("version".equals(fieldName)) {
            instance.mAppVersion = jsonParser.getValueAsString(null);
        } else if ("pkg".equals(fieldName)) {
            instance.mPackageName = jsonParser.getValueAsString(null);
        }
    }

    /**
     * With writeStartAndEnd false, the fields are written into an object the caller has already
     * opened. size is a primitive, so it is written as 0 when it was never set.
     */
    @Override
    public void serialize(AppItemBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.mAppLastUsed != null) {
            jsonGenerator.writeStringField("lastused", object.mAppLastUsed);
        }
        if (object.mAppName != null) {
            jsonGenerator.writeStringField("name", object.mAppName);
        }
        jsonGenerator.writeNumberField("size", object.mAppUsedSize);
        if (object.mAppVersion != null) {
            jsonGenerator.writeStringField("version", object.mAppVersion);
        }
        if (object.mPackageName != null) {
            jsonGenerator.writeStringField("pkg", object.mPackageName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
