/*
 * Reads a JSON object into a NativeCrashSwitch of ten settings, all stored as strings, and writes
 * it back. parse handles the start position and the member loop, parseField matches each name
 * against the ten keys, and serialize writes every setting that is non-null. Every setting is read
 * with getValueAsString, so a numeric or boolean value such as 5000 or true is stored as "5000" or
 * "true". It is written back as a JSON string, not as a number or a boolean.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$NativeCrashSwitch$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.NativeCrashSwitch> {
  

  @Override
  public KidsParamsResponse.PageParamsFV.NativeCrashSwitch parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.NativeCrashSwitch instance = new KidsParamsResponse.PageParamsFV.NativeCrashSwitch();
    // This lets the same method serve a parser that has not been started yet and one that is
    // already partway through an enclosing object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A top-level array such as [{...}] is consumed whole by skipChildren and gives null, and
      // the objects inside it are never read.
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on the END_OBJECT that matches this object's START_OBJECT, because each value
    // is fully consumed before the next pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This keeps the loop aligned on keys. Any object or array value, known or unknown, is
      // stepped over here, so its inner tokens are never read as members of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.NativeCrashSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("delayReportTime".equals(fieldName)) {
      instance.delayReportTime = jsonParser.getValueAsString(null);
    } else if ("dumpAllThreads".equals(fieldName)) {
      instance.dumpAllThreads = jsonParser.getValueAsString(null);
    } else if ("dumpAllThreadsCountMax".equals(fieldName)) {
      instance.dumpAllThreadsCountMax = jsonParser.getValueAsString(null);
    } else if ("dumpAllThreadsWhiteList".equals(fieldName)) {
      // The whitelist is read as a single scalar. An array value such as ["a","b"] leaves the
      // field null, and the loop skips the array.
      instance.dumpAllThreadsWhiteList = jsonParser.getValueAsString(null);
    } else if ("dumpFds".equals(fieldName)) {
      instance.dumpFds = jsonParser.getValueAsString(null);
    } else if ("dumpMap".equals(fieldName)) {
      instance.dumpMap = jsonParser.getValueAsString(null);
    } else if ("dumpNetworkInfo".equals(fieldName)) {
      instance.dumpNetworkInfo = jsonParser.getValueAsString(null);
    } else if ("enable".equals(fieldName)) {
      // The enable setting is also stored as text. {"enable": true} stores "true" and {"enable":
      // 1} stores "1", and these are different strings.
      instance.enable = jsonParser.getValueAsString(null);
    } else if ("logcatMainLines".equals(fieldName)) {
      instance.logcatMainLines = jsonParser.getValueAsString(null);
    } else if ("repeatLimitTime".equals(fieldName)) {
      instance.repeatLimitTime = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.NativeCrashSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null settings are written. If every field is null, the result is {} when
    // writeStartAndEnd is true, and nothing at all when it is false.
    if (object.delayReportTime != null) {
      jsonGenerator.writeStringField("delayReportTime", object.delayReportTime);
    }
    if (object.dumpAllThreads != null) {
      jsonGenerator.writeStringField("dumpAllThreads", object.dumpAllThreads);
    }
    if (object.dumpAllThreadsCountMax != null) {
      jsonGenerator.writeStringField("dumpAllThreadsCountMax", object.dumpAllThreadsCountMax);
    }
    if (object.dumpAllThreadsWhiteList != null) {
      jsonGenerator.writeStringField("dumpAllThreadsWhiteList", object.dumpAllThreadsWhiteList);
    }
    if (object.dumpFds != null) {
      jsonGenerator.writeStringField("dumpFds", object.dumpFds);
    }
    if (object.dumpMap != null) {
      jsonGenerator.writeStringField("dumpMap", object.dumpMap);
    }
    if (object.dumpNetworkInfo != null) {
      jsonGenerator.writeStringField("dumpNetworkInfo", object.dumpNetworkInfo);
    }
    if (object.enable != null) {
      jsonGenerator.writeStringField("enable", object.enable);
    }
    if (object.logcatMainLines != null) {
      jsonGenerator.writeStringField("logcatMainLines", object.logcatMainLines);
    }
    if (object.repeatLimitTime != null) {
      jsonGenerator.writeStringField("repeatLimitTime", object.repeatLimitTime);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
