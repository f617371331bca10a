/*
 * Converts an Entry, a pair of string members name and value, between JSON and objects. Entry
 * lists appear under OrderExtendInfo and OrderStatusInfo, whose mappers call into this one for
 * each element.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.Entry;

import java.io.IOException;

public final class ConsumeFlowResp$Response$ConsumeFlow$Entry$$JsonObjectMapper extends JsonMapper<Entry> {
  @Override
  public Entry parse(JsonParser jsonParser) throws IOException {
    Entry instance = new Entry();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null in an entries array, returns null here, and that null is
    // kept in the caller's list.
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
  public void parseField(Entry instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // Both members are read as strings. JSON null, objects and arrays give null, while a number
      // such as 5 is stored as "5".
      instance.name = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Entry object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each member is written only when non-null, so an Entry with both members null is written as
    // {}.
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
