/*
 * Maps V2PackageResponse.ResourceInfo to and from JSON. parse walks the object's fields,
 * parseField stores the three int fields and two String fields, and serialize writes them back in
 * the same order. Numbers are always written, while strings are written only when non-null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class V2PackageResponse$ResourceInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.ResourceInfo> {

    @Override
    public V2PackageResponse.ResourceInfo parse(JsonParser jsonParser) throws IOException {
        V2PackageResponse.ResourceInfo instance = new V2PackageResponse.ResourceInfo();
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // A top-level value that is not an object gives null; an array is skipped whole first.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Moves past any object or array value left unread so the next step lands on a field
          // name.
          jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(V2PackageResponse.ResourceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("resourceId".equals(fieldName)) {
            // Read as an int here, unlike the long resourceId in PriceInfo. getValueAsInt turns
            // null or non-numeric text into 0, and "42" into 42.
            instance.resourceId = jsonParser.getValueAsInt();
        } else if ("resourceType".equals(fieldName)) {
            instance.resourceType = jsonParser.getValueAsInt();
        } else if ("vipResourceGotoParams".equals(fieldName)) {
            instance.vipResourceGotoParams = jsonParser.getValueAsString(null);
        } else if ("vipResourceGotoType".equals(fieldName)) {
            instance.vipResourceGotoType = jsonParser.getValueAsInt();
        } else if ("vipResourceTitle".equals(fieldName)) {
            instance.vipResourceTitle = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(V2PackageResponse.ResourceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The int fields are written even when 0, so {} parsed and serialized comes back with all
        // three as 0.
        jsonGenerator.writeNumberField("resourceId", object.resourceId);
        jsonGenerator.writeNumberField("resourceType", object.resourceType);
        // A null string is omitted, so it stays at the new instance's starting value when read
        // back.
        if (object.vipResourceGotoParams != null) {
            jsonGenerator.writeStringField("vipResourceGotoParams", object.vipResourceGotoParams);
        }

        jsonGenerator.writeNumberField("vipResourceGotoType", object.vipResourceGotoType);
        if (object.vipResourceTitle != null) {
            jsonGenerator.writeStringField("vipResourceTitle", object.vipResourceTitle);
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
