/*
 * Reads and writes the nested search-log object of a LogInfo as JSON, working the same way as the
 * outer LogInfo mapper. parse steps through the fields and parseField stores each recognised one;
 * serialize writes them back and leaves out null strings. The outer mapper obtains this class
 * through LoganSquare for its searchExtendlog field.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogInfo$SearchExtendLog$$JsonObjectMapper extends JsonMapper<LogInfo.SearchExtendLog> {
  @Override
  public LogInfo.SearchExtendLog parse(JsonParser jsonParser) throws IOException {
    LogInfo.SearchExtendLog instance = new LogInfo.SearchExtendLog();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, returns null, which becomes a null searchExtendlog
    // in the outer record.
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
  public void parseField(LogInfo.SearchExtendLog instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mSceneProductCode".equals(fieldName)) {
      instance.mSceneProductCode=jsonParser.getValueAsString(null);
    } else if ("mSearchScene".equals(fieldName)) {
      instance.mSearchScene=jsonParser.getValueAsString(null);
    } else if ("mSeqIndex".equals(fieldName)) {
      // getValueAsInt converts a numeric string, so "4" becomes 4. A JSON null or text that is not
      // a number gives 0, and a missing field leaves the default 0.
      instance.mSeqIndex=(jsonParser.getValueAsInt());
    } else if ("mSequence".equals(fieldName)) {
      instance.mSequence=jsonParser.getValueAsString(null);
    } else if ("mSuggestwordIndex".equals(fieldName)) {
      instance.mSuggestwordIndex=jsonParser.getValueAsString(null);
    } else if ("subSearchTabIndex".equals(fieldName)) {
      instance.subSearchTabIndex=jsonParser.getValueAsString(null);
    } else if ("subSearchTabName".equals(fieldName)) {
      instance.subSearchTabName=jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LogInfo.SearchExtendLog object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mSceneProductCode != null) {
      jsonGenerator.writeStringField("mSceneProductCode", object.mSceneProductCode);
    }
    if (object.mSearchScene != null) {
      jsonGenerator.writeStringField("mSearchScene", object.mSearchScene);
    }
    // mSeqIndex is a primitive int, so it is written on every call, 0 included. A parsed copy of
    // the output therefore always has the same value.
    jsonGenerator.writeNumberField("mSeqIndex", object.mSeqIndex);
    if (object.mSequence != null) {
      jsonGenerator.writeStringField("mSequence", object.mSequence);
    }
    if (object.mSuggestwordIndex != null) {
      jsonGenerator.writeStringField("mSuggestwordIndex", object.mSuggestwordIndex);
    }
    if (object.subSearchTabIndex != null) {
      jsonGenerator.writeStringField("subSearchTabIndex", object.subSearchTabIndex);
    }
    if (object.subSearchTabName != null) {
      jsonGenerator.writeStringField("subSearchTabName", object.subSearchTabName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
