/*
 * Maps a PollingResponse to and from JSON, handling its four own fields and passing the rest to
 * SearchBaseResponse's mapper. parse returns null unless the input starts with an object. It then
 * feeds each field's value to parseField and skips any nested value left unread. serialize writes
 * the string fields only when non-null and always writes lifeServiceType. It then lets the parent
 * mapper add the inherited fields into the same object.
 */
package com.ju.component.search.unified.phonesearch.qrcode;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.search.unified.base.SearchBaseResponse;

import java.io.IOException;

public final class PollingResponse$$JsonObjectMapper extends JsonMapper<PollingResponse> {
    /**
     * Looked up once when the class is initialised and reused for every inherited field.
     */
    private static final JsonMapper<SearchBaseResponse> parentObjectMapper = LoganSquare.mapperFor(SearchBaseResponse.class);

    @Override
    public PollingResponse parse(JsonParser jsonParser) throws IOException {
        PollingResponse object = new PollingResponse();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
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
    public void parseField(PollingResponse objectInstance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lifeServiceCategory".equals(fieldName)) {
            objectInstance.setLifeServiceCategory(jsonParser.getValueAsString(null));
        } else if ("lifeServiceType".equals(fieldName)) {
            // A value that can't be read as an int gives 0.
            objectInstance.setLifeServiceType(jsonParser.getValueAsInt());
        } else if ("message".equals(fieldName)) {
            objectInstance.setMessage(jsonParser.getValueAsString(null));
        } else if ("productCode".equals(fieldName)) {
            objectInstance.setProductCode(jsonParser.getValueAsString(null));
        } else {
            // Every other name is handed to the parent mapper.
            parentObjectMapper.parseField(objectInstance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(PollingResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getLifeServiceCategory() != null) {
            jsonGenerator.writeStringField("lifeServiceCategory", object.getLifeServiceCategory());
        }
        // Written even when unset, so a missing value serializes as 0.
        jsonGenerator.writeNumberField("lifeServiceType", object.getLifeServiceType());
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        if (object.getProductCode() != null) {
            jsonGenerator.writeStringField("productCode", object.getProductCode());
        }
        // Passing false stops the parent from opening a second object, so its fields land inside
        // this one before it closes.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
