/*
 * Converts a MemberActivities.Common object to and from a flat JSON object of nine string-valued
 * keys through the Jackson streaming API. parse places the parser on the object and loops over its
 * keys, and parseField copies each recognised one into the matching field. serialize writes those
 * fields back under the same keys in a fixed order.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.scene.entity.KidsParamsResponse.MemberActivities;

import java.io.IOException;

public final class KidsParamsResponse$MemberActivities$Common$$JsonObjectMapper extends JsonMapper<MemberActivities.Common> {
    public MemberActivities.Common parse(JsonParser jsonParser) throws IOException {
        MemberActivities.Common instance = new MemberActivities.Common();
        // Only a fresh parser with no current token is advanced; when an outer mapper calls in,
        // the parser already sits on this value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a key: take its name, step onto the value, store it, then skip any
        // object or array value that parseField did not read. An unknown key with nested content
        // is passed over whole, so the next pass lands on the following key.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Unknown keys fall through every branch and are ignored; a repeated key overwrites the
     * earlier value.
     */
    public void parseField(MemberActivities.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityId".equals(fieldName)) {
            // getValueAsString(null) returns the text of any scalar, so 42 becomes "42" and true
            // becomes "true", while a JSON null, object or array gives null.
            instance.activityId = jsonParser.getValueAsString(null);
        } else if ("giftDesc".equals(fieldName)) {
            instance.giftDesc = jsonParser.getValueAsString(null);
        } else if ("jumpUrl".equals(fieldName)) {
            instance.jumpUrl = jsonParser.getValueAsString(null);
        } else if ("receiveDownPic".equals(fieldName)) {
            instance.receiveDownPic = jsonParser.getValueAsString(null);
        } else if ("receiveUpPic".equals(fieldName)) {
            instance.receiveUpPic = jsonParser.getValueAsString(null);
        } else if ("toReceiveDownPic".equals(fieldName)) {
            instance.toReceiveDownPic = jsonParser.getValueAsString(null);
        } else if ("toReceiveUpPic".equals(fieldName)) {
            instance.toReceiveUpPic = jsonParser.getValueAsString(null);
        } else if ("typeName".equals(fieldName)) {
            instance.typeName = jsonParser.getValueAsString(null);
        } else if ("upsPackage".equals(fieldName)) {
            instance.upsPackage = jsonParser.getValueAsString(null);
        }
    }

    /**
     * The object must be non-null, since its fields are read directly.
     */
    public void serialize(MemberActivities.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out entirely rather than written as JSON null.
        if (object.activityId != null) {
            jsonGenerator.writeStringField("activityId", object.activityId);
        }
        if (object.giftDesc != null) {
            jsonGenerator.writeStringField("giftDesc", object.giftDesc);
        }
        if (object.jumpUrl != null) {
            jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
        }
        if (object.receiveDownPic != null) {
            jsonGenerator.writeStringField("receiveDownPic", object.receiveDownPic);
        }
        if (object.receiveUpPic != null) {
            jsonGenerator.writeStringField("receiveUpPic", object.receiveUpPic);
        }
        if (object.toReceiveDownPic != null) {
            jsonGenerator.writeStringField("toReceiveDownPic", object.toReceiveDownPic);
        }
        if (object.toReceiveUpPic != null) {
            jsonGenerator.writeStringField("toReceiveUpPic", object.toReceiveUpPic);
        }
        if (object.typeName != null) {
            jsonGenerator.writeStringField("typeName", object.typeName);
        }
        if (object.upsPackage != null) {
            jsonGenerator.writeStringField("upsPackage", object.upsPackage);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
