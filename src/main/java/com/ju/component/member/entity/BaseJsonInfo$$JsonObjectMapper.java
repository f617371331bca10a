/*
 * Maps BaseJsonInfo, which extends BaseJsonReply, to and from JSON. Four keys that place a record
 * within a list are read here. Every other key goes to the BaseJsonReply mapper on the same
 * instance. serialize writes those four fields and then lets the parent mapper add its own fields
 * inside the same object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseJsonInfo$$JsonObjectMapper extends JsonMapper<BaseJsonInfo> {
  private static final JsonMapper<BaseJsonReply> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public BaseJsonInfo parse(JsonParser jsonParser) throws IOException {
    BaseJsonInfo instance = new BaseJsonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input yields null.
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
  public void parseField(BaseJsonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayLine".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert. An absent key leaves the defaults,
      // such as index -1, but an index of "abc" becomes 0.
      instance.displayLine = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("isFirstLine".equals(fieldName)) {
      // getValueAsBoolean also treats non-zero numbers and the string "true" as true. Anything
      // else is false.
      instance.isFirstLine = jsonParser.getValueAsBoolean();
    } else if ("isLastLine".equals(fieldName)) {
      instance.isLastLine = jsonParser.getValueAsBoolean();
    } else {
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseJsonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four primitives are always written, so an index never set goes out as -1.
    jsonGenerator.writeNumberField("displayLine", object.displayLine);
    jsonGenerator.writeNumberField("index", object.index);
    jsonGenerator.writeBooleanField("isFirstLine", object.isFirstLine);
    jsonGenerator.writeBooleanField("isLastLine", object.isLastLine);
    // false merges the parent's fields into the object opened above rather than nesting them.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
