/*
 * Converts BarrangeMobileData to and from JSON with the LoganSquare and Jackson streaming API.
 * parse walks the fields of one object and hands each to parseField, which fills the new instance.
 * The nested "data" object goes to the mapper for BarrangeUrl. serialize writes the fields back
 * and leaves out a null "data".
 */
package com.ju.vod.common.detail;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BarrangeMobileData$$JsonObjectMapper extends JsonMapper<BarrangeMobileData> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<BarrangeMobileData.BarrangeUrl> BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BarrangeMobileData.BarrangeUrl.class);

  @Override
  public BarrangeMobileData parse(JsonParser jsonParser) throws IOException {
    BarrangeMobileData instance = new BarrangeMobileData();
    // A fresh parser has no current token yet, so one is read first; a parser already at the
    // object start is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a field parseField did not handle, the parser still sits on the value's start token,
      // and skipChildren passes over the whole object or array; on a scalar or a fully parsed
      // value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BarrangeMobileData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // A missing "resultCode" leaves the int at its default of 0.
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
      BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Written even when it is 0, unlike "data", which is omitted when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
