/*
 * Reads and writes one VipCardInfo as a JSON object for LoganSquare, using Jackson's token stream.
 * parse checks that the parser is on an object, then for each key moves to the value and calls
 * parseField. parseField matches the key against thirty-six field names and copies the value with
 * a string, int or long conversion. serialize writes the fields back in the same order parseField
 * tests them, omitting each null string but always writing the five numeric fields. The
 * MoreVipCardInfo mapper calls parse and serialize for each element of its vips array.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MoreVipCardInfo$VipCardInfo$$JsonObjectMapper extends JsonMapper<MoreVipCardInfo.VipCardInfo> {
  @Override
  public MoreVipCardInfo.VipCardInfo parse(JsonParser jsonParser) throws IOException {
    MoreVipCardInfo.VipCardInfo instance = new MoreVipCardInfo.VipCardInfo();
    // A null current token means nothing has been read yet, as on a fresh parser. When called for
    // a vips element, the parser already sits on the element's first token, so no step is taken.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, for example a JSON null inside the vips array, yields null
    // instead of an instance. If the value is an array, skipChildren consumes it whole, so the
    // caller's next nextToken lands after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's own END_OBJECT because skipChildren has already stepped over
    // any nested object or array that parseField did not consume, e.g. an unknown key holding
    // {"a":{"b":1}}.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MoreVipCardInfo.VipCardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly and case-sensitively. A key with no branch leaves the instance
    // unchanged. A key repeated in the input is assigned each time, so its last value wins.
    if ("bubblePromptDesc".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string and the textual form of a number or
      // boolean, so 5 becomes "5". A JSON null, object or array gives null.
      instance.bubblePromptDesc = jsonParser.getValueAsString(null);
    } else if ("cardBg".equals(fieldName)) {
      instance.cardBg = jsonParser.getValueAsString(null);
    } else if ("contactFocusImage".equals(fieldName)) {
      instance.contactFocusImage = jsonParser.getValueAsString(null);
    } else if ("contactImage".equals(fieldName)) {
      instance.contactImage = jsonParser.getValueAsString(null);
    } else if ("countdownDesc".equals(fieldName)) {
      instance.countdownDesc = jsonParser.getValueAsString(null);
    } else if ("countdownSecs".equals(fieldName)) {
      // getValueAsLong accepts a number or a numeric string, so "90" becomes 90. A value it cannot
      // convert, including JSON null, gives 0, the same value an absent key leaves behind.
      instance.countdownSecs = jsonParser.getValueAsLong();
    } else if ("couponExpireTime".equals(fieldName)) {
      instance.couponExpireTime = jsonParser.getValueAsLong();
    } else if ("couponHeaderDesc".equals(fieldName)) {
      instance.couponHeaderDesc = jsonParser.getValueAsString(null);
    } else if ("couponTouchDesc".equals(fieldName)) {
      instance.couponTouchDesc = jsonParser.getValueAsString(null);
    } else if ("dv742Button".equals(fieldName)) {
      instance.dv742Button = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("entryExposureDesc".equals(fieldName)) {
      instance.entryExposureDesc = jsonParser.getValueAsString(null);
    } else if ("entryExposureFocusBackImg".equals(fieldName)) {
      instance.entryExposureFocusBackImg = jsonParser.getValueAsString(null);
    } else if ("entryExposureWillExpireDesc".equals(fieldName)) {
      instance.entryExposureWillExpireDesc = jsonParser.getValueAsString(null);
    } else if ("h5HeaderActivityDes".equals(fieldName)) {
      instance.h5HeaderActivityDes = jsonParser.getValueAsString(null);
    } else if ("h5HeaderActivityFocusBackImage".equals(fieldName)) {
      instance.h5HeaderActivityFocusBackImage = jsonParser.getValueAsString(null);
    } else if ("headerH5Url".equals(fieldName)) {
      instance.headerH5Url = jsonParser.getValueAsString(null);
    } else if ("isDefault".equals(fieldName)) {
      // A JSON boolean is accepted here too: true reads as 1 and false as 0. The field is still
      // written back as a number.
      instance.isDefault = jsonParser.getValueAsInt();
    } else if ("nearDateDesc".equals(fieldName)) {
      instance.nearDateDesc = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("renewDesc".equals(fieldName)) {
      instance.renewDesc = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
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
    } else if ("termCountdownDesc".equals(fieldName)) {
      instance.termCountdownDesc = jsonParser.getValueAsString(null);
    } else if ("termCouponHeaderDesc".equals(fieldName)) {
      instance.termCouponHeaderDesc = jsonParser.getValueAsString(null);
    } else if ("termCouponTouchDesc".equals(fieldName)) {
      instance.termCouponTouchDesc = jsonParser.getValueAsString(null);
    } else if ("us".equals(fieldName)) {
      instance.us = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else if ("vipColor".equals(fieldName)) {
      instance.vipColor = jsonParser.getValueAsString(null);
    } else if ("vipLogo".equals(fieldName)) {
      instance.vipLogo = jsonParser.getValueAsString(null);
    } else if ("vipScriptsDesc".equals(fieldName)) {
      instance.vipScriptsDesc = jsonParser.getValueAsString(null);
    } else if ("vipTitle".equals(fieldName)) {
      instance.vipTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MoreVipCardInfo.VipCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the key/value pairs are written, for a caller that opened
    // the enclosing object itself. The MoreVipCardInfo mapper passes true for each list element.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out rather than written as JSON null. Because parse leaves a missing
    // string key as null, a null field survives a write and read unchanged.
    if (object.bubblePromptDesc != null) {
      jsonGenerator.writeStringField("bubblePromptDesc", object.bubblePromptDesc);
    }
    if (object.cardBg != null) {
      jsonGenerator.writeStringField("cardBg", object.cardBg);
    }
    if (object.contactFocusImage != null) {
      jsonGenerator.writeStringField("contactFocusImage", object.contactFocusImage);
    }
    if (object.contactImage != null) {
      jsonGenerator.writeStringField("contactImage", object.contactImage);
    }
    if (object.countdownDesc != null) {
      jsonGenerator.writeStringField("countdownDesc", object.countdownDesc);
    }
    // Numeric fields have no null check and are always written, so a value that was never set
    // appears as 0, e.g. "countdownSecs":0.
    jsonGenerator.writeNumberField("countdownSecs", object.countdownSecs);
    jsonGenerator.writeNumberField("couponExpireTime", object.couponExpireTime);
    if (object.couponHeaderDesc != null) {
      jsonGenerator.writeStringField("couponHeaderDesc", object.couponHeaderDesc);
    }
    if (object.couponTouchDesc != null) {
      jsonGenerator.writeStringField("couponTouchDesc", object.couponTouchDesc);
    }
    if (object.dv742Button != null) {
      jsonGenerator.writeStringField("dv742Button", object.dv742Button);
    }
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.entryExposureDesc != null) {
      jsonGenerator.writeStringField("entryExposureDesc", object.entryExposureDesc);
    }
    if (object.entryExposureFocusBackImg != null) {
      jsonGenerator.writeStringField("entryExposureFocusBackImg", object.entryExposureFocusBackImg);
    }
    if (object.entryExposureWillExpireDesc != null) {
      jsonGenerator.writeStringField("entryExposureWillExpireDesc", object.entryExposureWillExpireDesc);
    }
    if (object.h5HeaderActivityDes != null) {
      jsonGenerator.writeStringField("h5HeaderActivityDes", object.h5HeaderActivityDes);
    }
    if (object.h5HeaderActivityFocusBackImage != null) {
      jsonGenerator.writeStringField("h5HeaderActivityFocusBackImage", object.h5HeaderActivityFocusBackImage);
    }
    if (object.headerH5Url != null) {
      jsonGenerator.writeStringField("headerH5Url", object.headerH5Url);
    }
    jsonGenerator.writeNumberField("isDefault", object.isDefault);
    if (object.nearDateDesc != null) {
      jsonGenerator.writeStringField("nearDateDesc", object.nearDateDesc);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.renewDesc != null) {
      jsonGenerator.writeStringField("renewDesc", object.renewDesc);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    // resourceType, like isDefault above, is emitted as a plain JSON number whatever form it had
    // in the input.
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
    if (object.termCountdownDesc != null) {
      jsonGenerator.writeStringField("termCountdownDesc", object.termCountdownDesc);
    }
    if (object.termCouponHeaderDesc != null) {
      jsonGenerator.writeStringField("termCouponHeaderDesc", object.termCouponHeaderDesc);
    }
    if (object.termCouponTouchDesc != null) {
      jsonGenerator.writeStringField("termCouponTouchDesc", object.termCouponTouchDesc);
    }
    if (object.us != null) {
      jsonGenerator.writeStringField("us", object.us);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (object.vipColor != null) {
      jsonGenerator.writeStringField("vipColor", object.vipColor);
    }
    if (object.vipLogo != null) {
      jsonGenerator.writeStringField("vipLogo", object.vipLogo);
    }
    if (object.vipScriptsDesc != null) {
      jsonGenerator.writeStringField("vipScriptsDesc", object.vipScriptsDesc);
    }
    if (object.vipTitle != null) {
      jsonGenerator.writeStringField("vipTitle", object.vipTitle);
    }
    // Closes the object only when this call opened it, which keeps the braces balanced for callers
    // that pass false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
