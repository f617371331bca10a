/*
 * Maps the three string values of a DataMVodInfo between JSON and the object, going through its
 * getters and setters because the fields are private. parse uses the same guarded object walk as
 * the other mappers and returns null for input that is not an object. serialize writes each key
 * only when its value is non-null.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataMVodInfo$$JsonObjectMapper extends JsonMapper<DataMVodInfo> {
  @Override
  public DataMVodInfo parse(JsonParser jsonParser) throws IOException {
    DataMVodInfo instance = new DataMVodInfo();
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
      // Skips a nested object or array given for any key, including the three known ones, since
      // getValueAsString returns null for such values without consuming them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMVodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filters".equals(fieldName)) {
      // A JSON null or a nested structure stores null, which serialize then omits, so that key
      // disappears on a round trip; a number is kept as its text.
      instance.setFilters(jsonParser.getValueAsString(null));
    }
    else if ("thirdChannelId".equals(fieldName)) {
      instance.setThirdChannelId(jsonParser.getValueAsString(null));
    }
    else if ("thirdTvChannelId".equals(fieldName)) {
      instance.setThirdTvChannelId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataMVodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFilters() != null) {
      jsonGenerator.writeStringField("filters", object.getFilters());
    }
    if (object.getThirdChannelId() != null) {
      jsonGenerator.writeStringField("thirdChannelId", object.getThirdChannelId());
    }
    if (object.getThirdTvChannelId() != null) {
      jsonGenerator.writeStringField("thirdTvChannelId", object.getThirdTvChannelId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
