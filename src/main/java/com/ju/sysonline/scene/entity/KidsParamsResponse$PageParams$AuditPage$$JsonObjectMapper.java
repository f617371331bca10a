/*
 * Reads and writes an AuditPage, whose three values are numbers, as a JSON object through Jackson
 * tokens. parse reads keys until the closing brace and hands each value to parseField; serialize
 * writes all three keys every time.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$AuditPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.AuditPage> {

  @Override
  public KidsParamsResponse.PageParams.AuditPage parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.AuditPage instance = new KidsParamsResponse.PageParams.AuditPage();
    // Steps to the first token only if the parser has not started.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input, including empty input, produces null.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();

      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array so that it is not read as more keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.AuditPage instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("auditSwitch".equals(fieldName)) {
      // getValueAsInt gives 0 for null, non-numeric text or nested values and truncates decimals,
      // e.g. 2.9 becomes 2; numeric text such as "5" becomes 5.
      instance.auditSwitch = jsonParser.getValueAsInt();
    } else if ("auditTime".equals(fieldName)) {
      instance.auditTime = jsonParser.getValueAsInt();
    } else if ("auditTimeByMan".equals(fieldName)) {
      instance.auditTimeByMan = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.AuditPage object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // There is no presence check: each key is written even when its value is 0.
    jsonGenerator.writeNumberField("auditSwitch", object.auditSwitch);
    jsonGenerator.writeNumberField("auditTime", object.auditTime);
    jsonGenerator.writeNumberField("auditTimeByMan", object.auditTimeByMan);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
