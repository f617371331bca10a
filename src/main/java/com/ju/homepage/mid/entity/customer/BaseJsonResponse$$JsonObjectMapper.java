/*
 * Reads and writes BaseJsonResponse as JSON. Its one mapped field, "response", is handed to the
 * VipLevelExpReply mapper in both directions. parse walks a single object and calls parseField for
 * each name; names other than "response" do nothing there, and their nested values are discarded
 * by skipChildren in the loop. Unlike the mappers for classes that extend BaseRespnose, no parent
 * mapper is involved.
 */
package com.ju.homepage.mid.entity.customer;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.entity.VipLevelExpReply;

import java.io.IOException;

public final class BaseJsonResponse$$JsonObjectMapper extends JsonMapper<BaseJsonResponse> {
    private static final JsonMapper<VipLevelExpReply> vipLevelExpReplyMapper = LoganSquare.mapperFor(VipLevelExpReply.class);

    @Override
    public BaseJsonResponse parse(JsonParser jsonParser) throws IOException {
        BaseJsonResponse object = new BaseJsonResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object top-level value is skipped and null is returned instead of an empty
        // BaseJsonResponse.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return object;
    }

    @Override
    public void parseField(BaseJsonResponse object, String fieldName, JsonParser jsonParser) throws IOException {
        // Only this name is recognized, so unknown fields leave the object unchanged.
        if ("response".equals(fieldName)) {
            object.setResponse(vipLevelExpReplyMapper.parse(jsonParser));
        }
    }

    @Override
    public void serialize(BaseJsonResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null response omits the field, so serializing a fresh instance with writeStartAndEnd
        // true produces {}.
        if (object.getResponse() != null) {
            jsonGenerator.writeFieldName("response");
            // true is passed because the nested value needs its own braces.
            vipLevelExpReplyMapper.serialize(object.getResponse(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
