/*
 * Reads and writes EduQueryStudyPlanParam as a JSON object with LoganSquare over Jackson's
 * streaming parser and generator. parse walks the object one field at a time and hands each name
 * to parseField. parseField fills the three string fields it knows and passes every other name to
 * the BaseParam mapper. serialize writes the same three fields, then lets the BaseParam mapper add
 * the inherited fields into the same object.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduQueryStudyPlanParam$$JsonObjectMapper extends JsonMapper<EduQueryStudyPlanParam> {
    /**
     * Looked up once when the class loads and shared by every call; it reads and writes the fields
     * inherited from BaseParam.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduQueryStudyPlanParam parse(JsonParser jsonParser) throws IOException {
        EduQueryStudyPlanParam instance = new EduQueryStudyPlanParam();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other start, such as a JSON array or a plain string, is skipped as a whole and gives
        // null rather than an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value just handled is an object or array that was not consumed, this jumps
            // past its end so the next loop step lands on a field name; for a scalar it does
            // nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduQueryStudyPlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        // getValueAsString(null) gives null for a JSON null or for an object or array value, so
        // such input leaves the field null.
        if ("mediaId".equals(fieldName)) {
            instance.mediaId = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("typeCode".equals(fieldName)) {
            instance.typeCode = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduQueryStudyPlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.mediaId != null) {
            jsonGenerator.writeStringField("mediaId", object.mediaId);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.typeCode != null) {
            jsonGenerator.writeStringField("typeCode", object.typeCode);
        }
        // Passing false keeps the inherited fields inside the object opened above instead of
        // writing a second, nested object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
