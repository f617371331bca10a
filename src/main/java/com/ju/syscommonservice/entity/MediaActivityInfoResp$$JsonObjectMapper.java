/*
 * Reads and writes MediaActivityInfoResp as JSON with LoganSquare's Jackson streaming API. parse
 * moves to the root object, then steps onto each field's value and lets parseField assign it;
 * unknown names are ignored and their nested values are skipped. serialize writes activityId every
 * time and writes each string only when it is set.
 */
package com.ju.syscommonservice.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MediaActivityInfoResp$$JsonObjectMapper extends JsonMapper<MediaActivityInfoResp> {

  @Override
  public MediaActivityInfoResp parse(JsonParser jsonParser) throws IOException {
    MediaActivityInfoResp instance = new MediaActivityInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A root that is not an object, such as JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value left unread, so an unknown nested field doesn't break the
      // field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MediaActivityInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityDesc".equals(fieldName)) {
      instance.activityDesc = jsonParser.getValueAsString(null);
    } else if ("activityId".equals(fieldName)) {
      // activityId is a primitive int, so a null or non-numeric value becomes 0.
      instance.activityId = jsonParser.getValueAsInt();
    } else if ("activityImage".equals(fieldName)) {
      instance.activityImage = jsonParser.getValueAsString(null);
    } else if ("activityTitle".equals(fieldName)) {
      instance.activityTitle = jsonParser.getValueAsString(null);
    } else if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("jumpAddress".equals(fieldName)) {
      instance.jumpAddress = jsonParser.getValueAsString(null);
    } else if ("mobileJumpAddress".equals(fieldName)) {
      instance.mobileJumpAddress = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MediaActivityInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activityDesc != null) {
      jsonGenerator.writeStringField("activityDesc", object.activityDesc);
    }
    // Written every time, even as 0, since a primitive int cannot be null.
    jsonGenerator.writeNumberField("activityId", object.activityId);
    if (object.activityImage != null) {
      jsonGenerator.writeStringField("activityImage", object.activityImage);
    }
    if (object.activityTitle != null) {
      jsonGenerator.writeStringField("activityTitle", object.activityTitle);
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.jumpAddress != null) {
      jsonGenerator.writeStringField("jumpAddress", object.jumpAddress);
    }
    if (object.mobileJumpAddress != null) {
      jsonGenerator.writeStringField("mobileJumpAddress", object.mobileJumpAddress);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
