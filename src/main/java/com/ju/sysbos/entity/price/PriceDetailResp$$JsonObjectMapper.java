/*
 * Converts a PriceDetailResp to and from JSON through the Jackson streaming API, under the
 * LoganSquare JsonMapper contract. parse walks one JSON object token by token and hands each field
 * to parseField. parseField sets the matching public field and passes nested objects and list
 * elements to the mappers held in the static fields. serialize visits the same fields in the same
 * order, writing scalars itself and delegating nested values to those same mappers.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PriceDetailResp$$JsonObjectMapper extends JsonMapper<PriceDetailResp> {
  /**
   * Mappers for the seven nested types, looked up from LoganSquare once when this class
   * initialises. Every parseField and serialize call reuses them for nested objects and list
   * elements.
   */
  private static final JsonMapper<PriceDetailResp.UnionMediaInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_UNIONMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.UnionMediaInfo.class);
  private static final JsonMapper<PriceDetailResp.ActivityScript> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYSCRIPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.ActivityScript.class);
  private static final JsonMapper<PriceDetailResp.PriceInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.PriceInfo.class);
  private static final JsonMapper<PriceDetailResp.PlanInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PLANINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.PlanInfo.class);
  private static final JsonMapper<PriceDetailResp.GiftInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_GIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.GiftInfo.class);
  private static final JsonMapper<PriceDetailResp.ActivityInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.ActivityInfo.class);
  private static final JsonMapper<PriceDetailResp.DiscountInfo> COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceDetailResp.DiscountInfo.class);

  @Override public PriceDetailResp parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp instance = new PriceDetailResp();
    // A parser fresh from the factory has no current token yet, so it is advanced once. When an
    // enclosing mapper calls this mid-stream, the parser already sits on the value and this step
    // is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, gives null. skipChildren moves past
    // an array so the caller stays aligned, and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value
    // and parseField consumes it. The loop stops on this object's closing brace and leaves the
    // parser there.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips an object or array value that parseField left unread, such as an unknown field
      // or a list field whose value was an object. Without it, the next nextToken would read that
      // value's inner names as fields of this object. After a consumed value the parser is on a
      // scalar or end token, and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Names are matched exactly and case-sensitively. Unlisted names are ignored, and a name seen
   * twice keeps its last value.
   */
  @Override public void parseField(PriceDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // A list field is filled only from a JSON array; null, a scalar or an object sets it to
      // null. Each element goes through the nested mapper, which returns null for a non-object
      // element, so [{...}, null] gives two entries, the second null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PriceDetailResp.ActivityInfo> collection1 = new ArrayList<PriceDetailResp.ActivityInfo>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          PriceDetailResp.ActivityInfo item = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item);
        }
        instance.activityInfo = collection1;
      } else {
        instance.activityInfo = null;
      }
    } else if ("activityScripts".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PriceDetailResp.ActivityScript> collection2 = new ArrayList<PriceDetailResp.ActivityScript>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          PriceDetailResp.ActivityScript item = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYSCRIPT__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item);
        }
        instance.activityScripts = collection2;
      } else {
        instance.activityScripts = null;
      }
    } else if ("autoPayProduct".equals(fieldName)) {
      // With a null default, a JSON null or a structured value gives null, and other scalars give
      // their text, e.g. 12 becomes "12".
      String object = jsonParser.getValueAsString(null);
      instance.autoPayProduct = object;
    } else if ("couponFlag".equals(fieldName)) {
      // A JSON null or an unconvertible value reads as false; a non-zero number reads as true.
      boolean object = jsonParser.getValueAsBoolean();
      instance.couponFlag = object;
    } else if ("couponMsg".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.couponMsg = object;
    } else if ("discountInfo".equals(fieldName)) {
      // A JSON null makes the nested mapper return null, which clears any earlier value.
      PriceDetailResp.DiscountInfo object = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
      instance.discountInfo = object;
    } else if ("finalPrice".equals(fieldName)) {
      // getValueAsInt parses numeric strings and falls back to 0 for null or non-numeric input, so
      // "150" and 150 both store 150.
      int object = jsonParser.getValueAsInt();
      instance.finalPrice = object;
    } else if ("goodsSceneType".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.goodsSceneType = object;
    } else if ("isVip".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.isVip = object;
    } else if ("leftBackgroundUrl".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.leftBackgroundUrl = object;
    } else if ("planIdList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PriceDetailResp.PlanInfo> collection5 = new ArrayList<PriceDetailResp.PlanInfo>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          PriceDetailResp.PlanInfo item = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PLANINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item);
        }
        instance.planIdList = collection5;
      } else {
        instance.planIdList = null;
      }
    } else if ("priceInfo".equals(fieldName)) {
      PriceDetailResp.PriceInfo object = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
      instance.priceInfo = object;
    } else if ("unionMediaInfo".equals(fieldName)) {
      PriceDetailResp.UnionMediaInfo object = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_UNIONMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
      instance.unionMediaInfo = object;
    } else if ("userstatus".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.userstatus = object;
    } else if ("v7GiftInfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PriceDetailResp.GiftInfo> collection10 = new ArrayList<PriceDetailResp.GiftInfo>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          PriceDetailResp.GiftInfo item = COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_GIFTINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection10.add(item);
        }
        instance.v7GiftInfos = collection10;
      } else {
        instance.v7GiftInfos = null;
      }
    }
  }

  /**
   * Writes every non-null reference field and every primitive field, in the order parseField
   * checks them. With writeStartAndEnd false, the caller must open and close the enclosing object
   * itself.
   */
  @Override public void serialize(PriceDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out, while an empty list is written as []. Null elements are skipped, so
    // [a, null] is written as a one-element array.
    List<PriceDetailResp.ActivityInfo> lista = object.activityInfo;
    if (lista != null) {
      jsonGenerator.writeFieldName("activityInfo");
      jsonGenerator.writeStartArray();
      for (PriceDetailResp.ActivityInfo item1 : lista) {
        if (item1 != null) {
          // Nested values always get their own braces, hence true.
          COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<PriceDetailResp.ActivityScript> listb = object.activityScripts;
    if (listb != null) {
      jsonGenerator.writeFieldName("activityScripts");
      jsonGenerator.writeStartArray();
      for (PriceDetailResp.ActivityScript item2 : listb) {
        if (item2 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_ACTIVITYSCRIPT__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.autoPayProduct != null) {
      jsonGenerator.writeStringField("autoPayProduct", object.autoPayProduct);
    }
    // Primitive fields have no null state, so they are always written, including a default false
    // or 0.
    jsonGenerator.writeBooleanField("couponFlag", object.couponFlag);
    if (object.couponMsg != null) {
      jsonGenerator.writeStringField("couponMsg", object.couponMsg);
    }
    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("finalPrice", object.finalPrice);
    if (object.goodsSceneType != null) {
      jsonGenerator.writeStringField("goodsSceneType", object.goodsSceneType);
    }
    jsonGenerator.writeNumberField("isVip", object.isVip);
    if (object.leftBackgroundUrl != null) {
      jsonGenerator.writeStringField("leftBackgroundUrl", object.leftBackgroundUrl);
    }
    List<PriceDetailResp.PlanInfo> listc = object.planIdList;
    if (listc != null) {
      jsonGenerator.writeFieldName("planIdList");
      jsonGenerator.writeStartArray();
      for (PriceDetailResp.PlanInfo item5 : listc) {
        if (item5 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PLANINFO__JSONOBJECTMAPPER.serialize(item5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.unionMediaInfo != null) {
      jsonGenerator.writeFieldName("unionMediaInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_UNIONMEDIAINFO__JSONOBJECTMAPPER.serialize(object.unionMediaInfo, jsonGenerator, true);
    }
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    List<PriceDetailResp.GiftInfo> listd = object.v7GiftInfos;
    if (listd != null) {
      jsonGenerator.writeFieldName("v7GiftInfos");
      jsonGenerator.writeStartArray();
      for (PriceDetailResp.GiftInfo item10 : listd) {
        if (item10 != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_PRICEDETAILRESP_GIFTINFO__JSONOBJECTMAPPER.serialize(item10, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
