/*
 * Lets BaseGetParam take part in JSON mapping by forwarding to the mapper of its parent BaseParam.
 * Field parsing goes straight to that mapper. serialize opens and closes the object itself when
 * asked, then has the parent write its fields with writeStartAndEnd false so no second pair of
 * braces is emitted.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class BaseGetParam$$JsonObjectMapper extends JsonMapper<BaseGetParam> {
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public BaseGetParam parse(JsonParser jsonParser) throws IOException {
        return null;
    }

    @Override
    public void parseField(BaseGetParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }

    @Override
    public void serialize(BaseGetParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

}
