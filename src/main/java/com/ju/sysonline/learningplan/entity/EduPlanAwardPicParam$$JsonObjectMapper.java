/*
 * Converts EduPlanAwardPicParam to and from JSON for LoganSquare. Parsing walks one JSON object,
 * reads productCode and sceneCodeFV into the public fields, and passes every other key to the
 * BaseParam mapper. Serializing writes the two strings when they are non-null, then writes the
 * BaseParam fields into the same object. The shared parent mapper is looked up once, when the
 * class loads.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduPlanAwardPicParam$$JsonObjectMapper extends JsonMapper<EduPlanAwardPicParam> {
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduPlanAwardPicParam parse(JsonParser jsonParser) throws IOException {
        EduPlanAwardPicParam instance = new EduPlanAwardPicParam();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as null or an array, yields null. skipChildren
        // consumes an array's whole contents so the caller's parser stays in step.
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
    public void parseField(EduPlanAwardPicParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("productCode".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or for an object or array value,
            // so such input clears the field.
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("sceneCodeFV".equals(fieldName)) {
            // A JSON null here overwrites the "EDU_PLAN_AWARD_PIC_FV" default set at construction
            // with null.
            instance.sceneCodeFV = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduPlanAwardPicParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }

        if (object.sceneCodeFV != null) {
            jsonGenerator.writeStringField("sceneCodeFV", object.sceneCodeFV);
        }

        // false stops the parent mapper from opening a second object, so its fields join the same
        // braces.
        parentObjectMapper.serialize(object, jsonGenerator, false);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
