/*
 * Converts TopicParam to and from JSON objects with the Jackson streaming API, keeping its two
 * Integer fields nullable in both directions and delegating unknown keys and inherited fields to
 * the BaseGetParam mapper. parse reads each key, moves to its value and calls parseField;
 * serialize writes the non-null fields and then the parent's fields into the same object.
 */
package com.ju.sysonline.topic.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class TopicParam$$JsonObjectMapper extends JsonMapper<TopicParam> {
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);

  @Override
  public TopicParam parse(JsonParser jsonParser) throws IOException {
    // Uses the package-private no-arg constructor, so productCode starts at 8 and stays 8 when the
    // key is absent.
    TopicParam instance = new TopicParam();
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
  public void parseField(TopicParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("forceRefresh".equals(fieldName)) {
      // Checking for VALUE_NULL first keeps a JSON null as null; without it, getValueAsInt would
      // turn null into 0.
      instance.forceRefresh = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("isSupportTypeCode".equals(fieldName)) {
      instance.isSupportTypeCode = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    }
    else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TopicParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null Integers are omitted, so a null productCode sends no product code at all.
    if (object.forceRefresh != null) {
      jsonGenerator.writeNumberField("forceRefresh", object.forceRefresh);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.isSupportTypeCode != null) {
      jsonGenerator.writeStringField("isSupportTypeCode", object.isSupportTypeCode);
    }
    if (object.productCode != null) {
      jsonGenerator.writeNumberField("productCode", object.productCode);
    }
    // Passing false keeps the parent from writing its own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
