/*
 * Reads and writes EduItemDetailResp.PlayWay as a JSON object of five keys with the Jackson
 * streaming API. parse walks the object and passes each key to parseField, which coerces the value
 * into the matching field. serialize writes the fields back in the same key order: the two string
 * fields are omitted when null, and the three int fields are always present. The Video mapper asks
 * LoganSquare for this type's mapper to handle each play_ways element.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduItemDetailResp$PlayWay$$JsonObjectMapper extends JsonMapper<EduItemDetailResp.PlayWay> {

    @Override
    public EduItemDetailResp.PlayWay parse(JsonParser jsonParser) throws IOException {
        EduItemDetailResp.PlayWay instance = new EduItemDetailResp.PlayWay();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as a null element inside play_ways, is skipped and returns null,
        // and the caller adds that null to its list.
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

    /**
     * Unknown keys fall through with no effect. getValueAsInt turns null or non-numeric text into
     * 0, so "fee":"abc" gives fee 0.
     */
    @Override
    public void parseField(EduItemDetailResp.PlayWay instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("fee".equals(fieldName)) {
            instance.fee = jsonParser.getValueAsInt();
        } else if ("feeSeconds".equals(fieldName)) {
            instance.feeSeconds = jsonParser.getValueAsInt();
        } else if ("video_play_param".equals(fieldName)) {
            instance.video_play_param = jsonParser.getValueAsString(null);
        } else if ("video_play_url".equals(fieldName)) {
            instance.video_play_url = jsonParser.getValueAsString(null);
        } else if ("video_quality".equals(fieldName)) {
            instance.video_quality = jsonParser.getValueAsInt();
        }
    }

    /**
     * With writeStartAndEnd false, only the keys are written, into an object the caller has
     * opened.
     */
    @Override
    public void serialize(EduItemDetailResp.PlayWay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("fee", object.fee);
        jsonGenerator.writeNumberField("feeSeconds", object.feeSeconds);
        if (object.video_play_param != null) {
            jsonGenerator.writeStringField("video_play_param", object.video_play_param);
        }
        if (object.video_play_url != null) {
            jsonGenerator.writeStringField("video_play_url", object.video_play_url);
        }
        jsonGenerator.writeNumberField("video_quality", object.video_quality);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
