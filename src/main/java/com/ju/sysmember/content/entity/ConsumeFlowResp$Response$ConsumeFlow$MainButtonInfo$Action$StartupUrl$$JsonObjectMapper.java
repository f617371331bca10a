/*
 * Converts a StartupUrl, two strings key and type plus an int value, between JSON and objects.
 * parse loops over one object's members and parseField fills the matching field. serialize writes
 * key and type when non-null and value every time.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action.StartupUrl;

import java.io.IOException;

public final class ConsumeFlowResp$Response$ConsumeFlow$MainButtonInfo$Action$StartupUrl$$JsonObjectMapper extends JsonMapper<StartupUrl> {
  @Override
  public StartupUrl parse(JsonParser jsonParser) throws IOException {
    StartupUrl instance = new StartupUrl();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object array element returns null, which the Action mapper then stores as a null list
    // entry.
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
  public void parseField(StartupUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      // key and type are read as strings. JSON null and structured values give null, and numbers
      // give their text.
      instance.key = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // value is an int: "4" gives 4, and null or a non-numeric string gives 0.
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(StartupUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted from the output.
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // value is written even when it is 0, so a StartupUrl parsed from {} writes {"value":0}.
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
