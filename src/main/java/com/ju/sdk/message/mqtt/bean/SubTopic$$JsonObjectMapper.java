/*
 * Converts SubTopic to and from JSON with LoganSquare. parse reads one object key by key through
 * parseField, which sets customerId, deviceId and subGroupTopic and ignores other keys, since no
 * parent mapper exists. serialize writes each of the three strings only when it is not null.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SubTopic$$JsonObjectMapper extends JsonMapper<SubTopic> {

  public SubTopic parse(JsonParser jsonParser) throws IOException {
    SubTopic instance = new SubTopic();
    // A fresh parser is stepped onto its first token before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null instead of an empty SubTopic.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys with object or array values are skipped past here, as parseField leaves them
      // unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SubTopic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerId".equals(fieldName)) {
      // JSON null becomes a Java null through the null default.
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("subGroupTopic".equals(fieldName)) {
      instance.subGroupTopic = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(SubTopic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, so serializing an empty SubTopic with braces gives just {}.
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.subGroupTopic != null) {
      jsonGenerator.writeStringField("subGroupTopic", object.subGroupTopic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
