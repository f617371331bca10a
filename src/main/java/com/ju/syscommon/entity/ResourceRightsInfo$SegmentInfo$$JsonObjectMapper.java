/*
 * Reads and writes a SegmentInfo as a JSON object with two integer keys, rangeFrom and rangeTo,
 * using the same token walk as the other mappers.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResourceRightsInfo$SegmentInfo$$JsonObjectMapper extends JsonMapper<ResourceRightsInfo.SegmentInfo> {

  @Override
  public ResourceRightsInfo.SegmentInfo parse(JsonParser jsonParser) throws IOException {
    ResourceRightsInfo.SegmentInfo modelObject = new ResourceRightsInfo.SegmentInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Called per array element by the ResourceInfo mapper. A null element makes this return null,
    // and the element is stored as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(modelObject, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelObject;
  }

  @Override
  public void parseField(ResourceRightsInfo.SegmentInfo modelObject, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rangeFrom".equals(fieldName)) {
      // Nothing ties the two bounds together: {"rangeFrom":9,"rangeTo":3} is stored as is. A
      // non-numeric bound becomes 0, and a missing one stays 0.
      modelObject.rangeFrom = jsonParser.getValueAsInt();
    } else if ("rangeTo".equals(fieldName)) {
      modelObject.rangeTo = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ResourceRightsInfo.SegmentInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both bounds are always written, so a round trip turns a missing bound into an explicit 0.
    jsonGenerator.writeNumberField("rangeFrom", object.rangeFrom);
    jsonGenerator.writeNumberField("rangeTo", object.rangeTo);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
