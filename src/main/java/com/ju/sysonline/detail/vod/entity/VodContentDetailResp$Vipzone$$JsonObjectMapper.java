/*
 * Converts a Vipzone to and from JSON, with id and title as strings and resourceType as an int.
 * parse feeds each field of one object to parseField. serialize writes the strings only when they
 * are non-null but always writes resourceType.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodContentDetailResp$Vipzone$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.Vipzone> {
  @Override
  public VodContentDetailResp.Vipzone parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.Vipzone instance = new VodContentDetailResp.Vipzone();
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
      // Steps over unread nested values so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.Vipzone instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // getValueAsInt converts what it can, so "7" gives 7, while a JSON null gives 0.
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodContentDetailResp.Vipzone object, JsonGenerator jsonGenerator, boolean writeStart) throws IOException {
    if (writeStart) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // resourceType is an int with no null check, so it is written on every call, even when the
    // input never set it.
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStart) {
      jsonGenerator.writeEndObject();
    }
  }
}
