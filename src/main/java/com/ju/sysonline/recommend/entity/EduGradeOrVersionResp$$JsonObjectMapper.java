/*
 * Converts EduGradeOrVersionResp to and from JSON. parse reads one object and passes each field to
 * parseField, which knows gradeId, resultCode and versionId and ignores any other name because
 * this type has no parent mapper. serialize writes the strings only when they are non-null, but it
 * always writes resultCode.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduGradeOrVersionResp$$JsonObjectMapper extends JsonMapper<EduGradeOrVersionResp> {

    @Override
    public EduGradeOrVersionResp parse(JsonParser jsonParser) throws IOException {
        EduGradeOrVersionResp instance = new EduGradeOrVersionResp();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped and null is returned, so callers must handle a null
        // response.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField did not read, including the values of ignored
            // fields.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduGradeOrVersionResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("gradeId".equals(fieldName)) {
            instance.gradeId = jsonParser.getValueAsString(null);
        } else if ("resultCode".equals(fieldName)) {
            // getValueAsInt returns 0 when the value cannot be read as a number, for example "abc"
            // or null.
            instance.resultCode = jsonParser.getValueAsInt();
        } else if ("versionId".equals(fieldName)) {
            instance.versionId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(EduGradeOrVersionResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.gradeId != null) {
            jsonGenerator.writeStringField("gradeId", object.gradeId);
        }
        // resultCode is a primitive, so it always appears, as 0 when it was never set.
        jsonGenerator.writeNumberField("resultCode", object.resultCode);
        if (object.versionId != null) {
            jsonGenerator.writeStringField("versionId", object.versionId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
