/*
 * Converts NativeCrashConfigure to and from JSON as a LoganSquare JsonMapper over a streaming
 * Jackson parser and generator. parse walks the fields of one JSON object and hands each value to
 * parseField, which matches the key against the ten known names and writes the matching public
 * field. serialize writes those same ten keys back.
 */
package com.ju.lib.exception.nativecrash;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NativeCrashConfigure$$JsonObjectMapper extends JsonMapper<NativeCrashConfigure> {

  @Override
  public NativeCrashConfigure parse(JsonParser jsonParser) throws IOException {
    NativeCrashConfigure instance = new NativeCrashConfigure();
    // A fresh parser has no current token yet, so it is advanced once before checking that the
    // input starts an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare number, is skipped whole and yields
    // null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it; the skipChildren call
      // afterwards steps over a nested object or array value, so structured or unknown values do
      // not derail the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NativeCrashConfigure instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored, leaving the field at its Java
    // default of false, 0 or null.
    if ("delayReportTime".equals(fieldName)) {
      instance.delayReportTime = jsonParser.getValueAsInt();
    } else if ("dumpAllThreads".equals(fieldName)) {
      instance.dumpAllThreads = jsonParser.getValueAsBoolean();
    } else if ("dumpAllThreadsCountMax".equals(fieldName)) {
      instance.dumpAllThreadsCountMax = jsonParser.getValueAsInt();
    } else if ("dumpAllThreadsWhiteList".equals(fieldName)) {
    	instance.dumpAllThreadsWhiteList = jsonParser.getValueAsString(null);
    } else if ("dumpFds".equals(fieldName)) {
    	instance.dumpFds = jsonParser.getValueAsBoolean();
    } else if ("dumpMap".equals(fieldName)) {
      instance.dumpMap = jsonParser.getValueAsBoolean();
    } else if ("dumpNetworkInfo".equals(fieldName)) {
      instance.dumpNetworkInfo = jsonParser.getValueAsBoolean();
    } else if ("enable".equals(fieldName)) {
      instance.enable = jsonParser.getValueAsBoolean();
    } else if ("logcatMainLines".equals(fieldName)) {
      instance.logcatMainLines = jsonParser.getValueAsInt();
    } else if ("repeatLimitTime".equals(fieldName)) {
      instance.repeatLimitTime = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NativeCrashConfigure object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("delayReportTime", object.delayReportTime);
    jsonGenerator.writeBooleanField("dumpAllThreads", object.dumpAllThreads);
    jsonGenerator.writeNumberField("dumpAllThreadsCountMax", object.dumpAllThreadsCountMax);
    // The whitelist is the only reference field, so it is the only one left out when null; the
    // primitive fields are always written.
    if (object.dumpAllThreadsWhiteList != null) {
    	jsonGenerator.writeStringField("dumpAllThreadsWhiteList", object.dumpAllThreadsWhiteList);
    }
    jsonGenerator.writeBooleanField("dumpFds", object.dumpFds);
    jsonGenerator.writeBooleanField("dumpMap", object.dumpMap);
    jsonGenerator.writeBooleanField("dumpNetworkInfo", object.dumpNetworkInfo);
    jsonGenerator.writeBooleanField("enable", object.enable);
    jsonGenerator.writeNumberField("logcatMainLines", object.logcatMainLines);
    jsonGenerator.writeNumberField("repeatLimitTime", object.repeatLimitTime);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
