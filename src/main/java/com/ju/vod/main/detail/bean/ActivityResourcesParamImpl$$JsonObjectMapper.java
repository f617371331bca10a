/*
 * A LoganSquare JSON mapper for ActivityResourcesParamImpl, which adds no JSON fields of its own.
 * Parsing walks the object's members and passes each one to the mapper of the parent class
 * ActivityResourcesParam. Serializing lets that parent mapper write its fields inside the braces
 * this mapper opens.
 */
package com.ju.vod.main.detail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.liveedu.entity.request.ActivityResourcesParam;

import java.io.IOException;

public final class ActivityResourcesParamImpl$$JsonObjectMapper extends JsonMapper<ActivityResourcesParamImpl> {
    /**
     * Looked up once when the class loads and shared by all calls.
     */
    private static final JsonMapper<ActivityResourcesParam> parentObjectMapper = LoganSquare.mapperFor(ActivityResourcesParam.class);

    @Override
    public ActivityResourcesParamImpl parse(JsonParser jsonParser) throws IOException {
        ActivityResourcesParamImpl object = new ActivityResourcesParamImpl();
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
            // After parseField reads a value, skipChildren moves past any nested object or array
            // that was not consumed, so the next loop step lands on the next field name.
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(ActivityResourcesParamImpl object, String fieldName, JsonParser jsonParser) throws IOException {
        parentObjectMapper.parseField(object, fieldName, jsonParser);
    }

    @Override
    public void serialize(ActivityResourcesParamImpl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // false stops the parent from opening a second, nested object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
