/*
 * Maps BaseResponse fields to and from JSON. parseField fills the error object and result code,
 * and serialize writes them back, nesting the error through the shared ErrorInfo mapper.
 */
package com.ju.component.search.unified.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class BaseResponse$$JsonObjectMapper extends JsonMapper<BaseResponse> {
  private static final JsonMapper<ErrorInfo> ERROR_INFO_MAPPER = LoganSquare.mapperFor(ErrorInfo.class);

  @Override
  public BaseResponse parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(BaseResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    // Field names other than "error" and "resultCode" are ignored here.
    if ("error".equals(fieldName)) {
      object.error = ERROR_INFO_MAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      object.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false only the fields are written, so the caller must already have
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null error is omitted entirely, while resultCode is always written, as 0 when unset.
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      ERROR_INFO_MAPPER.serialize(object.error, jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
