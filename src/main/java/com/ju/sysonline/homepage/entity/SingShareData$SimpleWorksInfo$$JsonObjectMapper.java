/*
 * Maps SingShareData.SimpleWorksInfo to and from JSON. parse reads one object key by key through
 * parseField, which stores five string fields and the integer worksType and ignores other keys.
 * serialize writes back only the non-null strings, plus worksType. The SingShareData mapper calls
 * both methods for its worksInfo field.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SingShareData$SimpleWorksInfo$$JsonObjectMapper extends JsonMapper<SingShareData.SimpleWorksInfo> {
  @Override
  public SingShareData.SimpleWorksInfo parse(JsonParser jsonParser) throws IOException {
    SingShareData.SimpleWorksInfo instance = new SingShareData.SimpleWorksInfo();
    // A parser that has not been advanced has no current token, so one step moves it onto the
    // first token. When the SingShareData mapper calls this method, the parser already sits on the
    // value.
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
  public void parseField(SingShareData.SimpleWorksInfo instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("ownerId".equals(fieldName)) {
      instance.ownerId = jsonParser.getValueAsString(null);
    } else if ("worksId".equals(fieldName)) {
      instance.worksId = jsonParser.getValueAsString(null);
    } else if ("worksMode".equals(fieldName)) {
      instance.worksMode = jsonParser.getValueAsString(null);
    } else if ("worksName".equals(fieldName)) {
      instance.worksName = jsonParser.getValueAsString(null);
    } else if ("worksType".equals(fieldName)) {
      // If the value cannot be read as an integer, Jackson's getValueAsInt returns its default of
      // 0.
      instance.worksType = jsonParser.getValueAsInt();
    } else if ("worksUrl".equals(fieldName)) {
      instance.worksUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SingShareData.SimpleWorksInfo object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.ownerId != null) {
      jsonGenerator.writeStringField("ownerId", object.ownerId);
    }
    if (object.worksId != null) {
      jsonGenerator.writeStringField("worksId", object.worksId);
    }
    if (object.worksMode != null) {
      jsonGenerator.writeStringField("worksMode", object.worksMode);
    }
    if (object.worksName != null) {
      jsonGenerator.writeStringField("worksName", object.worksName);
    }
    // worksType is a primitive, so it is always written, including a value of 0.
    jsonGenerator.writeNumberField("worksType", object.worksType);
    if (object.worksUrl != null) {
      jsonGenerator.writeStringField("worksUrl", object.worksUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
