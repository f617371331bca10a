/*
 * Converts PatchInfo to and from JSON for LoganSquare through the class's getters and setters.
 * parse loops over the object's keys, parseField stores the two text values and the two numeric
 * values, and serialize writes them back.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PatchInfo$$JsonObjectMapper extends JsonMapper<PatchInfo> {
  @Override
  public PatchInfo parse(JsonParser jsonParser) throws IOException {
    PatchInfo instance = new PatchInfo();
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
  public void parseField(PatchInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("patchSha256".equals(fieldName)) {
      instance.setPatchSha256(jsonParser.getValueAsString(null));
    } else if ("patchSize".equals(fieldName)) {
      // getValueAsLong also converts numeric text, so "patchSize":"1024" gives 1024. A JSON null
      // or text that cannot be parsed gives 0.
      instance.setPatchSize(jsonParser.getValueAsLong());
    } else if ("patchUrl".equals(fieldName)) {
      instance.setPatchUrl(jsonParser.getValueAsString(null));
    } else if ("preVersion".equals(fieldName)) {
      instance.setPreVersion(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(PatchInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are left out when null.
    if (object.getPatchSha256() != null) {
      jsonGenerator.writeStringField("patchSha256", object.getPatchSha256());
    }
    // The long fields have no null state, so they are always written. An absent key and an
    // explicit 0 both come back as 0.
    jsonGenerator.writeNumberField("patchSize", object.getPatchSize());
    if (object.getPatchUrl() != null) {
      jsonGenerator.writeStringField("patchUrl", object.getPatchUrl());
    }
    jsonGenerator.writeNumberField("preVersion", object.getPreVersion());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
