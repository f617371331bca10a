/*
 * Reads and writes the nested BarrangeUrl object, whose only key is url. The BarrangeMobileData
 * mapper calls parse while the parser is already on the start token, so the null-token check only
 * advances a fresh parser.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BarrangeMobileData.BarrangeUrl;

import java.io.IOException;

public final class BarrangeMobileData$BarrangeUrl$$JsonObjectMapper extends JsonMapper<BarrangeUrl> {
  @Override
  public BarrangeUrl parse(JsonParser jsonParser) throws IOException {
    BarrangeUrl instance = new BarrangeUrl();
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
      parseField(instance, fieldName, jsonParser);
      // If url arrives as an object or array, getValueAsString returns null and this skip keeps
      // the loop on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BarrangeUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BarrangeUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url is left out, so the object is written as {}.
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
