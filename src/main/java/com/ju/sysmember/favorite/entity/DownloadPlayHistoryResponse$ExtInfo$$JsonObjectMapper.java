/*
 * Reads and writes the extInfo object of a play history response, whose only field is
 * totalDuration; any other field is skipped on read.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DownloadPlayHistoryResponse$ExtInfo$$JsonObjectMapper extends JsonMapper<DownloadPlayHistoryResponse.ExtInfo> {

  public DownloadPlayHistoryResponse.ExtInfo parse(JsonParser jsonParser) throws IOException {
    DownloadPlayHistoryResponse.ExtInfo instance = new DownloadPlayHistoryResponse.ExtInfo();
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

  public void parseField(DownloadPlayHistoryResponse.ExtInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("totalDuration".equals(fieldName)) {
      // A JSON null keeps totalDuration null, so it can be told apart from a real 0. Any other
      // token goes through getValueAsLong, which turns a value that is not a number, such as an
      // object, into 0.
      instance.totalDuration = (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : jsonParser.getValueAsLong();
    }
  }

  public void serialize(DownloadPlayHistoryResponse.ExtInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Left out when null, and an absent field parses back to null, so a missing duration comes
    // through a round trip unchanged.
    if (object.totalDuration != null) {
      jsonGenerator.writeNumberField("totalDuration", object.totalDuration);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
