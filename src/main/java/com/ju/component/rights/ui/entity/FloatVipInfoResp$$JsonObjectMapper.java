/*
 * Converts FloatVipInfoResp to and from JSON with the LoganSquare streaming API. parse requires an
 * opening object and passes each key, with the parser on its value, to parseField, then skips any
 * nested content that call did not consume. parseField copies string and int fields directly,
 * builds the pay platform and plan id lists one element at a time, and hands the price object to a
 * nested mapper. serialize writes the same keys back, leaving out null strings, lists and objects
 * but always writing the six int fields. The three nested mappers are looked up once when the
 * class loads and shared by every call.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FloatVipInfoResp$$JsonObjectMapper extends JsonMapper<FloatVipInfoResp> {
  private static final JsonMapper<V2PackageResponse.GoodsPrice> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.GoodsPrice.class);
  private static final JsonMapper<V2PackageResponse.PayPlatformInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PayPlatformInfo.class);
  private static final JsonMapper<V2PackageResponse.PlanId> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER = LoganSquare.mapperFor(V2PackageResponse.PlanId.class);

  @Override
  public FloatVipInfoResp parse(JsonParser jsonParser) throws IOException {
    FloatVipInfoResp object = new FloatVipInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A value that is not an object, such as null, a scalar or an array, returns null.
      // skipChildren moves past an array so the caller's parser stays aligned.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the rest of any object or array value left unread. For example, an unknown key such
      // as "extra": {"a":1} is passed over whole, so its inner key "a" is never read as a field of
      // this response.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(FloatVipInfoResp object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("autoPayProduct".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null and for object or array values, and
      // turns numbers and booleans into their text.
      object.autoPayProduct = jsonParser.getValueAsString(null);
    } else if ("msg".equals(fieldName)) {
      object.msg = jsonParser.getValueAsString(null);
    } else if ("payPlatformInfoList".equals(fieldName)) {
      // Only a JSON array builds a list. A null or any other value stores null, while [] gives an
      // empty list. A missing key leaves the field at its default of null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<V2PackageResponse.PayPlatformInfo> collection1 = new ArrayList<V2PackageResponse.PayPlatformInfo>();
        // The element mapper reads up to its own END_OBJECT, so the next nextToken lands on the
        // following element or on END_ARRAY. A null or non-object element parses to null and is
        // still added, so the list can hold null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.PayPlatformInfo instance1;
          instance1 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(instance1);
        }
        object.payPlatformInfoList = collection1;
      } else {
        object.payPlatformInfoList = null;
      }
    } else if ("planId".equals(fieldName)) {
      object.planId = jsonParser.getValueAsString(null);
    } else if ("planIdList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<V2PackageResponse.PlanId> collection2 = new ArrayList<V2PackageResponse.PlanId>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          V2PackageResponse.PlanId instance2;
          instance2 = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(instance2);
        }
        object.planIdList = collection2;
      } else {
        object.planIdList = null;
      }
    } else if ("priceRelInfo".equals(fieldName)) {
      // A non-object value here stores null.
      object.priceRelInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      object.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // getValueAsInt gives 0 for null or non-numeric values, so an explicit null, bad text and a
      // missing key all end up as 0.
      object.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      object.resourceType = jsonParser.getValueAsInt();
    } else if ("resultCode".equals(fieldName)) {
      object.resultCode = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    } else if ("tvMultiSettings".equals(fieldName)) {
      object.tvMultiSettings = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      object.venderId = jsonParser.getValueAsInt();
    } else if ("vipCode".equals(fieldName)) {
      object.vipCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(FloatVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.autoPayProduct != null) {
      jsonGenerator.writeStringField("autoPayProduct", object.autoPayProduct);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Null entries in the list are dropped on output. For example, a list read from [{...}, null]
    // holds two entries but is written as [{...}].
    List<V2PackageResponse.PayPlatformInfo> list1 = object.payPlatformInfoList;
    if (list1 != null) {
      jsonGenerator.writeFieldName("payPlatformInfoList");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.PayPlatformInfo element : list1) {
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PAYPLATFORMINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.planId != null) {
      jsonGenerator.writeStringField("planId", object.planId);
    }
    List<V2PackageResponse.PlanId> list2 = object.planIdList;
    if (list2 != null) {
      jsonGenerator.writeFieldName("planIdList");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.PlanId element : list2) {
        if (element != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_PLANID__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.priceRelInfo != null) {
      jsonGenerator.writeFieldName("priceRelInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.serialize(object.priceRelInfo, jsonGenerator, true);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // The int fields have no null state, so they are always written, and fields absent from the
    // input come back out as 0.
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.tvMultiSettings != null) {
      jsonGenerator.writeStringField("tvMultiSettings", object.tvMultiSettings);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    jsonGenerator.writeNumberField("vipCode", object.vipCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
