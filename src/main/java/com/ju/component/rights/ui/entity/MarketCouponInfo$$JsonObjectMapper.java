/*
 * Converts the top-level coupon response between JSON and MarketCouponInfo using LoganSquare's
 * mapper base class over the Jackson streaming API. parse walks the object's keys and hands each
 * value to parseField, which passes the info object and each element of the data array to the two
 * nested mappers held in static fields. serialize mirrors this, writing data and info through the
 * same mappers and resultCode last.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.rights.ui.entity.MarketCouponInfo.DataInfo;
import com.ju.component.rights.ui.entity.MarketCouponInfo.MarketInfo;

import java.io.IOException;

public final class MarketCouponInfo$$JsonObjectMapper extends JsonMapper<MarketCouponInfo> {
  /**
   * Looked up once when the class loads and shared by parse and serialize; the DataInfo mapper
   * handles every element of the data list.
   */
  private static final JsonMapper<DataInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_DATAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataInfo.class);
  private static final JsonMapper<MarketInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_MARKETINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MarketInfo.class);

  @Override
  public MarketCouponInfo parse(JsonParser jsonParser) throws IOException {
    MarketCouponInfo instance = new MarketCouponInfo();
    // A parser that has not been advanced has no current token, so it steps onto the first one; a
    // parser already positioned by an enclosing mapper stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object yields null, e.g. a JSON null or an array; skipChildren
    // moves past an array so the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an unread object or array, such as an
      // unknown key "extra": {...}, this skips to its matching end; after a fully consumed value
      // it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MarketCouponInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Any non-array value, null included, clears data. Each element goes through DataInfo's
      // parse, so a non-object element adds a null entry: [{...}, 5] gives a list of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataInfo> collection6 = new java.util.ArrayList<DataInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataInfo item6 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_DATAINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(item6);
        }
        instance.data = (java.util.List<DataInfo>) collection6;
      } else {
        instance.data = null;
      }
    } else if ("info".equals(fieldName)) {
      instance.info = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_MARKETINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "200" into 200 and yields 0 for values it
      // cannot convert; a missing key leaves the field's default of -1.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MarketCouponInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DataInfo> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (DataInfo element : lslocaldata) {
        // Null entries are dropped, so a list [a, null] is written as a one-element array.
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_DATAINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.info != null) {
      jsonGenerator.writeFieldName("info");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MARKETCOUPONINFO_MARKETINFO__JSONOBJECTMAPPER.serialize(object.info, jsonGenerator, true);
    }
    // Always written, even when it still holds -1 because the input had no resultCode.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
