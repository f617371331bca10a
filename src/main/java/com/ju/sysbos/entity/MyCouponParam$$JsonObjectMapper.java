/*
 * Converts MyCouponParam to and from JSON with LoganSquare over Jackson's streaming API. parse
 * walks one object and hands each field to parseField, which sets pageNo, pageSize and productCode
 * itself and passes every other name to the BaseParam mapper. serialize writes the same three
 * fields, then lets that mapper add the inherited ones into the same object.
 */
package com.ju.sysbos.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MyCouponParam$$JsonObjectMapper extends JsonMapper<MyCouponParam> {
    /**
     * Looked up once and used in both directions for the fields inherited from BaseParam.
     */
    private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public MyCouponParam parse(JsonParser jsonParser) throws IOException {
        MyCouponParam instance = new MyCouponParam();
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // Anything but an object, for example a bare number or an array, is skipped whole and
            // yields null instead of an instance.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps past any nested object or array the handler left unread, so the loop resumes
            // at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MyCouponParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("pageNo".equals(fieldName)) {
            instance.pageNo = jsonParser.getValueAsInt();
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getValueAsInt();
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(MyCouponParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
            jsonGenerator.writeNumberField("pageNo", object.pageNo);
            jsonGenerator.writeNumberField("pageSize", object.pageSize);
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        // This call passes false so that BaseParam's fields join this object instead of opening a
        // nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
