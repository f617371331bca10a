/*
 * Converts SeasonInfo to and from JSON for the LoganSquare library, using a Jackson streaming
 * parser and generator. parse checks that the input starts an object, then hands each key's value
 * to parseField, which fills the three known fields and ignores every other key. serialize writes
 * the same keys back out.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SeasonInfo$$JsonObjectMapper extends JsonMapper<SeasonInfo> {
  @Override
  public SeasonInfo parse(JsonParser jsonParser) throws IOException {
    SeasonInfo instance = new SeasonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a value, such as an unknown key like "extra": {"a": 1}, this
      // skips its nested contents so the loop stays on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SeasonInfo instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("focusFlag".equals(fieldName)) {
      instance.focusFlag = jsonParser.getValueAsBoolean();
    } else if ("seasonId".equals(fieldName)) {
      instance.seasonId = jsonParser.getValueAsInt();
    } else if ("seasonName".equals(fieldName)) {
      instance.seasonName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SeasonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeBooleanField("focusFlag", object.focusFlag);
    jsonGenerator.writeNumberField("seasonId", object.seasonId);
    // A null name is left out of the output, so parsing that output leaves seasonName null again.
    if (object.seasonName != null) {
      jsonGenerator.writeStringField("seasonName", object.seasonName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
