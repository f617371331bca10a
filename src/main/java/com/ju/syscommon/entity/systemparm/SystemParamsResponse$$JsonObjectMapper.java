/*
 * LoganSquare JSON mapping for SystemParamsResponse. The "systemParams" key is handled here, and
 * every other key is given to BaseRespnose's mapper, so inherited fields are read and written by
 * that parent logic. serialize writes both sets of keys into one object.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class SystemParamsResponse$$JsonObjectMapper extends JsonMapper<SystemParamsResponse> {
    /**
     * This mapper for the superclass fills and writes the fields SystemParamsResponse inherits.
     */
    private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

    private static final JsonMapper<SystemParamsInfo> systemParamsInfoMapper = LoganSquare.mapperFor(SystemParamsInfo.class);

    @Override
    public SystemParamsResponse parse(JsonParser jsonParser) throws IOException {
        SystemParamsResponse instance = new SystemParamsResponse();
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
    public void parseField(SystemParamsResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        if ("systemParams".equals(fieldName)) {
            object.setSystemParams(systemParamsInfoMapper.parse(jsonParser));
        } else {
            // Every name other than "systemParams" reaches the parent, including names it may not
            // know. The parser already sits on the value, so the parent reads it in place.
            parentObjectMapper.parseField(object, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SystemParamsResponse object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        if (object.getSystemParams() != null) {
            generator.writeFieldName("systemParams");
            systemParamsInfoMapper.serialize(object.getSystemParams(), generator, true);
        }
        // false stops the parent from opening its own object, so its fields land in the same JSON
        // object after "systemParams".
        parentObjectMapper.serialize(object, generator, false);
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
