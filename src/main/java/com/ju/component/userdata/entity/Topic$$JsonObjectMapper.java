/*
 * Converts Topic to and from JSON through LoganSquare's JsonMapper contract, using Topic's getters
 * and setters. Only five keys are handled: product_code, show_type, time, title and url. A parsed
 * Topic therefore has _id 0 and null program_id and type_code. Its equality then depends only on
 * product_code, because equals also compares the two null ids.
 */
package com.ju.component.userdata.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Topic$$JsonObjectMapper extends JsonMapper<Topic> {
  @Override
  public Topic parse(JsonParser jsonParser) throws IOException {
    Topic instance = new Topic();
    // Reads the first token at top level; for a nested value the caller has already advanced to
    // it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null, and skipChildren moves past an array so the
    // stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value of an unknown key that holds an object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Topic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("product_code".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for objects or arrays.
      instance.setProduct_code(jsonParser.getValueAsString(null));
    }
    else if ("show_type".equals(fieldName)) {
      instance.setShow_type(jsonParser.getValueAsInt());
    }
    else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsLong());
    }
    else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
    else if ("url".equals(fieldName)) {
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Topic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so they parse back as null.
    if (object.getProduct_code() != null) {
      jsonGenerator.writeStringField("product_code", object.getProduct_code());
    }
    // show_type and time are primitives and are always written, even when they are 0.
    jsonGenerator.writeNumberField("show_type", object.getShow_type());
    jsonGenerator.writeNumberField("time", object.getTime());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
