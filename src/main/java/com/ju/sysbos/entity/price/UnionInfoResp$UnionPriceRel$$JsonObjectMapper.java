/*
 * Converts UnionInfoResp.UnionPriceRel, one element of the unionPriceRelList array, to and from
 * JSON. parse runs the same key loop as the sibling mappers. parseField reads scalars directly and
 * sends discountInfo, priceInfo, unionMediaInfo and each planIdList entry to the typed mappers
 * held in static fields. It sends activityInfo and activityScripts to the mapper LoganSquare
 * supplies for Object, so those two keep whatever JSON shape arrives. serialize mirrors parsing
 * key by key, using the same mappers for the nested values.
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

public final class UnionInfoResp$UnionPriceRel$$JsonObjectMapper extends JsonMapper<UnionInfoResp.UnionPriceRel> {
  private static final JsonMapper<UnionInfoResp.UnionPriceRel.PlanId> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PLANID__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.UnionPriceRel.PlanId.class);
  private static final JsonMapper<UnionInfoResp.UnionPriceRel.UnionMediaInfo> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_UNIONMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.UnionPriceRel.UnionMediaInfo.class);
  private static final JsonMapper<UnionInfoResp.UnionPriceRel.DiscountInfo> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_DISCOUNTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.UnionPriceRel.DiscountInfo.class);
  private static final JsonMapper<UnionInfoResp.UnionPriceRel.PriceInfo> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PRICEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.UnionPriceRel.PriceInfo.class);
  /**
   * Mapper for plain Object values, used for the two fields whose JSON content has no fixed type
   * here. The value it returns depends on the incoming JSON.
   */
  private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);

  /**
   * A non-object value, such as a number inside unionPriceRelList, makes parse return null, and
   * the caller adds that null to its list.
   */
  @Override
  public UnionInfoResp.UnionPriceRel parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp.UnionPriceRel instance = new UnionInfoResp.UnionPriceRel();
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
      // Moves past any object or array value that parseField did not read, keeping the loop
      // aligned on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnionInfoResp.UnionPriceRel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityInfo".equals(fieldName)) {
      // activityInfo and activityScripts accept any JSON value, whether object, array or scalar,
      // because they go to the Object mapper instead of a typed one.
      instance.activityInfo = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
    } else if ("activityScripts".equals(fieldName)) {
      instance.activityScripts = COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser);
    } else if ("autoPayProduct".equals(fieldName)) {
      instance.autoPayProduct = jsonParser.getValueAsString(null);
    } else if ("couponFlag".equals(fieldName)) {
      // getValueAsBoolean yields true for JSON true, for a nonzero number and for the string
      // "true", and false for null and other values. So "couponFlag":1 becomes true.
      instance.couponFlag = jsonParser.getValueAsBoolean();
    } else if ("discountInfo".equals(fieldName)) {
      instance.discountInfo = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_DISCOUNTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("finalPrice".equals(fieldName)) {
      // finalPrice is an int here, whereas the amounts in UnionMediaInfo are long. Numeric strings
      // convert, and null gives 0.
      instance.finalPrice = jsonParser.getValueAsInt();
    } else if ("planIdList".equals(fieldName)) {
      // Only a JSON array builds planIdList; any other value sets it to null. Non-object entries
      // in the array become null elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnionInfoResp.UnionPriceRel.PlanId> collection = new ArrayList<UnionInfoResp.UnionPriceRel.PlanId>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnionInfoResp.UnionPriceRel.PlanId item;
          item = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PLANID__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.planIdList = collection;
      } else {
        instance.planIdList = null;
      }
    } else if ("priceInfo".equals(fieldName)) {
      instance.priceInfo = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PRICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unionMediaInfo".equals(fieldName)) {
      instance.unionMediaInfo = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_UNIONMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Object-valued and string fields are written only when non-null, while couponFlag and
   * finalPrice are always written. As a result, false and 0 appear even for keys the input lacked.
   */
  @Override
  public void serialize(UnionInfoResp.UnionPriceRel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.activityInfo != null) {
      jsonGenerator.writeFieldName("activityInfo");
      // Written through the Object mapper with writeStartAndEnd true, so the exact output depends
      // on that mapper and on the runtime type of the stored value.
      COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(object.activityInfo, jsonGenerator, true);
    }
    if (object.activityScripts != null) {
      jsonGenerator.writeFieldName("activityScripts");
      COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(object.activityScripts, jsonGenerator, true);
    }
    if (object.autoPayProduct != null) {
      jsonGenerator.writeStringField("autoPayProduct", object.autoPayProduct);
    }
    // couponFlag is always emitted and is false when it was never set.
    jsonGenerator.writeBooleanField("couponFlag", object.couponFlag);
    if (object.discountInfo != null) {
      jsonGenerator.writeFieldName("discountInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_DISCOUNTINFO__JSONOBJECTMAPPER.serialize(object.discountInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("finalPrice", object.finalPrice);

    List<UnionInfoResp.UnionPriceRel.PlanId> lservicetemp = object.planIdList;
    if (lservicetemp != null) {
      jsonGenerator.writeFieldName("planIdList");
      jsonGenerator.writeStartArray();
      for (UnionInfoResp.UnionPriceRel.PlanId lserviceElement : lservicetemp) {
        // Null elements, such as those produced from non-object array entries during parsing, are
        // not written.
        if (lserviceElement != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PLANID__JSONOBJECTMAPPER.serialize(lserviceElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.priceInfo != null) {
      jsonGenerator.writeFieldName("priceInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_PRICEINFO__JSONOBJECTMAPPER.serialize(object.priceInfo, jsonGenerator, true);
    }
    if (object.unionMediaInfo != null) {
      jsonGenerator.writeFieldName("unionMediaInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL_UNIONMEDIAINFO__JSONOBJECTMAPPER.serialize(object.unionMediaInfo, jsonGenerator, true);
    }
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
