/*
 * Maps BarrangeMobileData to and from JSON: a nested data object, handled by the BarrangeUrl
 * mapper, and an integer resultCode. parse checks that it sits on an object, then reads key by key
 * through parseField. serialize writes data only when it is present and always writes resultCode.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.member.entity.BarrangeMobileData.BarrangeUrl;

import java.io.IOException;

public final class BarrangeMobileData$$JsonObjectMapper extends JsonMapper<BarrangeMobileData> {
  /**
   * Looked up once, when the class loads, and reused for every nested data value.
   */
  private static final JsonMapper<BarrangeUrl> BARRANGEURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BarrangeUrl.class);

  @Override
  public BarrangeMobileData parse(JsonParser jsonParser) throws IOException {
    BarrangeMobileData instance = new BarrangeMobileData();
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
  public void parseField(BarrangeMobileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The parser already sits on the value token, so the nested mapper starts there. A JSON null
      // or non-object value leaves data null.
      instance.data = BARRANGEURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A value that cannot be converted to an int gives 0, the same as an unset field.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BarrangeMobileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      BARRANGEURL__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Always written, as 0 when never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
