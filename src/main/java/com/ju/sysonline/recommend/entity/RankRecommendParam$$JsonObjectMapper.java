/*
 * Converts RankRecommendParam to and from JSON. parse reads one object and passes each field to
 * parseField, which fills contentType, individual, productCode and size and gives any other name
 * to the BaseGetParam mapper. serialize writes the non-null own fields, then the BaseGetParam
 * fields, inside the same object.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class RankRecommendParam$$JsonObjectMapper extends JsonMapper<RankRecommendParam> {
    /**
     * Handles the fields inherited from BaseGetParam in both directions.
     */
    private  static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

    @Override
    public RankRecommendParam parse(JsonParser jsonParser) throws IOException {
        RankRecommendParam instance = new RankRecommendParam();
        // Advance when the parser has not yet read a token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value is skipped, and null is returned in place of an instance.
        if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value left unread so the loop continues at the next field name.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(RankRecommendParam instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contentType".equals(fieldName)) {
            instance.contentType = jsonParser.getValueAsString(null);
        } else if ("individual".equals(fieldName)) {
            // A JSON null stores null in the Boolean. Any other token goes through
            // getValueAsBoolean, which turns non-boolean input such as "x" into false.
            instance.individual = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("size".equals(fieldName)) {
            // A JSON null clears size. An absent field keeps the default of 10 that the no-arg
            // constructor sets.
            instance.size = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
        } else  {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(RankRecommendParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.contentType != null) {
            jsonGenerator.writeStringField("contentType", object.contentType);
        }
        // Null Booleans and Integers are omitted, so individual is written only when a caller set
        // it.
        if (object.individual != null) {
            jsonGenerator.writeBooleanField("individual", object.individual);
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.size != null) {
            jsonGenerator.writeNumberField("size", object.size);
        }
        // false writes the parent fields into this object rather than a nested one.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
