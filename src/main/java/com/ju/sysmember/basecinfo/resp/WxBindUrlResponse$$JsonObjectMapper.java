/*
 * Converts WxBindUrlResponse to and from JSON and hands the nested data object to the BindResult
 * mapper. parse walks the top-level keys while parseField fills resultCode and data, and serialize
 * writes data only when it is present, followed by resultCode.
 */
package com.ju.sysmember.basecinfo.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WxBindUrlResponse$$JsonObjectMapper extends JsonMapper<WxBindUrlResponse> {
  /**
   * Fetched once and shared for reading and writing every data object.
   */
  private static final JsonMapper<WxBindUrlResponse.BindResult> bindResultMapper = LoganSquare.mapperFor(WxBindUrlResponse.BindResult.class);

  @Override
  public WxBindUrlResponse parse(JsonParser jsonParser) throws IOException {
    WxBindUrlResponse instance = new WxBindUrlResponse();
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
      // Values of unknown keys are skipped whole, so the loop only ever stops on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WxBindUrlResponse instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    if ("data".equals(fieldName)) {
      // The parser is on the value here, so the nested mapper reads the whole object and stops on
      // its closing brace, and a data value that is not an object gives null.
      instance.data = bindResultMapper.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing resultCode leaves the field at the int default 0, which looks the same as an
      // explicit 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(WxBindUrlResponse object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data leaves the key out instead of writing a JSON null.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // Passing true lets the nested mapper write the braces of the data object.
      bindResultMapper.serialize(object.data, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
