/*
 * Converts SettingInfo objects to and from JSON for LoganSquare, using the same token walk as
 * PassBack's mapper. parse checks for an opening object, loops over field names and delegates each
 * value to parseField, and serialize writes only non-null properties. The extra property can hold
 * any JSON value, so both directions hand it to a shared mapper obtained for Object.
 */
package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SettingInfo$$JsonObjectMapper extends JsonMapper<SettingInfo> {
    /**
     * Fetched once when the class loads and reused for every extra value in both parse and
     * serialize.
     */
    private static final JsonMapper<Object> objectMapper = LoganSquare.mapperFor(Object.class);

    @Override
    public SettingInfo parse(JsonParser jsonParser) throws IOException {
        SettingInfo object = new SettingInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(SettingInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        // Two JSON keys differ from the Java names: "product" fills productCode and "program_id"
        // fills programId. The database column names in SettingInfo.Columns differ again.
        if ("contentType".equals(fieldName)) {
            object.setContentType(jsonParser.getValueAsString(null));
        } else if ("extra".equals(fieldName)) {
            // The generic mapper reads the whole nested value and leaves the parser on its last
            // token, so the skipChildren call in parse has nothing more to skip.
            object.setExtra(objectMapper.parse(jsonParser));
        } else if ("passback".equals(fieldName)) {
            object.setPassback(jsonParser.getValueAsString(null));
        } else if ("product".equals(fieldName)) {
            object.setProductCode(jsonParser.getValueAsString(null));
        } else if ("program_id".equals(fieldName)) {
            object.setProgramId(jsonParser.getValueAsString(null));
        } else if ("provider".equals(fieldName)) {
            object.setProvider(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(SettingInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.getContentType() != null) {
            jsonGenerator.writeStringField("contentType", object.getContentType());
        }
        // A null extra writes no key at all; otherwise the key is written first and the nested
        // value follows with its own braces.
        if (object.getExtra() != null) {
            jsonGenerator.writeFieldName("extra");
            objectMapper.serialize(object.getExtra(), jsonGenerator, true);
        }
        if (object.getPassback() != null) {
            jsonGenerator.writeStringField("passback", object.getPassback());
        }
        if (object.getProductCode() != null) {
            jsonGenerator.writeStringField("product", object.getProductCode());
        }
        if (object.getProgramId() != null) {
            jsonGenerator.writeStringField("program_id", object.getProgramId());
        }
        if (object.getProvider() != null) {
            jsonGenerator.writeStringField("provider", object.getProvider());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
