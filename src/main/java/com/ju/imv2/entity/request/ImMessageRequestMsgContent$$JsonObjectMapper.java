/*
 * Maps the single Text field between JSON and ImMessageRequestMsgContent. Any other field name in
 * the input is read past and discarded by the skipChildren in the parse loop.
 */
package com.ju.imv2.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ImMessageRequestMsgContent$$JsonObjectMapper extends JsonMapper<ImMessageRequestMsgContent> {
  
  @Override
  public ImMessageRequestMsgContent parse(JsonParser jsonParser) throws IOException {
    ImMessageRequestMsgContent instance = new ImMessageRequestMsgContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null rather than an instance with Text unset.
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
  public void parseField(ImMessageRequestMsgContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Text".equals(fieldName)) {
      instance.Text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ImMessageRequestMsgContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null Text gives {} when braces are written, or nothing at all when writeStartAndEnd is
    // false.
    if (object.Text != null) {
      jsonGenerator.writeStringField("Text", object.Text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
