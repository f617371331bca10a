/*
 * Maps ExchangeHistoryParam to and from JSON with LoganSquare. parseField reads three ints and two
 * strings and hands unknown keys to the BaseParam mapper. serialize writes the ints
 * unconditionally and the strings only when non-null, followed by the parent's fields. Because
 * parse starts from a new instance, a key absent from the JSON keeps its constructor default, such
 * as reportMsg staying "".
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class ExchangeHistoryParam$$JsonObjectMapper extends JsonMapper<ExchangeHistoryParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ExchangeHistoryParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ExchangeHistoryParam instance = new ExchangeHistoryParam();
    // A parser that has not been read yet has no current token, so it is moved to the first one
    // before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ExchangeHistoryParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // getValueAsInt turns a JSON null or non-numeric text into 0 and truncates decimals, so 2.9
    // becomes 2 and the string "5" becomes 5.
    if ("exchangeType".equals(fieldName)) {
      instance.exchangeType = jsonParser.getValueAsInt();
      return;
    }
    if ("pageNumber".equals(fieldName)) {
      instance.pageNumber = jsonParser.getValueAsInt();
      return;
    }
    if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
      return;
    }
    if ("reportMsg".equals(fieldName)) {
      instance.reportMsg = jsonParser.getValueAsString(null);
      return;
    }
    if ("targetCustomerId".equals(fieldName)) {
      instance.targetCustomerId = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ExchangeHistoryParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // An int has no null state, so all three are always written; an unset page number goes out as
    // "pageNumber":0, whereas reportMsg is written as "" unless set to null.
    jsonGenerator.writeNumberField("exchangeType", object.exchangeType);
    jsonGenerator.writeNumberField("pageNumber", object.pageNumber);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.reportMsg != null) {
      jsonGenerator.writeStringField("reportMsg", object.reportMsg);
    }
    if (object.targetCustomerId != null) {
      jsonGenerator.writeStringField("targetCustomerId", object.targetCustomerId);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
