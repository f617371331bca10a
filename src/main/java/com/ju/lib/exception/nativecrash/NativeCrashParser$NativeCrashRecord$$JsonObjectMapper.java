/*
 * Maps NativeCrashRecord to and from JSON for LoganSquare by streaming over Jackson tokens. parse
 * walks one object and hands each key to parseField, which fills only crashKey and crashTime and
 * ignores other keys. serialize writes the same two keys and adds the braces only when
 * writeStartAndEnd is set.
 */
package com.ju.lib.exception.nativecrash;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NativeCrashParser$NativeCrashRecord$$JsonObjectMapper extends JsonMapper<NativeCrashParser.NativeCrashRecord> { 

  @Override
  public NativeCrashParser.NativeCrashRecord parse(JsonParser jsonParser) throws IOException {
    NativeCrashParser.NativeCrashRecord instance = new NativeCrashParser.NativeCrashRecord();
    // A parser that has not been advanced yet has no current token, so it is moved once to reach
    // the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped as a whole and
    // gives null instead of a record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If an unknown key held an object or array, this moves past it so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NativeCrashParser.NativeCrashRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("crashKey".equals(fieldName)) {
      instance.crashKey = jsonParser.getValueAsString(null);
    }
    else if ("crashTime".equals(fieldName)) {
      instance.crashTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NativeCrashParser.NativeCrashRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output, so parsing that output leaves them null again.
    if (object.crashKey != null) {
      jsonGenerator.writeStringField("crashKey", object.crashKey);
    }
    if (object.crashTime != null) {
      jsonGenerator.writeStringField("crashTime", object.crashTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
