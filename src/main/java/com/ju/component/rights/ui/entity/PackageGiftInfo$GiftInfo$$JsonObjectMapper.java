/*
 * Reads and writes PackageGiftInfo.GiftInfo as JSON for LoganSquare; GiftDataInfo's mapper calls
 * parse once per entry of its "giftList" array. parse loops over the object's keys. parseField
 * copies strings and ints by key, sends "logInfo" to the LogInfo mapper and builds resourceList
 * element by element with the Resource mapper. serialize writes the fields back in alphabetical
 * key order, omitting null strings, a null logInfo and a null resourceList.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackageGiftInfo$GiftInfo$$JsonObjectMapper extends JsonMapper<PackageGiftInfo.GiftInfo> {
  /**
   * Both nested mappers come from LoganSquare once, at class load, and parse and serialize share
   * them.
   */
  private static final JsonMapper<PackageGiftInfo.Resource> RESOURCE_MAPPER = LoganSquare.mapperFor(PackageGiftInfo.Resource.class);
  private static final JsonMapper<LogInfo> LOG_INFO_MAPPER = LoganSquare.mapperFor(LogInfo.class);

  @Override
  public PackageGiftInfo.GiftInfo parse(JsonParser jsonParser) throws IOException {
    PackageGiftInfo.GiftInfo instance = new PackageGiftInfo.GiftInfo();
    // When the call comes from the giftList loop, the current token is already START_OBJECT, so
    // this advance happens only for a parser that hasn't been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null entry in giftList takes this path and comes back as a null element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array under an unmatched key, such as an unknown nested block, so
      // the next nextToken reads the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageGiftInfo.GiftInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively with equals, so a key such as "BgImage" matches nothing
    // and its value is dropped.
    if ("autoReceivedSubTitle".equals(fieldName)) {
      instance.autoReceivedSubTitle = jsonParser.getValueAsString(null);
    } else if ("bgImage".equals(fieldName)) {
      instance.bgImage = jsonParser.getValueAsString(null);
    } else if ("btnTitle".equals(fieldName)) {
      instance.btnTitle = jsonParser.getValueAsString(null);
    } else if ("buyedGiftPoster".equals(fieldName)) {
      instance.buyedGiftPoster = jsonParser.getValueAsString(null);
    } else if ("buyedTitle".equals(fieldName)) {
      instance.buyedTitle = jsonParser.getValueAsString(null);
    } else if ("days".equals(fieldName)) {
      // The int fields go through getValueAsInt, which also parses numeric strings and otherwise
      // falls back to 0: "days": "7" gives 7 and "days": "abc" gives 0.
      instance.days = jsonParser.getValueAsInt();
    } else if ("focusBgImage".equals(fieldName)) {
      instance.focusBgImage = jsonParser.getValueAsString(null);
    } else if ("giftBuyedSubTitle".equals(fieldName)) {
      instance.giftBuyedSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftContentSubTitle".equals(fieldName)) {
      instance.giftContentSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftId".equals(fieldName)) {
      // String fields accept scalar numbers too: getValueAsString turns a JSON 101 into "101".
      instance.giftId = jsonParser.getValueAsString(null);
    } else if ("giftNoRecSubTitle".equals(fieldName)) {
      instance.giftNoRecSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftStatus".equals(fieldName)) {
      instance.giftStatus = jsonParser.getValueAsInt();
    } else if ("giftSubTitle".equals(fieldName)) {
      instance.giftSubTitle = jsonParser.getValueAsString(null);
    } else if ("giftSubTitleV8".equals(fieldName)) {
      instance.giftSubTitleV8 = jsonParser.getValueAsString(null);
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    } else if ("giftUniqueId".equals(fieldName)) {
      instance.giftUniqueId = jsonParser.getValueAsString(null);
    } else if ("goldVipType".equals(fieldName)) {
      instance.goldVipType = jsonParser.getValueAsInt();
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      instance.index = jsonParser.getValueAsInt();
    } else if ("jumpUrl".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = LOG_INFO_MAPPER.parse(jsonParser);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("receivedFailedSubTitle".equals(fieldName)) {
      instance.receivedFailedSubTitle = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      // resourceId and resourceType are read as strings here, whereas the Resource entries in
      // resourceList store their resourceId and resourceType as ints.
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceList".equals(fieldName)) {
      // A non-array value, including null, sets resourceList to null; [] yields an empty list, and
      // a null entry is kept as a null element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackageGiftInfo.Resource> resourceList = new ArrayList<PackageGiftInfo.Resource>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          resourceList.add(RESOURCE_MAPPER.parse(jsonParser));
        }
        instance.resourceList = resourceList;
      } else {
        instance.resourceList = null;
      }
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("showts".equals(fieldName)) {
      instance.showts = jsonParser.getValueAsString(null);
    } else if ("txGoldenStatus".equals(fieldName)) {
      instance.txGoldenStatus = jsonParser.getValueAsInt();
    } else if ("unReceivedGiftScript".equals(fieldName)) {
      instance.unReceivedGiftScript = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageGiftInfo.GiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.autoReceivedSubTitle != null) {
      jsonGenerator.writeStringField("autoReceivedSubTitle", object.autoReceivedSubTitle);
    }
    if (object.bgImage != null) {
      jsonGenerator.writeStringField("bgImage", object.bgImage);
    }
    if (object.btnTitle != null) {
      jsonGenerator.writeStringField("btnTitle", object.btnTitle);
    }
    if (object.buyedGiftPoster != null) {
      jsonGenerator.writeStringField("buyedGiftPoster", object.buyedGiftPoster);
    }
    if (object.buyedTitle != null) {
      jsonGenerator.writeStringField("buyedTitle", object.buyedTitle);
    }
    // days and the other int fields are written whether or not the JSON supplied them, so a
    // missing "index" comes back out as "index":0.
    jsonGenerator.writeNumberField("days", object.days);
    if (object.focusBgImage != null) {
      jsonGenerator.writeStringField("focusBgImage", object.focusBgImage);
    }
    if (object.giftBuyedSubTitle != null) {
      jsonGenerator.writeStringField("giftBuyedSubTitle", object.giftBuyedSubTitle);
    }
    if (object.giftContentSubTitle != null) {
      jsonGenerator.writeStringField("giftContentSubTitle", object.giftContentSubTitle);
    }
    if (object.giftId != null) {
      jsonGenerator.writeStringField("giftId", object.giftId);
    }
    if (object.giftNoRecSubTitle != null) {
      jsonGenerator.writeStringField("giftNoRecSubTitle", object.giftNoRecSubTitle);
    }
    jsonGenerator.writeNumberField("giftStatus", object.giftStatus);
    if (object.giftSubTitle != null) {
      jsonGenerator.writeStringField("giftSubTitle", object.giftSubTitle);
    }
    if (object.giftSubTitleV8 != null) {
      jsonGenerator.writeStringField("giftSubTitleV8", object.giftSubTitleV8);
    }
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (object.giftUniqueId != null) {
      jsonGenerator.writeStringField("giftUniqueId", object.giftUniqueId);
    }
    jsonGenerator.writeNumberField("goldVipType", object.goldVipType);
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    jsonGenerator.writeNumberField("index", object.index);
    if (object.jumpUrl != null) {
      jsonGenerator.writeStringField("jumpUrl", object.jumpUrl);
    }
    // logInfo is written only when present, as a nested object; the true flag makes its mapper
    // write the braces.
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      LOG_INFO_MAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.receivedFailedSubTitle != null) {
      jsonGenerator.writeStringField("receivedFailedSubTitle", object.receivedFailedSubTitle);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    List<PackageGiftInfo.Resource> resourceList = object.resourceList;
    // Null Resource entries are skipped inside the array, so the written array can be shorter than
    // resourceList.
    if (resourceList != null) {
      jsonGenerator.writeFieldName("resourceList");
      jsonGenerator.writeStartArray();
      for (PackageGiftInfo.Resource resource : resourceList) {
        if (resource != null) {
          RESOURCE_MAPPER.serialize(resource, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.showts != null) {
      jsonGenerator.writeStringField("showts", object.showts);
    }
    jsonGenerator.writeNumberField("txGoldenStatus", object.txGoldenStatus);
    if (object.unReceivedGiftScript != null) {
      jsonGenerator.writeStringField("unReceivedGiftScript", object.unReceivedGiftScript);
    }
    // Matches the writeStartObject above, so that a caller passing false can supply the braces
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
