/*
 * Maps V2PackageResponse.TvMultiSettings to and from JSON. parse steps through the object's fields
 * and passes each one to parseField, which fills one int flag and five String fields. serialize
 * writes them in the same alphabetical order, always writing the int and writing the strings only
 * when non-null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$TvMultiSettings$$JsonObjectMapper extends JsonMapper<V2PackageResponse.TvMultiSettings> {

    @Override
    public V2PackageResponse.TvMultiSettings parse(JsonParser jsonParser) throws IOException {
        V2PackageResponse.TvMultiSettings instance = new V2PackageResponse.TvMultiSettings();
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // Returns null unless the parser is on an object start. A JSON null or an array input, for
        // example, produces no instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips any nested value that was not consumed so its inner keys are not read as fields
          // here.
          jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(V2PackageResponse.TvMultiSettings instance, String fieldName, JsonParser jsonParser) throws IOException {
        // String keys take a null default, so an object or array value stores null and a number
        // stores its text.
        if ("buyAfter742BackImageUrl".equals(fieldName)) {
            instance.buyAfter742BackImageUrl = jsonParser.getValueAsString(null);
        } else if ("buyAfterBackImageUrl".equals(fieldName)) {
            instance.buyAfterBackImageUrl = jsonParser.getValueAsString(null);
        } else if ("isOpen".equals(fieldName)) {
            // isOpen goes through getValueAsInt, so true gives 1, while false, null and
            // non-numeric text give 0.
            instance.isOpen = jsonParser.getValueAsInt();
        } else if ("noOpenIcon".equals(fieldName)) {
            instance.noOpenIcon = jsonParser.getValueAsString(null);
        } else if ("openedIcon".equals(fieldName)) {
            instance.openedIcon = jsonParser.getValueAsString(null);
        } else if ("subTitle".equals(fieldName)) {
            instance.subTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(V2PackageResponse.TvMultiSettings object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are not written, so they stay unset when the output is parsed again.
        if (object.buyAfter742BackImageUrl != null) {
            jsonGenerator.writeStringField("buyAfter742BackImageUrl", object.buyAfter742BackImageUrl);
        }

        if (object.buyAfterBackImageUrl != null) {
            jsonGenerator.writeStringField("buyAfterBackImageUrl", object.buyAfterBackImageUrl);
        }

        // isOpen is written on every call, including 0. An empty input object therefore serializes
        // back with "isOpen":0.
        jsonGenerator.writeNumberField("isOpen", object.isOpen);
        if (object.noOpenIcon != null) {
            jsonGenerator.writeStringField("noOpenIcon", object.noOpenIcon);
        }

        if (object.openedIcon != null) {
            jsonGenerator.writeStringField("openedIcon", object.openedIcon);
        }

        if (object.subTitle != null) {
            jsonGenerator.writeStringField("subTitle", object.subTitle);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
