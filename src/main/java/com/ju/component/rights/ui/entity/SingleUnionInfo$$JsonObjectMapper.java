/*
 * Converts SingleUnionInfo to and from JSON using LoganSquare's mapper base class over Jackson's
 * streaming parser and generator. parse checks that the parser sits on an object and then walks
 * its fields in order, handing each value to parseField, which fills the matching field. Nested
 * market settings and each goods-price list element are delegated to mappers looked up once
 * through LoganSquare.mapperFor. serialize writes the fields back, leaving out null strings, the
 * null list and the null nested object, but it always writes resultCode.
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

public final class SingleUnionInfo$$JsonObjectMapper extends JsonMapper<SingleUnionInfo> {
  /**
   * Resolved once when the class loads and shared by parseField and serialize for the mktSetting
   * object.
   */
  private static final JsonMapper<SingleUnionInfo.MktSettingInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SINGLEUNIONINFO_MKTSETTINGINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(SingleUnionInfo.MktSettingInfo.class);
  /**
   * Shared mapper for every element of goodsPriceList, used both when reading and when writing.
   */
  private static final JsonMapper<V2PackageResponse.GoodsPrice> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(V2PackageResponse.GoodsPrice.class);

  @Override
  public SingleUnionInfo parse(JsonParser jsonParser) throws IOException {
    SingleUnionInfo instance = new SingleUnionInfo();
    // A top-level call may arrive before the parser has read any token, so it advances once. A
    // nested call arrives already on the value, and the check below works in both cases.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto its value, which is where parseField expects to read.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown field whose value is an object or array, this skips its contents so the
      // next token is the next field name. After a nested parse the parser already sits on the
      // closing token, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SingleUnionInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not matched below are ignored, and parse then skips their values.
    if ("bottomDesc".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays, and returns the
      // text of numbers and booleans.
      instance.bottomDesc = jsonParser.getValueAsString(null);
    } else if ("goodsPriceList".equals(fieldName)) {
      // A null or any other non-array value clears the list instead of keeping an earlier one.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.GoodsPrice> collection1 = new ArrayList<V2PackageResponse.GoodsPrice>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // nextToken has already moved onto the element, so each element mapper starts on its own
          // value.
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.goodsPriceList = collection1;
      } else {
        instance.goodsPriceList = null;
      }
    } else if ("leftBackgroundUrl".equals(fieldName)) {
      instance.leftBackgroundUrl = jsonParser.getValueAsString(null);
    } else if ("mktSetting".equals(fieldName)) {
      instance.mktSetting = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SINGLEUNIONINFO_MKTSETTINGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or text that is not a number. An absent key keeps the
      // default of -1, but "resultCode": null ends up as 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SingleUnionInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bottomDesc != null) {
      jsonGenerator.writeStringField("bottomDesc", object.bottomDesc);
    }
    List<V2PackageResponse.GoodsPrice> lslocalgoodsPriceList = object.goodsPriceList;
    if (lslocalgoodsPriceList != null) {
      jsonGenerator.writeFieldName("goodsPriceList");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.GoodsPrice lslocalgoodsPriceListElement : lslocalgoodsPriceList) {
        // Null elements are dropped, so a three-element list with one null is written as a
        // two-element array.
        if (lslocalgoodsPriceListElement != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_V2PACKAGERESPONSE_GOODSPRICE__JSONOBJECTMAPPER.serialize(lslocalgoodsPriceListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.leftBackgroundUrl != null) {
      jsonGenerator.writeStringField("leftBackgroundUrl", object.leftBackgroundUrl);
    }
    if (object.mktSetting != null) {
      jsonGenerator.writeFieldName("mktSetting");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_SINGLEUNIONINFO_MKTSETTINGINFO__JSONOBJECTMAPPER.serialize(object.mktSetting, jsonGenerator, true);
    }
    // Written even when it still holds the default of -1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
