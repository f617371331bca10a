/*
 * Holds the countdown data for one activity, made of a flag, three times and four texts, and
 * converts it to and from JSON with Jackson's streaming parser and generator. parse walks the
 * fields of one JSON object and passes each value to parseField, which fills the object through
 * its setters. serialize writes the same keys back in the same alphabetical order, leaving out
 * null strings.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActCountDownInfo$$JsonObjectMapper extends JsonMapper<ActCountDownInfo> {
  @Override
  public ActCountDownInfo parse(JsonParser jsonParser) throws IOException {
    ActCountDownInfo object = new ActCountDownInfo();
    // A fresh parser has no current token yet, so one step moves it onto the first token. A parser
    // that already sits on a value, as when an outer mapper calls this one for a nested field, is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, gives null. skipChildren
    // passes over an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one field name, moves onto its value and hands it to parseField. The
    // skipChildren that follows steps over any object or array value that parseField ignored, so
    // an unknown nested field cannot upset the loop.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(ActCountDownInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    // Names that match no branch are ignored. A string field becomes null when the value cannot be
    // read as text, and the numeric getters fall back to 0, so a JSON null actEndTime gives 0.
    if ("actAfterSwitchTxt".equals(fieldName)) {
      object.setActAfterSwitchTxt(jsonParser.getValueAsString(null));
    } else if ("actBeforeSwitchTxt".equals(fieldName)) {
      object.setActBeforeSwitchTxt(jsonParser.getValueAsString(null));
    } else if ("actEndTime".equals(fieldName)) {
      object.setActEndTime(jsonParser.getValueAsLong());
    } else if ("actEndTxt".equals(fieldName)) {
      object.setActEndTxt(jsonParser.getValueAsString(null));
    } else if ("actFlag".equals(fieldName)) {
      object.setActFlag(jsonParser.getValueAsInt());
    } else if ("actStartTime".equals(fieldName)) {
      object.setActStartTime(jsonParser.getValueAsLong());
    } else if ("actStartTxt".equals(fieldName)) {
      object.setActStartTxt(jsonParser.getValueAsString(null));
    } else if ("actSwitchTime".equals(fieldName)) {
      object.setActSwitchTime(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(ActCountDownInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, into an object the caller has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out entirely, while the four numeric fields are always written, so a
    // new instance produces only actEndTime, actFlag, actStartTime and actSwitchTime, each with
    // the value 0.
    if (object.getActAfterSwitchTxt() != null) {
      jsonGenerator.writeStringField("actAfterSwitchTxt", object.getActAfterSwitchTxt());
    }
    if (object.getActBeforeSwitchTxt() != null) {
      jsonGenerator.writeStringField("actBeforeSwitchTxt", object.getActBeforeSwitchTxt());
    }
    jsonGenerator.writeNumberField("actEndTime", object.getActEndTime());
    if (object.getActEndTxt() != null) {
      jsonGenerator.writeStringField("actEndTxt", object.getActEndTxt());
    }
    jsonGenerator.writeNumberField("actFlag", object.getActFlag());
    jsonGenerator.writeNumberField("actStartTime", object.getActStartTime());
    if (object.getActStartTxt() != null) {
      jsonGenerator.writeStringField("actStartTxt", object.getActStartTxt());
    }
    jsonGenerator.writeNumberField("actSwitchTime", object.getActSwitchTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
