/*
 * Reads and writes ActivityRequestParam as a flat JSON object with the keys activityId and
 * contentType. parse moves onto an object and feeds each field to parseField. serialize writes the
 * fields, wrapped in braces only when asked.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityRequestParam$$JsonObjectMapper extends JsonMapper<ActivityRequestParam> {
  @Override
  public ActivityRequestParam parse(JsonParser jsonParser) throws IOException {
    ActivityRequestParam instance = new ActivityRequestParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null, not an instance with defaults.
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
  public void parseField(ActivityRequestParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityId".equals(fieldName)) {
      // getValueAsLong coerces the value, so the string "42" gives 42 and a value it cannot
      // convert gives 0.
      instance.activityId = jsonParser.getValueAsLong();
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityRequestParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, a caller can place these fields inside an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when 0, because a primitive long cannot be absent.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
