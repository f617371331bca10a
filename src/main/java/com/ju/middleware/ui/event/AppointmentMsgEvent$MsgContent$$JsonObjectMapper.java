/*
 * Reads and writes AppointmentMsgEvent.MsgContent as a JSON object with the string fields
 * customerId and mediaId. It uses the same field loop as the outer event mapper, skips unknown
 * fields, and serialize leaves out any field that is null.
 */
package com.ju.middleware.ui.event;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppointmentMsgEvent$MsgContent$$JsonObjectMapper extends JsonMapper<AppointmentMsgEvent.MsgContent> {
  @Override
  public AppointmentMsgEvent.MsgContent parse(JsonParser jsonParser) throws IOException {
    AppointmentMsgEvent.MsgContent instance = new AppointmentMsgEvent.MsgContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For input such as "msgContent": null the current token is not an object, so this returns
    // null and the outer event keeps a null msgContent.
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
  public void parseField(AppointmentMsgEvent.MsgContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // The null default is returned for a JSON null, or for a value Jackson cannot give as text,
      // such as an object.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppointmentMsgEvent.MsgContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When this is false the caller has already opened the object, and only the fields are written
    // into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
