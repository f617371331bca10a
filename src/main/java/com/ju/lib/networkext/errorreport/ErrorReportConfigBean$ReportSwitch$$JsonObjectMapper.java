/*
 * Reads and writes ErrorReportConfigBean.ReportSwitch as a JSON object holding two strings, type
 * and disconnectSwitch; any other field is skipped while parsing.
 */
package com.ju.lib.networkext.errorreport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ErrorReportConfigBean$ReportSwitch$$JsonObjectMapper extends JsonMapper<ErrorReportConfigBean.ReportSwitch> {
  @Override
  public ErrorReportConfigBean.ReportSwitch parse(JsonParser jsonParser) throws IOException {
    ErrorReportConfigBean.ReportSwitch instance = new ErrorReportConfigBean.ReportSwitch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as "reportSwitch": null, returns null, and
    // ErrorReportConfigBean.switchOn() treats a null switch as off.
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
  public void parseField(ErrorReportConfigBean.ReportSwitch instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Both values go through getValueAsString(null), so a JSON boolean true is stored as the text
    // "true", which does not equal the "on" that disconnectSwitchOn() looks for.
    if ("disconnectSwitch".equals(fieldName)) {
      instance.disconnectSwitch = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ErrorReportConfigBean.ReportSwitch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when it is non-null, so a switch with both fields null is written
    // as {}.
    if (object.disconnectSwitch != null) {
      jsonGenerator.writeStringField("disconnectSwitch", object.disconnectSwitch);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
