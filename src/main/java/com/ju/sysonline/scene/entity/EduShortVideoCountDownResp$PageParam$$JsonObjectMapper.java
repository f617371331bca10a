/*
 * Converts EduShortVideoCountDownResp.PageParam to and from JSON with Jackson's streaming API, and
 * serves as the element mapper for the pageParams array. parse walks one object and lets
 * parseField match four field names. Unknown fields are ignored, and any nested value they hold is
 * skipped.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduShortVideoCountDownResp$PageParam$$JsonObjectMapper extends JsonMapper<EduShortVideoCountDownResp.PageParam> {
  @Override
  public EduShortVideoCountDownResp.PageParam parse(JsonParser jsonParser) throws IOException {
    EduShortVideoCountDownResp.PageParam instance = new EduShortVideoCountDownResp.PageParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as JSON null inside the array, yields null.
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
  public void parseField(EduShortVideoCountDownResp.PageParam instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("eduDetailPageShowSeconds".equals(fieldName)) {
      // Strings holding a number are converted; JSON null or non-numeric values give 0.
      instance.eduDetailPageShowSeconds = jsonParser.getValueAsInt();
    } else if ("fitnessDetailPageShowSeconds".equals(fieldName)) {
      instance.fitnessDetailPageShowSeconds = jsonParser.getValueAsInt();
    } else if ("knowledgeDetailPageShowSeconds".equals(fieldName)) {
      instance.knowledgeDetailPageShowSeconds = jsonParser.getValueAsInt();
    } else if ("sceneCode".equals(fieldName)) {
      // Returns null for JSON null or for an object or array value, which the loop then skips.
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EduShortVideoCountDownResp.PageParam object, JsonGenerator generator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The three counters are written even when 0, so an absent value and a zero read back alike.
    generator.writeNumberField("eduDetailPageShowSeconds", object.eduDetailPageShowSeconds);
    generator.writeNumberField("fitnessDetailPageShowSeconds", object.fitnessDetailPageShowSeconds);
    generator.writeNumberField("knowledgeDetailPageShowSeconds", object.knowledgeDetailPageShowSeconds);
    // sceneCode is omitted when null, which matches how a missing field parses.
    if (object.sceneCode != null) {
      generator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
