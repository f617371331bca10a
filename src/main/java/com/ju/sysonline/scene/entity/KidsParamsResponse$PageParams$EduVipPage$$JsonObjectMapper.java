/*
 * Converts an EduVipPage entity to and from a JSON object with Jackson's streaming parser and
 * generator. parse feeds each key and value to parseField, which recognises only
 * updateButtonTitle, and serialize writes that one field, optionally wrapped in braces.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$EduVipPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.EduVipPage> {
  @Override
  public KidsParamsResponse.PageParams.EduVipPage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.EduVipPage instance = new KidsParamsResponse.PageParams.EduVipPage();
    // A parser that has not yet read any token is advanced once, so parse works both on a fresh
    // parser and on one already positioned at the object's opening brace.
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
  public void parseField(KidsParamsResponse.PageParams.EduVipPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("updateButtonTitle".equals(fieldName)) {
      instance.updateButtonTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.EduVipPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null title is omitted rather than written as a JSON null.
    if (object.updateButtonTitle != null) {
      jsonGenerator.writeStringField("updateButtonTitle", object.updateButtonTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
