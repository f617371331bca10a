/*
 * Maps FeedInfo to and from JSON with the same streaming steps as the other mappers here: parse
 * requires an opening object, passes each key to parseField and skips values it does not handle,
 * and serialize writes only the non-null fields.
 */
package com.ju.middleware.ui.adapt.social.entity.nearby;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeedInfo$$JsonObjectMapper extends JsonMapper<FeedInfo> {
    @Override
    public FeedInfo parse(JsonParser jsonParser) throws IOException {
        FeedInfo instance = new FeedInfo();

        JsonToken nowToken = jsonParser.getCurrentToken();
        if (nowToken == null) {
            nowToken = jsonParser.nextToken();
        }
        // A non-object value such as JSON null yields null instead of an empty FeedInfo.
        if (nowToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }

        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole value of an unknown key when it is an object or array.
            jsonParser.skipChildren();
        }

        return instance;
    }

    @Override
    public void parseField(FeedInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("customerId".equals(fieldName)) {
            // The value is read as text, so a numeric id such as 42 is stored as "42" and
            // serialized back as a string.
            instance.customerId = jsonParser.getValueAsString(null);
        } else if ("feedDesc".equals(fieldName)) {
            instance.feedDesc = jsonParser.getValueAsString(null);
        } else if ("feedId".equals(fieldName)) {
            instance.feedId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(FeedInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false the caller supplies the enclosing braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        if (object.customerId != null) {
            jsonGenerator.writeStringField("customerId", object.customerId);
        }
        if (object.feedDesc != null) {
            jsonGenerator.writeStringField("feedDesc", object.feedDesc);
        }
        if (object.feedId != null) {
            jsonGenerator.writeStringField("feedId", object.feedId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
