/*
 * Maps V2PackageResponse.PriceRelMultiSettings to and from JSON using the same parse, parseField
 * and serialize flow as the other mappers here. Every mapped field is a String, so parsing stores
 * text or null and serializing writes only the non-null ones.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$PriceRelMultiSettings$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PriceRelMultiSettings> {

    @Override
    public V2PackageResponse.PriceRelMultiSettings parse(JsonParser jsonParser) throws IOException {
        V2PackageResponse.PriceRelMultiSettings instance = new V2PackageResponse.PriceRelMultiSettings();
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // A top-level value that is not an object, such as null or an array, returns null after
        // any array is skipped whole.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips the rest of an object or array value, whether unknown or given for a string key,
          // so the loop resumes at the next field name.
          jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(V2PackageResponse.PriceRelMultiSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
        // All five keys are read with a null default. A number such as 3 is stored as "3", while
        // an object or array value becomes null. Other names are ignored.
        if ("priceBottomFouseImage".equals(fieldName)) {
            instance.priceBottomFouseImage = jsonParser.getValueAsString(null);
        } else if ("priceBottomImage".equals(fieldName)) {
            instance.priceBottomImage = jsonParser.getValueAsString(null);
        } else if ("priceBottomTitle".equals(fieldName)) {
            instance.priceBottomTitle = jsonParser.getValueAsString(null);
        } else if ("shortSubTitleV7".equals(fieldName)) {
            instance.shortSubTitleV7 = jsonParser.getValueAsString(null);
        } else if ("subTitleV7".equals(fieldName)) {
            instance.subTitleV7 = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(V2PackageResponse.PriceRelMultiSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Every field is optional on output. An instance with all fields null writes just {} when
        // writeStartAndEnd is true, and nothing at all when it is false.
        if (object.priceBottomFouseImage != null) {
            jsonGenerator.writeStringField("priceBottomFouseImage", object.priceBottomFouseImage);
        }

        if (object.priceBottomImage != null) {
            jsonGenerator.writeStringField("priceBottomImage", object.priceBottomImage);
        }

        if (object.priceBottomTitle != null) {
            jsonGenerator.writeStringField("priceBottomTitle", object.priceBottomTitle);
        }

        if (object.shortSubTitleV7 != null) {
            jsonGenerator.writeStringField("shortSubTitleV7", object.shortSubTitleV7);
        }

        if (object.subTitleV7 != null) {
            jsonGenerator.writeStringField("subTitleV7", object.subTitleV7);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
