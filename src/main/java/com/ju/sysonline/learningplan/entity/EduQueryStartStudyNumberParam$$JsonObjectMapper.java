/*
 * Maps EduQueryStartStudyNumberParam to and from JSON. parse walks one object, fills id,
 * productCode and sceneCode from string values, and passes any other key to the BaseParam mapper
 * so inherited fields are read as well. serialize writes those three fields when they are
 * non-null, then writes the BaseParam fields into the same object. Key matching uses an exact,
 * case-sensitive equals, so a key like "ID" falls through to the parent mapper.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduQueryStartStudyNumberParam$$JsonObjectMapper extends JsonMapper<EduQueryStartStudyNumberParam> {
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduQueryStartStudyNumberParam parse(JsonParser jsonParser) throws IOException {
        EduQueryStartStudyNumberParam instance = new EduQueryStartStudyNumberParam();
        // Advances onto the first token only when the parser is fresh. This lets parse work both
        // on a new stream and on a value that is already positioned.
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
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduQueryStartStudyNumberParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("sceneCode".equals(fieldName)) {
            instance.sceneCode = jsonParser.getValueAsString(null);
        } else {
            // The parent mapper receives this same instance, so inherited fields land on this
            // object.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduQueryStartStudyNumberParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.sceneCode != null) {
            jsonGenerator.writeStringField("sceneCode", object.sceneCode);
        }
        // false means the parent writes only its fields. With a null id, for example, the object
        // holds productCode, sceneCode and the inherited fields.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
