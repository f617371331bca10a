/*
 * Reads and writes ErrorReportConfigBean.SensitiveBean, the element type of the fieldKey list, as
 * a JSON object with one "key" string.
 */
package com.ju.lib.networkext.errorreport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ErrorReportConfigBean$SensitiveBean$$JsonObjectMapper extends JsonMapper<ErrorReportConfigBean.SensitiveBean> {
  @Override
  public ErrorReportConfigBean.SensitiveBean parse(JsonParser jsonParser) throws IOException {
    ErrorReportConfigBean.SensitiveBean instance = new ErrorReportConfigBean.SensitiveBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null, so an element like "abc" inside fieldKey
    // becomes a null list entry.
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
  public void parseField(ErrorReportConfigBean.SensitiveBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Matching is exact, so a field named "Key" is skipped by the parse loop; a number value is
    // kept as its text.
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ErrorReportConfigBean.SensitiveBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null key is omitted, which gives {}.
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
