/*
 * Reads and writes the single url key of BarrangeMobileData.BarrangeUrl, skipping every other key
 * along with any nested value it holds.
 */
package com.ju.middleware.ui.playbottomview.bean;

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
    // Returning null for a value that is not an object lets the parent mapper store null in its
    // data field.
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

  @Override
  public void parseField(BarrangeMobileData.BarrangeUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BarrangeMobileData.BarrangeUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url is left out, so serializing an empty BarrangeUrl with braces requested gives {}.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
