/*
 * Binds TotalPointsReply to and from JSON. It handles its own three long fields and passes every
 * other key to the BaseJsonReply mapper, so the inherited fields are read and written within the
 * same JSON object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Data binding implementation for type com.ju.component.member.entity.TotalPointsReply
 */
public final class TotalPointsReply$$JsonObjectMapper extends JsonMapper<TotalPointsReply> {
  /**
   * Mapper for the superclass, looked up once and used both for unknown keys on parse and for
   * inherited fields on serialize.
   */
  private static final JsonMapper<BaseJsonReply> parentObjectMapper =
      LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public TotalPointsReply parse(JsonParser jsonParser) throws IOException {
    TotalPointsReply instance = new TotalPointsReply();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TotalPointsReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each count goes through getValueAsLong, so a null or unconvertible value becomes 0.
    if ("available".equals(fieldName)) {
      instance.available = jsonParser.getValueAsLong();
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsLong();
    } else if ("wtd".equals(fieldName)) {
      instance.wtd = jsonParser.getValueAsLong();
    } else {
      // Keys this class does not own go to the parent mapper, which fills an inherited field or
      // ignores the key.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TotalPointsReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three counts are always written, even when 0.
    jsonGenerator.writeNumberField("available", object.available);
    jsonGenerator.writeNumberField("total", object.total);
    jsonGenerator.writeNumberField("wtd", object.wtd);
    // Passing false keeps the parent from opening its own braces, so its fields land after wtd in
    // the object already started here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
