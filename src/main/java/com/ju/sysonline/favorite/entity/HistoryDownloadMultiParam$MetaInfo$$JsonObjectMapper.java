/*
 * Reads and writes the HistoryDownloadMultiParam.MetaInfo object, whose two fields pageSize and
 * startRow are both kept as strings. parse checks that the value is an object and feeds each field
 * to parseField. serialize writes only the non-null values.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HistoryDownloadMultiParam$MetaInfo$$JsonObjectMapper extends JsonMapper<HistoryDownloadMultiParam.MetaInfo> {
  @Override
  public HistoryDownloadMultiParam.MetaInfo parse(JsonParser jsonParser) throws IOException {
    HistoryDownloadMultiParam.MetaInfo instance = new HistoryDownloadMultiParam.MetaInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null, which leaves the parent's metaInfo null.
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
  public void parseField(HistoryDownloadMultiParam.MetaInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric value such as 20 is stored as the text "20"; unknown names are ignored.
    if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("startRow".equals(fieldName)) {
      instance.startRow = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HistoryDownloadMultiParam.MetaInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field writes no key at all, so an empty MetaInfo is written as {}.
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.startRow != null) {
      jsonGenerator.writeStringField("startRow", object.startRow);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
