/*
 * Reads and writes PayCouponResultInfo with Jackson streaming for LoganSquare. Its one field,
 * error, is a nested object handed to the BaseJsonReply mapper for both parsing and writing.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayCouponResultInfo$$JsonObjectMapper extends JsonMapper<PayCouponResultInfo> {
    /**
     * Fetched once when the class loads and shared by parse and serialize.
     */
    private static final JsonMapper<BaseJsonReply> COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_BASEJSONREPLY__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

    @Override
    public PayCouponResultInfo parse(JsonParser jsonParser) throws IOException {
        PayCouponResultInfo instance = new PayCouponResultInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // After a nested error object is parsed, the current token is that object's end, so
        // skipChildren leaves it and the loop moves to the next field.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(PayCouponResultInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("error".equals(fieldName)) {
            // The parser already sits on the value; if that value is not an object, the nested
            // parse skips it and error becomes null.
            instance.error = COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_BASEJSONREPLY__JSONOBJECTMAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(PayCouponResultInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.error != null) {
            jsonGenerator.writeFieldName("error");
            // Passing true makes the nested mapper write its own braces after the field name; a
            // null error writes nothing, giving an empty object.
            COM_JU_COMPONENT_COMMON_SHORTVIDEO_BEAN_BASEJSONREPLY__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
