/*
 * Maps PackageGiftInfo.GiftDataInfo to and from JSON for LoganSquare; the PackageGiftInfo mapper
 * calls parse with the parser on the value of "data". Strings and ints are read straight off the
 * parser. The four list keys are read element by element through three nested mappers, and
 * singleRenewList and vipRenewList share the PackageValid mapper. serialize writes keys in
 * alphabetical order, leaves out null strings and null lists, and writes every int field.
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

public final class PackageGiftInfo$GiftDataInfo$$JsonObjectMapper extends JsonMapper<PackageGiftInfo.GiftDataInfo> {
  /**
   * These mappers are resolved once when the class loads and reused for every list element in both
   * parsing and writing.
   */
  private static final JsonMapper<PackageGiftInfo.PackageValid> PACKAGE_VALID_MAPPER = LoganSquare.mapperFor(PackageGiftInfo.PackageValid.class);
  private static final JsonMapper<PackageGiftInfo.GiftInfo> GIFT_INFO_MAPPER = LoganSquare.mapperFor(PackageGiftInfo.GiftInfo.class);
  private static final JsonMapper<V2PackageResponse.GoldVipInfo> GOLD_VIP_INFO_MAPPER = LoganSquare.mapperFor(V2PackageResponse.GoldVipInfo.class);

  @Override
  public PackageGiftInfo.GiftDataInfo parse(JsonParser jsonParser) throws IOException {
    PackageGiftInfo.GiftDataInfo instance = new PackageGiftInfo.GiftDataInfo();
    // A parser that hasn't been read yet has no current token, so it is advanced once; a parser
    // already positioned by the parent mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null instead of an empty GiftDataInfo, so "data": null leaves
    // the parent's data field null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it; the loop ends on
    // this object's own END_OBJECT because nested values are consumed up to their end tokens.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackageGiftInfo.GiftDataInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyAfter742BackImageUrl".equals(fieldName)) {
      // getValueAsString(null) yields null for JSON null and for object or array values, so such a
      // value clears the field instead of throwing.
      instance.buyAfter742BackImageUrl = jsonParser.getValueAsString(null);
    } else if ("buyedBgPic".equals(fieldName)) {
      instance.buyedBgPic = jsonParser.getValueAsString(null);
    } else if ("buyedTitle".equals(fieldName)) {
      instance.buyedTitle = jsonParser.getValueAsString(null);
    } else if ("countdownSec".equals(fieldName)) {
      // Numeric strings are parsed too: "countdownSec": "30" gives 30, while non-numeric text or
      // null gives 0.
      instance.countdownSec = jsonParser.getValueAsInt();
    } else if ("giftList".equals(fieldName)) {
      // Only a real array builds a list; JSON null or any other value sets giftList to null.
      // Inside the loop, nextToken lands on an element's first token and GIFT_INFO_MAPPER.parse
      // reads up to its END_OBJECT, so the next nextToken reaches the following element or
      // END_ARRAY. A null element parses to null and is kept, so [null, {...}] gives a list of
      // size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackageGiftInfo.GiftInfo> giftList = new ArrayList<PackageGiftInfo.GiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          giftList.add(GIFT_INFO_MAPPER.parse(jsonParser));
        }
        instance.giftList = giftList;
      } else {
        instance.giftList = null;
      }
    } else if ("goldVipInfo".equals(fieldName)) {
      // Same array handling as giftList, with each element read by GOLD_VIP_INFO_MAPPER.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<V2PackageResponse.GoldVipInfo> goldVipInfo = new ArrayList<V2PackageResponse.GoldVipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          goldVipInfo.add(GOLD_VIP_INFO_MAPPER.parse(jsonParser));
        }
        instance.goldVipInfo = goldVipInfo;
      } else {
        instance.goldVipInfo = null;
      }
    } else if ("isCombine".equals(fieldName)) {
      instance.isCombine = jsonParser.getValueAsInt();
    } else if ("orderId".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("paidBgUrl".equals(fieldName)) {
      instance.paidBgUrl = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("secondZone".equals(fieldName)) {
      instance.secondZone = jsonParser.getValueAsInt();
    } else if ("singleRenewList".equals(fieldName)) {
      // An empty array [] gives an empty list, not null; both renew lists go through the same
      // PACKAGE_VALID_MAPPER.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackageGiftInfo.PackageValid> singleRenewList = new ArrayList<PackageGiftInfo.PackageValid>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          singleRenewList.add(PACKAGE_VALID_MAPPER.parse(jsonParser));
        }
        instance.singleRenewList = singleRenewList;
      } else {
        instance.singleRenewList = null;
      }
    } else if ("styleType".equals(fieldName)) {
      instance.styleType = jsonParser.getValueAsInt();
    } else if ("typeName".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("vipCardBg".equals(fieldName)) {
      instance.vipCardBg = jsonParser.getValueAsString(null);
    } else if ("vipCardDesc".equals(fieldName)) {
      instance.vipCardDesc = jsonParser.getValueAsString(null);
    } else if ("vipRenewList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PackageGiftInfo.PackageValid> vipRenewList = new ArrayList<PackageGiftInfo.PackageValid>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          vipRenewList.add(PACKAGE_VALID_MAPPER.parse(jsonParser));
        }
        instance.vipRenewList = vipRenewList;
      } else {
        instance.vipRenewList = null;
      }
    } else if ("zoneDesc".equals(fieldName)) {
      instance.zoneDesc = jsonParser.getValueAsString(null);
    } else if ("zoneGotoParams".equals(fieldName)) {
      instance.zoneGotoParams = jsonParser.getValueAsString(null);
    } else if ("zoneTitle".equals(fieldName)) {
      instance.zoneTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PackageGiftInfo.GiftDataInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out, so after a round trip they are still null rather than becoming
    // "".
    if (object.buyAfter742BackImageUrl != null) {
      jsonGenerator.writeStringField("buyAfter742BackImageUrl", object.buyAfter742BackImageUrl);
    }
    if (object.buyedBgPic != null) {
      jsonGenerator.writeStringField("buyedBgPic", object.buyedBgPic);
    }
    if (object.buyedTitle != null) {
      jsonGenerator.writeStringField("buyedTitle", object.buyedTitle);
    }
    // Int fields are written unconditionally; a GiftDataInfo whose countdownSec was never set
    // still emits "countdownSec":0.
    jsonGenerator.writeNumberField("countdownSec", object.countdownSec);
    List<PackageGiftInfo.GiftInfo> giftList = object.giftList;
    // A null list is left out entirely. Null entries inside a present list are skipped, so a list
    // holding null and then one gift is written as a JSON array with a single object.
    if (giftList != null) {
      jsonGenerator.writeFieldName("giftList");
      jsonGenerator.writeStartArray();
      for (PackageGiftInfo.GiftInfo giftInfo : giftList) {
        if (giftInfo != null) {
          // Passing true makes the nested mapper write the braces around each element; with false
          // the element's fields would have no enclosing object inside the array.
          GIFT_INFO_MAPPER.serialize(giftInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<V2PackageResponse.GoldVipInfo> goldVipInfoList = object.goldVipInfo;
    if (goldVipInfoList != null) {
      jsonGenerator.writeFieldName("goldVipInfo");
      jsonGenerator.writeStartArray();
      for (V2PackageResponse.GoldVipInfo goldVipInfo : goldVipInfoList) {
        if (goldVipInfo != null) {
          GOLD_VIP_INFO_MAPPER.serialize(goldVipInfo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("isCombine", object.isCombine);
    if (object.orderId != null) {
      jsonGenerator.writeStringField("orderId", object.orderId);
    }
    if (object.paidBgUrl != null) {
      jsonGenerator.writeStringField("paidBgUrl", object.paidBgUrl);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("secondZone", object.secondZone);
    List<PackageGiftInfo.PackageValid> singleRenewList = object.singleRenewList;
    if (singleRenewList != null) {
      jsonGenerator.writeFieldName("singleRenewList");
      jsonGenerator.writeStartArray();
      for (PackageGiftInfo.PackageValid packageValid : singleRenewList) {
        if (packageValid != null) {
          PACKAGE_VALID_MAPPER.serialize(packageValid, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("styleType", object.styleType);
    if (object.typeName != null) {
      jsonGenerator.writeStringField("typeName", object.typeName);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (object.vipCardBg != null) {
      jsonGenerator.writeStringField("vipCardBg", object.vipCardBg);
    }
    if (object.vipCardDesc != null) {
      jsonGenerator.writeStringField("vipCardDesc", object.vipCardDesc);
    }
    List<PackageGiftInfo.PackageValid> vipRenewList = object.vipRenewList;
    if (vipRenewList != null) {
      jsonGenerator.writeFieldName("vipRenewList");
      jsonGenerator.writeStartArray();
      for (PackageGiftInfo.PackageValid packageValid : vipRenewList) {
        if (packageValid != null) {
          PACKAGE_VALID_MAPPER.serialize(packageValid, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.zoneDesc != null) {
      jsonGenerator.writeStringField("zoneDesc", object.zoneDesc);
    }
    if (object.zoneGotoParams != null) {
      jsonGenerator.writeStringField("zoneGotoParams", object.zoneGotoParams);
    }
    if (object.zoneTitle != null) {
      jsonGenerator.writeStringField("zoneTitle", object.zoneTitle);
    }
    // The object is closed only when this call opened it, which keeps the braces balanced when a
    // caller writes these fields into an object of its own.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
