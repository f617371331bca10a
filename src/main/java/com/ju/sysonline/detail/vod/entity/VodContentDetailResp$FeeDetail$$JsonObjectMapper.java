/*
 * Converts a VodContentDetailResp.FeeDetail to and from JSON through LoganSquare's streaming
 * Jackson API. parse walks one JSON object key by key and hands each value to parseField, which
 * fills one of five known fields and ignores any other key. The nested activity, discount, price
 * and log objects are delegated to their own mappers. serialize writes the same five keys back and
 * leaves out any that are null, so a parse followed by a serialize drops unknown keys.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;

public final class VodContentDetailResp$FeeDetail$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.FeeDetail> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<VodContentDetailResp.FeeDetail.Discount> DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.FeeDetail.Discount.class);
  private static final JsonMapper<LogInfo> LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);
  private static final JsonMapper<VodContentDetailResp.FeeDetail.Price> PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.FeeDetail.Price.class);
  private static final JsonMapper<VodContentDetailResp.FeeDetail.ActivityInfo> ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(VodContentDetailResp.FeeDetail.ActivityInfo.class);

  /**
   * Returns null rather than an empty FeeDetail when the current value is not an object; a JSON
   * null or a number in place of the object yields null after that token is consumed.
   */
  @Override
  public VodContentDetailResp.FeeDetail parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.FeeDetail instance = new VodContentDetailResp.FeeDetail();
    // A fresh parser has no current token, so it is advanced once; a parser already on the value,
    // as when another mapper calls this one, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name and END_OBJECT ends the loop, so an empty object {} returns
    // a FeeDetail whose fields all keep their defaults.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for an unknown key such as "extra":
      // {...}, this skips to its end so the next nextToken lands on the following field name;
      // after a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.FeeDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // Anything other than an array, including JSON null or a single object, sets the list to
      // null; [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<VodContentDetailResp.FeeDetail.ActivityInfo> collection1 = new ArrayList<VodContentDetailResp.FeeDetail.ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          VodContentDetailResp.FeeDetail.ActivityInfo item1;

          // The element mapper returns null for a non-object element, so [{...}, null] yields a
          // two-item list whose second item is null.
          item1 = ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.activityInfo = collection1;
      } else {
        instance.activityInfo = null;
      }
    } else if ("buyedVipDisDesc".equals(fieldName)) {
      // A JSON null gives null, and a number gives its text form.
      instance.buyedVipDisDesc = jsonParser.getValueAsString(null);
    } else if ("discountInfo".equals(fieldName)) {
      instance.discountInfo = DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("priceInfo".equals(fieldName)) {
      instance.priceInfo = PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * With writeStartAndEnd false only the field entries are written, so a caller can place them
   * inside an object it has already opened and will close itself.
   */
  @Override
  public void serialize(VodContentDetailResp.FeeDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    ArrayList<VodContentDetailResp.FeeDetail.ActivityInfo> lista = object.activityInfo;
    if (lista != null) {
      jsonGenerator.writeFieldName("activityInfo");
      jsonGenerator.writeStartArray();

      for (VodContentDetailResp.FeeDetail.ActivityInfo element : lista) {
        // Null entries are dropped, so a list [a, null] is written as a one-element array and
        // reads back with one item.
        if (element != null) {
          ACTIVITYINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.buyedVipDisDesc != null) {
      jsonGenerator.writeStringField("buyedVipDisDesc", object.buyedVipDisDesc);
    }

    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }

    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }

    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
