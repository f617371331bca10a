/*
 * Converts EduStudySpaceParam to and from JSON. parse walks a single JSON object; parseField fills
 * the eleven fields declared on the class and sends any other name to the BaseParam mapper.
 * serialize writes those fields, then lets the BaseParam mapper append the inherited fields to the
 * same object. The nullable Integer fields keep a JSON null apart from a number, while the
 * primitive resourceType cannot.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduStudySpaceParam$$JsonObjectMapper extends JsonMapper<EduStudySpaceParam> {
    /**
     * Looked up once when the class loads and shared by every call; it handles the fields
     * inherited from BaseParam.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduStudySpaceParam parse(JsonParser jsonParser) throws IOException {
        // The new instance starts with forceRefresh at 1, so input that lacks that field still
        // parses with 1.
        EduStudySpaceParam instance = new EduStudySpaceParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any start other than an opening brace is skipped as a whole and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips past an object or array value that was not consumed, so the loop resumes on
            // the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduStudySpaceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("areaCode".equals(fieldName)) {
            instance.areaCode = jsonParser.getValueAsString(null);
        } else if ("extendInfo".equals(fieldName)) {
            instance.extendInfo = jsonParser.getValueAsString(null);
        } else if ("forceRefresh".equals(fieldName)) {
            // An explicit JSON null sets forceRefresh to null, replacing the default of 1; other
            // values go through getValueAsInt, so "2" reads as 2 and unreadable text as 0.
            instance.forceRefresh = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("page".equals(fieldName)) {
            // page and pageSize are strings, so a JSON number such as 20 is read as the text "20".
            instance.page = jsonParser.getValueAsString(null);
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getValueAsString(null);
        } else if ("regionCode".equals(fieldName)) {
            instance.regionCode = jsonParser.getValueAsString(null);
        } else if ("resourceType".equals(fieldName)) {
            // resourceType is a primitive, so a JSON null becomes 0, and a missing field leaves it
            // at 0.
            instance.resourceType = jsonParser.getValueAsInt();
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else if ("targetType".equals(fieldName)) {
            instance.targetType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else if ("typeCode".equals(fieldName)) {
            instance.typeCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduStudySpaceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.areaCode != null) {
            jsonGenerator.writeStringField("areaCode", object.areaCode);
        }
        if (object.extendInfo != null) {
            jsonGenerator.writeStringField("extendInfo", object.extendInfo);
        }
        // Nullable Integer fields are left out when null; forceRefresh is written as 1 unless
        // input or code has changed or cleared it.
        if (object.forceRefresh != null) {
            jsonGenerator.writeNumberField("forceRefresh", object.forceRefresh.intValue());
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.page != null) {
            jsonGenerator.writeStringField("page", object.page);
        }
        if (object.pageSize != null) {
            jsonGenerator.writeStringField("pageSize", object.pageSize);
        }
        if (object.regionCode != null) {
            jsonGenerator.writeStringField("regionCode", object.regionCode);
        }
        // Always written, as 0 when never set.
        jsonGenerator.writeNumberField("resourceType", object.resourceType);
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        if (object.targetType != null) {
            jsonGenerator.writeNumberField("targetType", object.targetType.intValue());
        }
        if (object.typeCode != null) {
            jsonGenerator.writeNumberField("typeCode", object.typeCode.intValue());
        }
        // Passing false keeps the inherited fields inside the object opened above.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
