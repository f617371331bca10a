/*
 * Converts EduGradeOrVersionParam to and from JSON through a Jackson streaming parser and
 * generator. parse walks one object and hands each field to parseField, which fills the three own
 * string fields and passes any other name to the BaseParam mapper. serialize writes the non-null
 * own fields, then the BaseParam fields, into the same object.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduGradeOrVersionParam$$JsonObjectMapper extends JsonMapper<EduGradeOrVersionParam> {
    /**
     * Looked up once when the class loads and shared by both directions for the fields inherited
     * from BaseParam.
     */
    private  static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduGradeOrVersionParam parse(JsonParser jsonParser) throws IOException {
        EduGradeOrVersionParam instance = new EduGradeOrVersionParam();
        // A fresh parser has read no token yet, so step onto the first one before checking for an
        // object.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as a JSON null or an array, is skipped whole and
        // yields null instead of an instance.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value; parseField reads that token, and
            // skipChildren then jumps past any nested object or array it left unread, so the loop
            // resumes at the next name.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduGradeOrVersionParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("gradeId".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, so such a
            // field stays null.
            instance.gradeId = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else if ("subjectId".equals(fieldName)) {
            instance.subjectId = jsonParser.getValueAsString(null);
        } else  {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduGradeOrVersionParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.gradeId != null) {
            jsonGenerator.writeStringField("gradeId", object.gradeId);
        }
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        if (object.subjectId != null) {
            jsonGenerator.writeStringField("subjectId", object.subjectId);
        }
        // false makes the parent write its fields inside the object already opened here, not as a
        // nested object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
