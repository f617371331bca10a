/*
 * Reads and writes one NewsCategoryJson.MasterView, a flat object of int fields and three strings
 * with no nested mappers. parse positions on the object and then routes each key through
 * parseField. serialize writes every int field and writes navigationId, secondary_title and title
 * only when they are non-null. The from_re, is_display, is_newline and sequence_enabled values are
 * carried as plain ints read with getValueAsInt.
 */
package com.ju.vod.main.detail.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewsCategoryJson$MasterView$$JsonObjectMapper extends JsonMapper<NewsCategoryJson.MasterView> {
  @Override
  public NewsCategoryJson.MasterView parse(JsonParser jsonParser) throws IOException {
    NewsCategoryJson.MasterView instance = new NewsCategoryJson.MasterView();
    // Advances only when the parser has not started. Inside the outer masterViews loop it already
    // points at the element's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null element or one that is not an object gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // No field here consumes a structure, so this only skips object or array values. For
      // example, an array under height is read as 0 and is then skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewsCategoryJson.MasterView instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("from_re".equals(fieldName)) {
      // getValueAsInt reads JSON true as 1, false as 0 and a numeric string such as "3" as 3, so
      // these int fields accept several encodings.
      instance.mFromRe = jsonParser.getValueAsInt();
    } else if ("h_height".equals(fieldName)) {
      instance.mHHeight = jsonParser.getValueAsInt();
    } else if ("height".equals(fieldName)) {
      instance.mHeight = jsonParser.getValueAsInt();
    } else if ("index".equals(fieldName)) {
      instance.mIndex = jsonParser.getValueAsInt();
    } else if ("is_display".equals(fieldName)) {
      instance.mIsDisplay = jsonParser.getValueAsInt();
    } else if ("is_newline".equals(fieldName)) {
      instance.mIsNewline = jsonParser.getValueAsInt();
    } else if ("navigationId".equals(fieldName)) {
      instance.mNavigationId = jsonParser.getValueAsString(null);
    } else if ("secondary_title".equals(fieldName)) {
      instance.mSecondaryTitle = jsonParser.getValueAsString(null);
    } else if ("sequence_enabled".equals(fieldName)) {
      instance.mSequenceEnabled = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.mTitle = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.mTotal = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NewsCategoryJson.MasterView object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int keys missing from the input are written back as 0, so a parse followed by serialize adds
    // keys that were not there.
    jsonGenerator.writeNumberField("from_re", object.mFromRe);
    jsonGenerator.writeNumberField("h_height", object.mHHeight);
    jsonGenerator.writeNumberField("height", object.mHeight);
    jsonGenerator.writeNumberField("index", object.mIndex);
    jsonGenerator.writeNumberField("is_display", object.mIsDisplay);
    jsonGenerator.writeNumberField("is_newline", object.mIsNewline);
    if (object.mNavigationId != null) {
      jsonGenerator.writeStringField("navigationId", object.mNavigationId);
    }
    if (object.mSecondaryTitle != null) {
      jsonGenerator.writeStringField("secondary_title", object.mSecondaryTitle);
    }
    jsonGenerator.writeNumberField("sequence_enabled", object.mSequenceEnabled);
    if (object.mTitle != null) {
      jsonGenerator.writeStringField("title", object.mTitle);
    }
    jsonGenerator.writeNumberField("total", object.mTotal);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
