/*
 * Reads and writes one ResourceInfo object. parse steps through the object's fields, and
 * parseField matches four names, converting each token with Jackson's lenient getValueAs calls.
 * serialize writes the fields back in name order.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VideoUserRightsResp$ResourceInfo$$JsonObjectMapper extends JsonMapper<VideoUserRightsResp.ResourceInfo> {
  @Override
  public VideoUserRightsResp.ResourceInfo parse(JsonParser jsonParser) throws IOException {
    VideoUserRightsResp.ResourceInfo instance = new VideoUserRightsResp.ResourceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The VideoUserRightsResp mapper calls this once per array element; a JSON null element
    // returns null here.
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
  public void parseField(VideoUserRightsResp.ResourceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentId".equals(fieldName)) {
      // Null, an object or an array gives null; a number is returned as its text, so 42 becomes
      // "42".
      instance.contentId = jsonParser.getValueAsString(null);
    }
    else if ("contentType".equals(fieldName)) {
      // A non-numeric value gives 0, and a numeric string is converted, so "7" becomes 7.
      instance.contentType = jsonParser.getValueAsInt();
    }
    else if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsInt();
    }
    else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VideoUserRightsResp.ResourceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, but both int fields are always written, so an absent contentType
    // comes back as 0.
    if (object.contentId != null) {
      jsonGenerator.writeStringField("contentId", object.contentId);
    }
    jsonGenerator.writeNumberField("contentType", object.contentType);
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
