/*
 * Converts MediaActivityInfoParam to and from JSON. parseField fills productCode, resourceId and
 * resourceType and passes any other name to the BaseParam mapper, so one JSON object carries both
 * this class's and the parent's fields. serialize mirrors this: it writes its own fields first,
 * then the parent mapper writes into the same object.
 */
package com.ju.syscommonservice.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class MediaActivityInfoParam$$JsonObjectMapper extends JsonMapper<MediaActivityInfoParam> {
  /**
   * Superclass mapper, looked up once and shared by all calls.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public MediaActivityInfoParam parse(JsonParser jsonParser) throws IOException {
    MediaActivityInfoParam instance = new MediaActivityInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object is skipped, and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested object or array, for example one under a name the parent mapper
      // also ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MediaActivityInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("productCode".equals(fieldName)) {
      // productCode is a primitive long, so a JSON null becomes 0.
      instance.productCode = jsonParser.getValueAsLong();
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // resourceType is a Long; a JSON null stays Java null instead of becoming 0.
      instance.resourceType = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MediaActivityInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Always written, 0 included; resourceType is written only when non-null.
    jsonGenerator.writeNumberField("productCode", object.productCode);
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeNumberField("resourceType", object.resourceType);
    }
    // Passing false writes the parent's fields inside this object without adding braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
