/*
 * Converts EduRecommendParam to and from JSON. parse reads one object and sends each field to
 * parseField; parseField fills media_id, pageNum, pageSize and productCode and sends any other
 * name to the BaseParam mapper. serialize writes the non-null own fields, then the BaseParam
 * fields, inside one object.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class EduRecommendParam$$JsonObjectMapper extends JsonMapper<EduRecommendParam> {
    /**
     * Shared by parse and serialize for the fields that BaseParam declares.
     */
    private  static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

    @Override
    public EduRecommendParam parse(JsonParser jsonParser) throws IOException {
        EduRecommendParam instance = new EduRecommendParam();
        // On a parser that has not started, move to the first token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object is skipped and gives null.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Moves past nested values that parseField did not consume, so the next loop step
            // lands on a field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(EduRecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("media_id".equals(fieldName)) {
            instance.media_id = jsonParser.getValueAsString(null);
        } else if ("pageNum".equals(fieldName)) {
            // An explicit JSON null stores null in the boxed Integer. An absent field keeps the
            // initializer value of the no-arg constructor, so parsing {} leaves pageNum 0 and
            // pageSize 20.
            instance.pageNum = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
        } else if ("pageSize".equals(fieldName)) {
            instance.pageSize = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else  {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(EduRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.media_id != null) {
            jsonGenerator.writeStringField("media_id", object.media_id);
        }
        // Null Integers are left out. A freshly built param still holds 0 and 20, so it writes
        // "pageNum":0 and "pageSize":20.
        if (object.pageNum != null) {
            jsonGenerator.writeNumberField("pageNum", object.pageNum);
        }
        if (object.pageSize != null) {
            jsonGenerator.writeNumberField("pageSize", object.pageSize);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        // false keeps the BaseParam fields in this object instead of opening a new one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
