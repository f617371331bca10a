/*
 * Reads and writes one DataRaceCard.VipInfo JSON object holding two numbers, resourceType and
 * vipId. The DataRaceCard mapper uses it for each vipInfo element, and unknown keys are skipped.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataRaceCard$VipInfo$$JsonObjectMapper extends JsonMapper<DataRaceCard.VipInfo> {
  public DataRaceCard.VipInfo parse(JsonParser jsonParser) throws IOException {
    DataRaceCard.VipInfo instance = new DataRaceCard.VipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, which the caller adds to its list as a null entry.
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

  public void parseField(DataRaceCard.VipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resourceType".equals(fieldName)) {
      // Both fields are primitives, so a missing or unconvertible value reads as 0.
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsLong();
    }
  }

  public void serialize(DataRaceCard.VipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both numbers are always written, so a serialized VipInfo always carries both keys, even when
    // they are 0.
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
