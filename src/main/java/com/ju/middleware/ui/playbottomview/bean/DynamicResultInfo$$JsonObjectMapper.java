/*
 * Converts DynamicResultInfo to and from JSON by reading and writing its public fields directly.
 * parse walks the top-level object and passes each field to parseField, which hands the
 * dynamicInfo object to the shared DynamicInfo mapper and reads resultCode as an int. serialize
 * writes the same two fields back.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicResultInfo$$JsonObjectMapper extends JsonMapper<DynamicResultInfo> {
  /**
   * Resolved once at class load and reused for every nested dynamicInfo.
   */
  private static final JsonMapper<DynamicResultInfo.DynamicInfo> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicResultInfo.DynamicInfo.class);

  @Override
  public DynamicResultInfo parse(JsonParser jsonParser) throws IOException {
    DynamicResultInfo instance = new DynamicResultInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the object or array value of any field parseField ignores, so the loop's next
      // token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicResultInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dynamicInfo".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, such as JSON null, so
      // dynamicInfo ends up null then.
      instance.dynamicInfo = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DynamicResultInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // dynamicInfo is left out when null, while resultCode is always written, 0 included.
    if (object.dynamicInfo != null) {
      jsonGenerator.writeFieldName("dynamicInfo");
      COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO__JSONOBJECTMAPPER.serialize(object.dynamicInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
