/*
 * Converts the signal ANR section between JSON and Trace_SignalAnr, an object of eight numeric and
 * two string settings. Only keys present in the input overwrite the object's initial values. A
 * partial object such as {"enable":1} therefore keeps every other setting at its class default,
 * for example checkErrorStateInterval 500 and dumpMaxTime 20000. serialize always writes the
 * numbers but writes the two strings only when they are non-null.
 */
package com.ju.juui.matrix.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApmAbilityConfig$Trace_SignalAnr$$JsonObjectMapper extends JsonMapper<ApmAbilityConfig.Trace_SignalAnr> {
  @Override
  public ApmAbilityConfig.Trace_SignalAnr parse(JsonParser jsonParser) throws IOException {
    ApmAbilityConfig.Trace_SignalAnr instance = new ApmAbilityConfig.Trace_SignalAnr();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApmAbilityConfig.Trace_SignalAnr instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("careThreadState".equals(fieldName)) {
      // getValueAsString(null) stores null for a JSON null, replacing the default state list.
      instance.careThreadState = jsonParser.getValueAsString(null);
    } else if ("checkErrorStateInterval".equals(fieldName)) {
      instance.checkErrorStateInterval = jsonParser.getValueAsInt();
    } else if ("delayReportTime".equals(fieldName)) {
      instance.delayReportTime = jsonParser.getValueAsInt();
    } else if ("dumpMaxTime".equals(fieldName)) {
      // dumpMaxTime is the one long field and is read with getValueAsLong, so values beyond the
      // int range, such as 3000000000, are kept.
      instance.dumpMaxTime = jsonParser.getValueAsLong();
    } else if ("enable".equals(fieldName)) {
      instance.enable = jsonParser.getValueAsInt();
    } else if ("repeatLimitTime".equals(fieldName)) {
      instance.repeatLimitTime = jsonParser.getValueAsInt();
    } else if ("reportUnConfirmed".equals(fieldName)) {
      instance.reportUnConfirmed = jsonParser.getValueAsInt();
    } else if ("supportAboveBuildVersion".equals(fieldName)) {
      instance.supportAboveBuildVersion = jsonParser.getValueAsInt();
    } else if ("trace".equals(fieldName)) {
      instance.trace = jsonParser.getValueAsInt();
    } else if ("uncareThreadState".equals(fieldName)) {
      // As with careThreadState, a JSON null clears the default list, while a missing key keeps
      // it.
      instance.uncareThreadState = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ApmAbilityConfig.Trace_SignalAnr object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null state string is left out of the output, and parsing that output refills it with the
    // DEFAULT_ constant, so null does not round-trip through JSON.
    if (object.careThreadState != null) {
      jsonGenerator.writeStringField("careThreadState", object.careThreadState);
    }
    // The eight numeric fields are always written, zeros included.
    jsonGenerator.writeNumberField("checkErrorStateInterval", object.checkErrorStateInterval);
    jsonGenerator.writeNumberField("delayReportTime", object.delayReportTime);
    jsonGenerator.writeNumberField("dumpMaxTime", object.dumpMaxTime);
    jsonGenerator.writeNumberField("enable", object.enable);
    jsonGenerator.writeNumberField("repeatLimitTime", object.repeatLimitTime);
    jsonGenerator.writeNumberField("reportUnConfirmed", object.reportUnConfirmed);
    jsonGenerator.writeNumberField("supportAboveBuildVersion", object.supportAboveBuildVersion);
    jsonGenerator.writeNumberField("trace", object.trace);
    if (object.uncareThreadState != null) {
      jsonGenerator.writeStringField("uncareThreadState", object.uncareThreadState);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
