/*
 * Maps DataShortMedia to and from a JSON object with two long ids and four string fields. parse
 * checks for an opening brace and feeds each key's value to parseField, which calls the matching
 * setter and ignores unknown keys. serialize writes through the getters and can add the outer
 * braces.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataShortMedia$$JsonObjectMapper extends JsonMapper<DataShortMedia> {
  @Override
  public DataShortMedia parse(JsonParser jsonParser) throws IOException {
    DataShortMedia instance = new DataShortMedia();
    // Moves a fresh parser onto its first token. A parser already positioned on a nested value is
    // left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null, after skipping whatever array it started.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past an unread nested value so the next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataShortMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("focusPic".equals(fieldName)) {
      instance.setFocusPic(jsonParser.getValueAsString(null));
      return;
    }
    if ("frontPic".equals(fieldName)) {
      instance.setFrontPic(jsonParser.getValueAsString(null));
      return;
    }
    if ("frontPicSmall".equals(fieldName)) {
      instance.setFrontPicSmall(jsonParser.getValueAsString(null));
      return;
    }
    if ("shortMediaId".equals(fieldName)) {
      // getValueAsLong yields 0 for JSON null or for a value that cannot be read as a number, the
      // same as a missing key.
      instance.setShortMediaId(jsonParser.getValueAsLong());
      return;
    }
    if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
      return;
    }
    if ("videoId".equals(fieldName)) {
      instance.setVideoId(jsonParser.getValueAsLong());
      return;
    }
  }

  @Override
  public void serialize(DataShortMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields that are null are left out of the output.
    if (object.getFocusPic() != null) {
      jsonGenerator.writeStringField("focusPic", object.getFocusPic());
    }
    if (object.getFrontPic() != null) {
      jsonGenerator.writeStringField("frontPic", object.getFrontPic());
    }
    if (object.getFrontPicSmall() != null) {
      jsonGenerator.writeStringField("frontPicSmall", object.getFrontPicSmall());
    }
    // The ids are primitives and are always written, so 0 appears for any id the source never had.
    jsonGenerator.writeNumberField("shortMediaId", object.getShortMediaId());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("videoId", object.getVideoId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
