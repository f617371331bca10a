/*
 * Maps PolicyViewResp.UploadPolicy, a flat object with a string "flag" and an int "interval", to
 * and from JSON. parseField sets the two known keys and silently drops all others. serialize
 * writes flag only when non-null but writes interval on every call.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PolicyViewResp$UploadPolicy$$JsonObjectMapper extends JsonMapper<PolicyViewResp.UploadPolicy> {
  @Override
  public PolicyViewResp.UploadPolicy parse(JsonParser jsonParser) throws IOException {
    PolicyViewResp.UploadPolicy instance = new PolicyViewResp.UploadPolicy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, for example JSON null under "upload", gives null.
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
  public void parseField(PolicyViewResp.UploadPolicy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("flag".equals(fieldName)) {
      // Gives null for JSON null or a nested value; numbers and booleans become their text.
      instance.flag = jsonParser.getValueAsString(null);
    } else if ("interval".equals(fieldName)) {
      // Gives 0 when the value cannot be read as an int, so a missing or bad interval and an
      // explicit 0 look the same afterwards.
      instance.interval = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PolicyViewResp.UploadPolicy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.flag != null) {
      jsonGenerator.writeStringField("flag", object.flag);
    }
    jsonGenerator.writeNumberField("interval", object.interval);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
