/*
 * Maps PackageGiftInfo.Resource, made up of two ints and a title, to and from JSON; GiftInfo's
 * mapper calls it for each entry of resourceList.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PackageGiftInfo$Resource$$JsonObjectMapper extends JsonMapper<PackageGiftInfo.Resource> {
  @Override
  public PackageGiftInfo.Resource parse(JsonParser jsonParser) throws IOException {
    PackageGiftInfo.Resource instance = new PackageGiftInfo.Resource();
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
  public void parseField(PackageGiftInfo.Resource instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceId".equals(fieldName)) {
      // resourceId is an int here, unlike in GiftInfo and PackageValid: 12 or "12" gives 12, while
      // text such as "r12" gives 0.
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageGiftInfo.Resource object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both ints are written unconditionally, so a Resource that has only a title set serializes
    // with "resourceId":0 and "resourceType":0 before the title.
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
