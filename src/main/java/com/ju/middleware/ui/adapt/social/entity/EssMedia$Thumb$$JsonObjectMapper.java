/*
 * Reads and writes EssMedia.Thumb as a flat JSON object with two string keys, objectId and url.
 * The EssMedia mapper calls parse for each element of its thumb array and serialize for each
 * non-null one.
 */
package com.ju.middleware.ui.adapt.social.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EssMedia$Thumb$$JsonObjectMapper extends JsonMapper<EssMedia.Thumb> {
  @Override
  public EssMedia.Thumb parse(JsonParser jsonParser) throws IOException {
    EssMedia.Thumb instance = new EssMedia.Thumb();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, and the caller adds that null to its list as an
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array under any key, since only string values are read here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EssMedia.Thumb instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("objectId".equals(fieldName)) {
      instance.objectId = jsonParser.getValueAsString(null);
    }
    else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EssMedia.Thumb object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The EssMedia mapper passes true, so each thumb becomes its own braced object inside the
    // array.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output.
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
