/*
 * Maps the CategoryVipInfo object held in a category's vipInfo field to and from JSON. parse walks
 * one JSON object and passes each field to parseField, which copies the seven known fields and
 * ignores the rest. serialize writes them back alphabetically, leaving out null strings but always
 * writing the four int fields.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ColumnPageCategoryResp$CategoryVipInfo$$JsonObjectMapper extends JsonMapper<ColumnPageCategoryResp.CategoryVipInfo> {
  @Override
  public ColumnPageCategoryResp.CategoryVipInfo parse(JsonParser jsonParser) throws IOException {
    ColumnPageCategoryResp.CategoryVipInfo instance = new ColumnPageCategoryResp.CategoryVipInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A vipInfo given as null or as a non-object value leaves the owning CategoryInfo's vipInfo
      // null.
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
  public void parseField(ColumnPageCategoryResp.CategoryVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyEntryTitle".equals(fieldName)) {
      instance.buyEntryTitle = jsonParser.getValueAsString(null);
    } else if ("isShowBuyEntry".equals(fieldName)) {
      // isShowBuyEntry is read as an int, not a boolean: getValueAsInt maps true to 1, false to 0
      // and a numeric string such as "1" to 1, so any of these JSON forms works.
      instance.isShowBuyEntry = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsInt();
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsInt();
    } else if ("vipLogo".equals(fieldName)) {
      instance.vipLogo = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ColumnPageCategoryResp.CategoryVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.buyEntryTitle != null) {
      jsonGenerator.writeStringField("buyEntryTitle", object.buyEntryTitle);
    }

    // The int fields have no null state, so a vipInfo parsed without isShowBuyEntry, resourceType,
    // vipCode or vipId is written back with each of them as 0.
    jsonGenerator.writeNumberField("isShowBuyEntry", object.isShowBuyEntry);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }

    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    jsonGenerator.writeNumberField("vipCode", object.vipCode);
    jsonGenerator.writeNumberField("vipId", object.vipId);
    if (object.vipLogo != null) {
      jsonGenerator.writeStringField("vipLogo", object.vipLogo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
