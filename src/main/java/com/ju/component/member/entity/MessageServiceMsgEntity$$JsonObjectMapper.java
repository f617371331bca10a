/*
 * Converts MessageServiceMsgEntity to and from JSON. parse reads msgType as an int and phone as a
 * string, ignoring any other key, and serialize writes both back.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MessageServiceMsgEntity$$JsonObjectMapper extends JsonMapper<MessageServiceMsgEntity> {
  public MessageServiceMsgEntity parse(JsonParser jsonParser) throws IOException {
    MessageServiceMsgEntity instance = new MessageServiceMsgEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A top-level null or non-object value yields null instead of an empty entity.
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

  public void parseField(MessageServiceMsgEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msgType".equals(fieldName)) {
      // A missing, null or non-numeric msgType reads as 0, and a quoted number such as "3" reads
      // as 3.
      instance.msgType = jsonParser.getValueAsInt();
    }
    else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(MessageServiceMsgEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // msgType is always written, so a default instance serializes to {"msgType":0} with phone left
    // out.
    jsonGenerator.writeNumberField("msgType", object.msgType);
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
