/*
 * Reads and writes the nested URL object of BarrangeMobileData, which has a single "url" field.
 * parse loops over the object's fields and gives each to parseField, and serialize writes the
 * field back when it is set.
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BarrangeMobileData$BarrangeUrl$$JsonObjectMapper extends JsonMapper<BarrangeMobileData.BarrangeUrl> {
  @Override
  public BarrangeMobileData.BarrangeUrl parse(JsonParser jsonParser) throws IOException {
    BarrangeMobileData.BarrangeUrl instance = new BarrangeMobileData.BarrangeUrl();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null here yields null, and the outer mapper stores that null as its data field.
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

  @Override
  public void parseField(BarrangeMobileData.BarrangeUrl instance, String fieldName,
      JsonParser jsonParser) throws IOException {

    if ("url".equals(fieldName)) {
      // A JSON null or a nested structure gives null, while a number or boolean comes back as its
      // text.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BarrangeMobileData.BarrangeUrl object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url leaves the key out, so an empty instance serializes as {}.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
