/*
 * Reads and writes the ExtendInfo object nested inside ResourceParamsResp, with a string
 * backgroundPoster and an int vipId. parse walks the object's keys, parseField fills the two known
 * ones and ignores the rest, and serialize writes them back, leaving out a null poster.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResourceParamsResp$ExtendInfo$$JsonObjectMapper extends JsonMapper<ResourceParamsResp.ExtendInfo> {
    @Override
    public ResourceParamsResp.ExtendInfo parse(JsonParser jsonParser) throws IOException {
        ResourceParamsResp.ExtendInfo instance = new ResourceParamsResp.ExtendInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // ResourceParamsResp stores this null as its extendInfo whenever the JSON value is not an
        // object.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);
            // Skips any nested object or array left under a key this mapper does not read.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ResourceParamsResp.ExtendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("backgroundPoster".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null or an object or array value. It
            // turns a number such as 12 into "12".
            instance.backgroundPoster = jsonParser.getValueAsString(null);
        } else if ("vipId".equals(fieldName)) {
            // A JSON null or non-numeric text gives 0, while "5" gives 5.
            instance.vipId = jsonParser.getValueAsInt();
        }
    }


    @Override
    public void serialize(ResourceParamsResp.ExtendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.backgroundPoster != null) {
            jsonGenerator.writeStringField("backgroundPoster", object.backgroundPoster);
        }

        // vipId is written every time, as 0 when it was never set.
        jsonGenerator.writeNumberField("vipId", object.vipId);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
