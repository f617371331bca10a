/*
 * Maps ResourceInfo to and from JSON. Each of the four fields is read directly from the current
 * token, and names outside them are ignored. String fields are written only when they are
 * non-null. The two numeric fields are written every time.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AdRewardUserRightsResp$ResourceInfo$$JsonObjectMapper extends JsonMapper<AdRewardUserRightsResp.ResourceInfo> {
  public AdRewardUserRightsResp.ResourceInfo parse(JsonParser jsonParser) throws IOException {
    AdRewardUserRightsResp.ResourceInfo instance = new AdRewardUserRightsResp.ResourceInfo();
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

  public void parseField(AdRewardUserRightsResp.ResourceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // getValueAsLong falls back to 0 when the value is null or cannot be read as a number.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // resourceType follows the same rule and falls back to 0.
      instance.resourceType = jsonParser.getValueAsInt();
    }
  }

  public void serialize(AdRewardUserRightsResp.ResourceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so endTime and resourceType appear in every output,
    // even as 0.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
