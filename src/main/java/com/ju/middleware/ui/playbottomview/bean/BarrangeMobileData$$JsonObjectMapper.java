/*
 * Maps the BarrangeMobileData envelope to and from JSON. It reads resultCode directly and hands
 * the nested data object to the BarrangeUrl mapper obtained from LoganSquare. parse uses the
 * shared key loop, which skips unknown keys together with any nested values.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BarrangeMobileData$$JsonObjectMapper extends JsonMapper<BarrangeMobileData> {

  private static final JsonMapper<BarrangeMobileData.BarrangeUrl> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(BarrangeMobileData.BarrangeUrl.class);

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
      // The nested parse returns null when data is JSON null or not an object, so instance.data
      // can be null even when the key is present.
      instance.data = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BarrangeMobileData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // data is written only when set, as a complete nested object with its own braces. resultCode
    // follows unconditionally and is 0 if never set.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_BARRANGEMOBILEDATA_BARRANGEURL__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
