/*
 * Maps a NativeCrashStartupRecord to and from JSON on the Jackson streaming API, in the form the
 * LoganSquare JsonMapper base class expects. parse walks one JSON object field by field and hands
 * each name and value to parseField, which sets one of the three record fields and ignores any
 * other name. serialize writes those same three fields back, so a file it writes reads back into
 * the same values.
 */
package com.ju.lib.exception.nativecrash;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NativeCrashStartupHandler$NativeCrashStartupRecord$$JsonObjectMapper extends JsonMapper<NativeCrashStartupHandler.NativeCrashStartupRecord> {
  @Override
  public NativeCrashStartupHandler.NativeCrashStartupRecord parse(JsonParser jsonParser) throws IOException {
    NativeCrashStartupHandler.NativeCrashStartupRecord instance = new NativeCrashStartupHandler.NativeCrashStartupRecord();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on the object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare value, is skipped as a whole and
    // yields null rather than an empty record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value just read is an object or array, its whole body is skipped, so an unknown
      // nested field is passed over and the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NativeCrashStartupHandler.NativeCrashStartupRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mainProcessId".equals(fieldName)) {
      instance.mainProcessId = jsonParser.getValueAsString(null);
    } else if ("startupCrashCount".equals(fieldName)) {
      instance.startupCrashCount = jsonParser.getValueAsInt();
    } else if ("startupCrashPids".equals(fieldName)) {
      instance.startupCrashPids = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NativeCrashStartupHandler.NativeCrashStartupRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as null, while the count is always written, 0
    // included; with writeStartAndEnd false only the fields are written, for a caller that wraps
    // them in its own object.
    if (object.mainProcessId != null) {
      jsonGenerator.writeStringField("mainProcessId", object.mainProcessId);
    }
    jsonGenerator.writeNumberField("startupCrashCount", object.startupCrashCount);
    if (object.startupCrashPids != null) {
      jsonGenerator.writeStringField("startupCrashPids", object.startupCrashPids);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
