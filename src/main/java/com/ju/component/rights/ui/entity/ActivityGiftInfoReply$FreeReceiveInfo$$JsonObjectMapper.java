/*
 * Maps FreeReceiveInfo, a two-field object that holds a time message and a receive type, to and
 * from JSON, using the same read loop and the same writer that skips nulls as the other detail
 * mappers.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityGiftInfoReply$FreeReceiveInfo$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply.FreeReceiveInfo> {

  @Override
  public ActivityGiftInfoReply.FreeReceiveInfo parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply.FreeReceiveInfo instance = new ActivityGiftInfoReply.FreeReceiveInfo();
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
  public void parseField(ActivityGiftInfoReply.FreeReceiveInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("freeReceiveTimeMsg".equals(fieldName)) {
      instance.freeReceiveTimeMsg = jsonParser.getValueAsString(null);
    } else if ("freeReceiveType".equals(fieldName)) {
      // getValueAsInt accepts a numeric string such as "9999" as well as a number, and yields 0
      // for null or non-numeric text, which matches neither FreeReceiveType constant.
      instance.freeReceiveType = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ActivityGiftInfoReply.FreeReceiveInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The message is left out when null, but freeReceiveType is always written, so a type missing
    // from the input comes back out as 0.
    if (object.freeReceiveTimeMsg != null) {
      jsonGenerator.writeStringField("freeReceiveTimeMsg", object.freeReceiveTimeMsg);
    }
    jsonGenerator.writeNumberField("freeReceiveType", object.freeReceiveType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
