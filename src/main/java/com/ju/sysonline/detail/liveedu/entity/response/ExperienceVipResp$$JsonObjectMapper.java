/*
 * Converts ExperienceVipResp to and from JSON using the LoganSquare JsonMapper contract. parse
 * puts the parser on the opening brace and walks each name/value pair, passing the value token to
 * parseField. parseField fills the four known keys and ignores any other key. serialize writes the
 * fields back, leaving out null boxed and string fields, and always writes success.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ExperienceVipResp$$JsonObjectMapper extends JsonMapper<ExperienceVipResp> {
    @Override
    public ExperienceVipResp parse(JsonParser jsonParser) throws IOException {
        ExperienceVipResp instance = new ExperienceVipResp();
        // A fresh parser has no current token yet, so it is advanced once onto the first token. A
        // parser already positioned by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object, such as null or an array, yields null. skipChildren
        // steps over an array so the caller's stream stays aligned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, so parseField always sees the value token.
            jsonParser.nextToken();

            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array that parseField left unread, this skips to its
            // matching end. After a scalar value it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ExperienceVipResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("error".equals(fieldName)) {
            // A JSON null keeps the Integer null; getValueAsInt would give 0 instead. A numeric
            // string such as "7" becomes 7.
            instance.error = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
        } else if ("errorCode".equals(fieldName)) {
            instance.errorCode = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        } else if ("success".equals(fieldName)) {
            // A JSON null or an unrecognised value reads as false. If the key is absent, success
            // keeps its default of false.
            instance.success = jsonParser.getValueAsBoolean();
        }
    }


    @Override
    public void serialize(ExperienceVipResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets an enclosing mapper write these fields into an object it has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.error != null) {
            jsonGenerator.writeNumberField("error", object.error);
        }

        if (object.errorCode != null) {
            jsonGenerator.writeNumberField("errorCode", object.errorCode);
        }

        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }

        // success is a primitive, so it is written every time, as false when it was never set.
        jsonGenerator.writeBooleanField("success", object.success);

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
