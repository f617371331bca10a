/*
 * Converts a FavoriteNjbpBaseResponse to and from JSON using a streaming Jackson parser and
 * generator under LoganSquare's JsonMapper contract. parse walks the fields of one JSON object and
 * hands each name and value to parseField, which fills errMsg, errorCode and resultCode and
 * ignores any other name. serialize writes those three keys back.
 */
package com.ju.component.userdata.main.favorite.cloudmanager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FavoriteNjbpBaseResponse$$JsonObjectMapper extends JsonMapper<FavoriteNjbpBaseResponse> {
  @Override
  public FavoriteNjbpBaseResponse parse(JsonParser jsonParser) throws IOException {
    FavoriteNjbpBaseResponse instance = new FavoriteNjbpBaseResponse();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and yields null; for example, [1,2] is passed
    // over and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField left unread, such as an
      // unknown field holding {...}, so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteNjbpBaseResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errMsg".equals(fieldName)) {
      instance.errMsg = jsonParser.getValueAsString(null);
    } else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FavoriteNjbpBaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.errMsg != null) {
      jsonGenerator.writeStringField("errMsg", object.errMsg);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    // resultCode is a primitive, so it is always written, as 0 when never set, while null strings
    // are left out.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
