/*
 * Converts KgHistoryListParam.ThirdInfo to and from a flat JSON object of three fields through
 * LoganSquare over Jackson streaming. ThirdInfo has no parent mapper, so parseField ignores names
 * it does not know, and skipChildren in parse steps over their nested values.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class KgHistoryListParam$ThirdInfo$$JsonObjectMapper extends JsonMapper<KgHistoryListParam.ThirdInfo> {
  @Override
  public KgHistoryListParam.ThirdInfo parse(JsonParser jsonParser) throws IOException {
    KgHistoryListParam.ThirdInfo instance = new KgHistoryListParam.ThirdInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null.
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
  public void parseField(KgHistoryListParam.ThirdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bp".equals(fieldName)) {
      instance.bp = jsonParser.getValueAsString(null);
    } else if ("listType".equals(fieldName)) {
      // listType and sort read as 0 when absent or non-numeric, and numeric text such as "2"
      // parses to 2.
      instance.listType = jsonParser.getValueAsInt();
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KgHistoryListParam.ThirdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bp != null) {
      jsonGenerator.writeStringField("bp", object.bp);
    }

    // Both ints are always written, so new ThirdInfo("x") yields {"bp":"x","listType":0,"sort":0}.
    jsonGenerator.writeNumberField("listType", object.listType);
    jsonGenerator.writeNumberField("sort", object.sort);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
