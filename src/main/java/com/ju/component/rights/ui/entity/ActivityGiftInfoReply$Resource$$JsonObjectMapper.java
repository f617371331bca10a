/*
 * Maps a Resource, one entry of the resourceList arrays in the VOD, education and entity detail
 * objects, to and from JSON; the list mappers call parse once per array element and serialize once
 * per non-null entry.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityGiftInfoReply$Resource$$JsonObjectMapper extends JsonMapper<ActivityGiftInfoReply.Resource> {

  @Override
  public ActivityGiftInfoReply.Resource parse(JsonParser jsonParser) throws IOException {
    ActivityGiftInfoReply.Resource instance = new ActivityGiftInfoReply.Resource();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For an array element that is null or a scalar this returns null, and the calling list parser
    // still adds that null to its list.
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
  public void parseField(ActivityGiftInfoReply.Resource instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceId".equals(fieldName)) {
      // Both ids read as 0 when null or non-numeric, so from the parsed object alone 0 cannot be
      // told apart from a missing id.
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActivityGiftInfoReply.Resource object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The ids are always written, so a Resource parsed from {} serializes as resourceId 0 and
    // resourceType 0, with no title.
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
