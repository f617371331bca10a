/*
 * Maps ThirdMobilePhone to and from JSON with the Jackson streaming API under LoganSquare. parse
 * reads one object and routes each field to parseField, which fills mobile and old_mobile and
 * ignores any other name; serialize writes only whichever of the two is non-null.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdMobilePhone$$JsonObjectMapper extends JsonMapper<ThirdMobilePhone> {
  @Override
  public ThirdMobilePhone parse(JsonParser jsonParser) throws IOException {
    ThirdMobilePhone instance = new ThirdMobilePhone();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a non-object value gives null rather than an empty ThirdMobilePhone.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on field names when an ignored field holds a nested object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdMobilePhone instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("old_mobile".equals(fieldName)) {
      instance.old_mobile = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThirdMobilePhone object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (object.old_mobile != null) {
      jsonGenerator.writeStringField("old_mobile", object.old_mobile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
