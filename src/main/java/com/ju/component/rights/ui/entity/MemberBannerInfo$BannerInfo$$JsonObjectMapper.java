/*
 * Converts a single MemberBannerInfo.BannerInfo to and from JSON, and MemberBannerInfo's mapper
 * uses it for each vips element. parse positions on one JSON object and passes each key and value
 * to parseField. parseField matches eleven keys to fields: three are read as ints and eight as
 * strings. serialize writes the same keys, leaving out null strings and always writing the ints.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberBannerInfo$BannerInfo$$JsonObjectMapper extends JsonMapper<MemberBannerInfo.BannerInfo> {

  @Override
  public MemberBannerInfo.BannerInfo parse(JsonParser jsonParser) throws IOException {
    MemberBannerInfo.BannerInfo instance = new MemberBannerInfo.BannerInfo();
    // Advances only on a fresh parser. Inside a vips array the caller has already moved onto the
    // element's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as null inside the vips array, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of an object or array value, which parseField never consumes for
      // any key. This keeps the loop on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MemberBannerInfo.BannerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields come from getValueAsString(null), so a JSON null, object or array becomes
    // null. Keys that match nothing are ignored.
    if ("historyBannerImg".equals(fieldName)) {
      instance.historyBannerImg = jsonParser.getValueAsString(null);
    } else if ("historyBannerUrl".equals(fieldName)) {
      instance.historyBannerUrl = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // getValueAsInt converts a quoted number such as "12" to 12. A value it cannot convert gives
      // 0, and a missing key leaves the default 0.
      instance.resourceId = jsonParser.getValueAsInt();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("strategyId".equals(fieldName)) {
      instance.strategyId = jsonParser.getValueAsString(null);
    } else if ("strategySetId".equals(fieldName)) {
      instance.strategySetId = jsonParser.getValueAsString(null);
    } else if ("strategySetUserstatus".equals(fieldName)) {
      instance.strategySetUserstatus = jsonParser.getValueAsString(null);
    } else if ("strategyUserstatus".equals(fieldName)) {
      instance.strategyUserstatus = jsonParser.getValueAsString(null);
    } else if ("us".equals(fieldName)) {
      instance.us = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsInt();
    }
  }

  /**
   * Key order follows alphabetical order, matching the order in parseField. Passing
   * writeStartAndEnd false writes bare fields into an object the caller has opened.
   */
  @Override
  public void serialize(MemberBannerInfo.BannerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string field is left out of the output, so parsing the result back yields null again.
    if (object.historyBannerImg != null) {
      jsonGenerator.writeStringField("historyBannerImg", object.historyBannerImg);
    }
    if (object.historyBannerUrl != null) {
      jsonGenerator.writeStringField("historyBannerUrl", object.historyBannerUrl);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // Ints have no absent state and are always written. An object parsed without resourceId writes
    // it back as 0.
    jsonGenerator.writeNumberField("resourceId", object.resourceId);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.strategyId != null) {
      jsonGenerator.writeStringField("strategyId", object.strategyId);
    }
    if (object.strategySetId != null) {
      jsonGenerator.writeStringField("strategySetId", object.strategySetId);
    }
    if (object.strategySetUserstatus != null) {
      jsonGenerator.writeStringField("strategySetUserstatus", object.strategySetUserstatus);
    }
    if (object.strategyUserstatus != null) {
      jsonGenerator.writeStringField("strategyUserstatus", object.strategyUserstatus);
    }
    if (object.us != null) {
      jsonGenerator.writeStringField("us", object.us);
    }
    // vipCode is written last even when it is 0, the value it holds when the key was missing.
    jsonGenerator.writeNumberField("vipCode", object.vipCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
