/*
 * Reads and writes a single ExpiredInfo as JSON, using the same token walk as the enclosing
 * mapper. parse returns null for anything but an object, picks out pStatus and productCode, and
 * skips every other key.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResourceRightsInfo$ExpiredInfo$$JsonObjectMapper extends JsonMapper<ResourceRightsInfo.ExpiredInfo> {

  @Override
  public ResourceRightsInfo.ExpiredInfo parse(JsonParser jsonParser) throws IOException {
    ResourceRightsInfo.ExpiredInfo modelObject = new ResourceRightsInfo.ExpiredInfo();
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
      parseField(modelObject, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return modelObject;
  }

  @Override
  public void parseField(ResourceRightsInfo.ExpiredInfo modelObject, String fieldName, JsonParser jsonParser) throws IOException {
    // pStatus becomes 0 when the value is null or not numeric. productCode keeps numbers in text
    // form through getValueAsString and stays null for null, objects or arrays.
    if ("pStatus".equals(fieldName)) {
      modelObject.pStatus = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      modelObject.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ResourceRightsInfo.ExpiredInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("pStatus", object.pStatus);
    // A null productCode is omitted rather than written as JSON null, so parsing the output leaves
    // it null again, while pStatus always appears.
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
