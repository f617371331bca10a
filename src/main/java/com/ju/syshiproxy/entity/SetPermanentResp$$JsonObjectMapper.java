/*
 * Reads and writes SetPermanentResp as JSON through LoganSquare, passing the nested data object to
 * the DataBean mapper. Only the data field is kept; all other fields are skipped.
 */
package com.ju.syshiproxy.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SetPermanentResp$$JsonObjectMapper extends JsonMapper<SetPermanentResp> {
  /**
   * Fetched once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<SetPermanentResp.DataBean> dataBeanMapper = LoganSquare.mapperFor(SetPermanentResp.DataBean.class);

  public SetPermanentResp parse(JsonParser jsonParser) throws IOException {
    SetPermanentResp instance = new SetPermanentResp();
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

  public void parseField(SetPermanentResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The parser already sits on the value, so the nested parse starts there; a data value that
      // is not an object, such as null, leaves data null.
      instance.data = dataBeanMapper.parse(jsonParser);
    }
  }

  public void serialize(SetPermanentResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true makes the nested mapper write the braces that follow the field name.
      dataBeanMapper.serialize(object.data, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
