/*
 * Maps a V2PackageResponse.PriceInfo to and from JSON through Jackson's streaming parser and
 * generator. parse moves the parser to an object and hands each field name to parseField.
 * parseField matches the name against a fixed set of keys and stores the value as a String, int,
 * long or list of Integer. serialize writes the same keys in the same alphabetical order. It omits
 * null strings and a null list, but always writes the numeric fields. The mapper keeps no state of
 * its own, so one instance can serve any number of calls.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class V2PackageResponse$PriceInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PriceInfo> {

    @Override
    public V2PackageResponse.PriceInfo parse(JsonParser jsonParser) throws IOException {
        // The instance is built before the token checks, so it is simply dropped when the input
        // turns out not to be an object.
        V2PackageResponse.PriceInfo instance = new V2PackageResponse.PriceInfo();
        // A parser that has not been advanced yet has no current token, so it is stepped once to
        // make the check below see the first real token.
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // Anything other than an object start gives null. For example, a top-level null or 5
        // returns null at once. An array is skipped whole, which leaves the parser on its closing
        // bracket for the caller. On empty input the token is still null, so this branch also
        // returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        // Each pass starts on a field name and the loop stops at the matching object end. For {}
        // the body never runs and the instance comes back with only its starting values.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          // Steps from the field name onto its value, which is the token parseField expects to
          // read.
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // If the value was an object or array that parseField did not consume, this jumps to its
          // end. An example is an unknown key "x":{"a":1}. Without this the next nextToken would
          // land inside that value and its inner names would be read as fields of this object. For
          // scalars it does nothing.
          jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(V2PackageResponse.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("actBgV772".equals(fieldName)) {
            // String fields use getValueAsString with a null default. A JSON null, object or array
            // yields null, while a number or boolean yields its text, so 12 becomes "12".
            instance.actBgV772 = jsonParser.getValueAsString(null);
        } else if ("actFocusBgV772".equals(fieldName)) {
            instance.actFocusBgV772 = jsonParser.getValueAsString(null);
        } else if ("actLeftFocusBgV772".equals(fieldName)) {
            instance.actLeftFocusBgV772 = jsonParser.getValueAsString(null);
        } else if ("actLeftOldFocusBgV772".equals(fieldName)) {
            instance.actLeftOldFocusBgV772 = jsonParser.getValueAsString(null);
        } else if ("actOldBgV772".equals(fieldName)) {
            instance.actOldBgV772 = jsonParser.getValueAsString(null);
        } else if ("actOldFocusBgV772".equals(fieldName)) {
            instance.actOldFocusBgV772 = jsonParser.getValueAsString(null);
        } else if ("aliRecommendImage".equals(fieldName)) {
            instance.aliRecommendImage = jsonParser.getValueAsString(null);
        } else if ("aliRecommendTitle".equals(fieldName)) {
            instance.aliRecommendTitle = jsonParser.getValueAsString(null);
        } else if ("aliShowLogo".equals(fieldName)) {
            // Int fields use getValueAsInt, which returns 0 for null, objects, arrays and
            // non-numeric text. It parses numeric text, so "5" gives 5. true gives 1, and a
            // fraction is dropped, so 2.9 gives 2.
            instance.aliShowLogo = jsonParser.getValueAsInt();
        } else if ("autoPay".equals(fieldName)) {
            instance.autoPay = jsonParser.getValueAsInt();
        } else if ("autoPayQRCodeFloatBg".equals(fieldName)) {
            instance.autoPayQRCodeFloatBg = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeFloatBgFocus".equals(fieldName)) {
            instance.autoPayQRCodeFloatBgFocus = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeFloatBgFocusGIF".equals(fieldName)) {
            instance.autoPayQRCodeFloatBgFocusGIF = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeFloatBgGIF".equals(fieldName)) {
            instance.autoPayQRCodeFloatBgGIF = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeFloatHalfBgFocusGIF".equals(fieldName)) {
            instance.autoPayQRCodeFloatHalfBgFocusGIF = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeFloatHalfBgGIF".equals(fieldName)) {
            instance.autoPayQRCodeFloatHalfBgGIF = jsonParser.getValueAsString(null);
        } else if ("autoPayQRCodeNoFocusGIF".equals(fieldName)) {
            instance.autoPayQRCodeNoFocusGIF = jsonParser.getValueAsString(null);
        } else if ("autoPayRuleBg".equals(fieldName)) {
            instance.autoPayRuleBg = jsonParser.getValueAsString(null);
        } else if ("autoPayRuleDesc".equals(fieldName)) {
            instance.autoPayRuleDesc = jsonParser.getValueAsString(null);
        } else if ("autoPayRuleFlag".equals(fieldName)) {
            instance.autoPayRuleFlag = jsonParser.getValueAsInt();
        } else if ("bgV772".equals(fieldName)) {
            instance.bgV772 = jsonParser.getValueAsString(null);
        } else if ("buyDesc".equals(fieldName)) {
            instance.buyDesc = jsonParser.getValueAsString(null);
        } else if ("buyTip".equals(fieldName)) {
            instance.buyTip = jsonParser.getValueAsString(null);
        } else if ("cashReceiverDesc".equals(fieldName)) {
            instance.cashReceiverDesc = jsonParser.getValueAsString(null);
        } else if ("combineType".equals(fieldName)) {
            instance.combineType = jsonParser.getValueAsInt();
        } else if ("countdownEndTime".equals(fieldName)) {
            // Read with getValueAsLong, so values beyond the int range fit here; the fallback
            // rules match the int fields.
            instance.countdownEndTime = jsonParser.getValueAsLong();
        } else if ("dailyPrice".equals(fieldName)) {
            instance.dailyPrice = jsonParser.getValueAsInt();
        } else if ("focusBgV772".equals(fieldName)) {
            instance.focusBgV772 = jsonParser.getValueAsString(null);
        } else if ("goodsBgMultiSettings".equals(fieldName)) {
            instance.goodsBgMultiSettings = jsonParser.getValueAsString(null);
        } else if ("goodsBgUrl".equals(fieldName)) {
            instance.goodsBgUrl = jsonParser.getValueAsString(null);
        } else if ("goodsDisplayTitle".equals(fieldName)) {
            instance.goodsDisplayTitle = jsonParser.getValueAsString(null);
        } else if ("goodsFocusUrl".equals(fieldName)) {
            instance.goodsFocusUrl = jsonParser.getValueAsString(null);
        } else if ("goodsPayName".equals(fieldName)) {
            instance.goodsPayName = jsonParser.getValueAsString(null);
        } else if ("goodsPriceDesc".equals(fieldName)) {
            instance.goodsPriceDesc = jsonParser.getValueAsString(null);
        } else if ("goodsPriceTitle".equals(fieldName)) {
            instance.goodsPriceTitle = jsonParser.getValueAsString(null);
        } else if ("goodsSourceId".equals(fieldName)) {
            instance.goodsSourceId = jsonParser.getValueAsInt();
        } else if ("goodsSourceType".equals(fieldName)) {
            instance.goodsSourceType = jsonParser.getValueAsInt();
        } else if ("payPlatform".equals(fieldName)) {
            // Only a JSON array fills the list. Any other value, including null, a scalar or an
            // object, sets the field to null and replaces anything read before.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection = new ArrayList<Integer>();
                // Reads one element per pass until the closing bracket. A JSON null element is
                // kept as a null entry, and every other element goes through getValueAsInt. So
                // [1,null,"7","x"] becomes [1, null, 7, 0].
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
                }
                // Assigned only after the closing bracket is reached. The parser then sits on
                // END_ARRAY, so the skipChildren call in parse does nothing here.
                instance.payPlatform = collection;
            } else {
                instance.payPlatform = null;
            }
        } else if ("payUserstatus".equals(fieldName)) {
            instance.payUserstatus = jsonParser.getValueAsString(null);
        } else if ("price".equals(fieldName)) {
            instance.price = jsonParser.getValueAsInt();
        } else if ("priceDesc".equals(fieldName)) {
            instance.priceDesc = jsonParser.getValueAsString(null);
        } else if ("priceId".equals(fieldName)) {
            instance.priceId = jsonParser.getValueAsString(null);
        } else if ("priceRelMultiSetting".equals(fieldName)) {
            instance.priceRelMultiSetting = jsonParser.getValueAsString(null);
        } else if ("renewTime".equals(fieldName)) {
            instance.renewTime = jsonParser.getValueAsInt();
        } else if ("resourceId".equals(fieldName)) {
            // Read as a long here, unlike the int resourceId in ResourceInfo.
            instance.resourceId = jsonParser.getValueAsLong();
        } else if ("resourceName".equals(fieldName)) {
            instance.resourceName = jsonParser.getValueAsString(null);
        } else if ("resourceType".equals(fieldName)) {
            instance.resourceType = jsonParser.getValueAsInt();
        } else if ("shortActivityTitle".equals(fieldName)) {
            instance.shortActivityTitle = jsonParser.getValueAsString(null);
        } else if ("showTotalFee".equals(fieldName)) {
            instance.showTotalFee = jsonParser.getValueAsInt();
        } else if ("showType".equals(fieldName)) {
            instance.showType = jsonParser.getValueAsInt();
        } else if ("singleAutoPayRuleDesc".equals(fieldName)) {
            instance.singleAutoPayRuleDesc = jsonParser.getValueAsString(null);
        } else if ("singleLeague".equals(fieldName)) {
            instance.singleLeague = jsonParser.getValueAsInt();
        } else if ("singleLeagueBuyedBg".equals(fieldName)) {
            instance.singleLeagueBuyedBg = jsonParser.getValueAsString(null);
        } else if ("subTitleV741".equals(fieldName)) {
            instance.subTitleV741 = jsonParser.getValueAsString(null);
        } else if ("totalFeeType".equals(fieldName)) {
            instance.totalFeeType = jsonParser.getValueAsInt();
        } else if ("unionPrice".equals(fieldName)) {
            instance.unionPrice = jsonParser.getValueAsInt();
        } else if ("venderProductId".equals(fieldName)) {
            instance.venderProductId = jsonParser.getValueAsString(null);
        } else if ("videoId".equals(fieldName)) {
            instance.videoId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(V2PackageResponse.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Null strings are left out rather than written as JSON null. Reading the output back then
        // leaves that field at the new instance's starting value.
        if (object.actBgV772 != null) {
            jsonGenerator.writeStringField("actBgV772", object.actBgV772);
        }

        if (object.actFocusBgV772 != null) {
            jsonGenerator.writeStringField("actFocusBgV772", object.actFocusBgV772);
        }

        if (object.actLeftFocusBgV772 != null) {
            jsonGenerator.writeStringField("actLeftFocusBgV772", object.actLeftFocusBgV772);
        }

        if (object.actLeftOldFocusBgV772 != null) {
            jsonGenerator.writeStringField("actLeftOldFocusBgV772", object.actLeftOldFocusBgV772);
        }

        if (object.actOldBgV772 != null) {
            jsonGenerator.writeStringField("actOldBgV772", object.actOldBgV772);
        }

        if (object.actOldFocusBgV772 != null) {
            jsonGenerator.writeStringField("actOldFocusBgV772", object.actOldFocusBgV772);
        }

        if (object.aliRecommendImage != null) {
            jsonGenerator.writeStringField("aliRecommendImage", object.aliRecommendImage);
        }

        if (object.aliRecommendTitle != null) {
            jsonGenerator.writeStringField("aliRecommendTitle", object.aliRecommendTitle);
        }

        // Numeric fields are written every time, even when 0, so a round trip keeps them
        // unchanged.
        jsonGenerator.writeNumberField("aliShowLogo", object.aliShowLogo);
        jsonGenerator.writeNumberField("autoPay", object.autoPay);
        if (object.autoPayQRCodeFloatBg != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatBg", object.autoPayQRCodeFloatBg);
        }

        if (object.autoPayQRCodeFloatBgFocus != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatBgFocus", object.autoPayQRCodeFloatBgFocus);
        }

        if (object.autoPayQRCodeFloatBgFocusGIF != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatBgFocusGIF", object.autoPayQRCodeFloatBgFocusGIF);
        }

        if (object.autoPayQRCodeFloatBgGIF != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatBgGIF", object.autoPayQRCodeFloatBgGIF);
        }

        if (object.autoPayQRCodeFloatHalfBgFocusGIF != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatHalfBgFocusGIF", object.autoPayQRCodeFloatHalfBgFocusGIF);
        }

        if (object.autoPayQRCodeFloatHalfBgGIF != null) {
            jsonGenerator.writeStringField("autoPayQRCodeFloatHalfBgGIF", object.autoPayQRCodeFloatHalfBgGIF);
        }

        if (object.autoPayQRCodeNoFocusGIF != null) {
            jsonGenerator.writeStringField("autoPayQRCodeNoFocusGIF", object.autoPayQRCodeNoFocusGIF);
        }

        if (object.autoPayRuleBg != null) {
            jsonGenerator.writeStringField("autoPayRuleBg", object.autoPayRuleBg);
        }

        if (object.autoPayRuleDesc != null) {
            jsonGenerator.writeStringField("autoPayRuleDesc", object.autoPayRuleDesc);
        }

        jsonGenerator.writeNumberField("autoPayRuleFlag", object.autoPayRuleFlag);
        if (object.bgV772 != null) {
            jsonGenerator.writeStringField("bgV772", object.bgV772);
        }

        if (object.buyDesc != null) {
            jsonGenerator.writeStringField("buyDesc", object.buyDesc);
        }

        if (object.buyTip != null) {
            jsonGenerator.writeStringField("buyTip", object.buyTip);
        }

        if (object.cashReceiverDesc != null) {
            jsonGenerator.writeStringField("cashReceiverDesc", object.cashReceiverDesc);
        }

        jsonGenerator.writeNumberField("combineType", object.combineType);
        jsonGenerator.writeNumberField("countdownEndTime", object.countdownEndTime);
        jsonGenerator.writeNumberField("dailyPrice", object.dailyPrice);
        if (object.focusBgV772 != null) {
            jsonGenerator.writeStringField("focusBgV772", object.focusBgV772);
        }

        if (object.goodsBgMultiSettings != null) {
            jsonGenerator.writeStringField("goodsBgMultiSettings", object.goodsBgMultiSettings);
        }

        if (object.goodsBgUrl != null) {
            jsonGenerator.writeStringField("goodsBgUrl", object.goodsBgUrl);
        }

        if (object.goodsDisplayTitle != null) {
            jsonGenerator.writeStringField("goodsDisplayTitle", object.goodsDisplayTitle);
        }

        if (object.goodsFocusUrl != null) {
            jsonGenerator.writeStringField("goodsFocusUrl", object.goodsFocusUrl);
        }

        if (object.goodsPayName != null) {
            jsonGenerator.writeStringField("goodsPayName", object.goodsPayName);
        }

        if (object.goodsPriceDesc != null) {
            jsonGenerator.writeStringField("goodsPriceDesc", object.goodsPriceDesc);
        }

        if (object.goodsPriceTitle != null) {
            jsonGenerator.writeStringField("goodsPriceTitle", object.goodsPriceTitle);
        }

        jsonGenerator.writeNumberField("goodsSourceId", object.goodsSourceId);
        jsonGenerator.writeNumberField("goodsSourceType", object.goodsSourceType);
        // A null list leaves the key out entirely, while an empty list is written as [].
        List<Integer> list = object.payPlatform;
        if (list != null) {
          jsonGenerator.writeFieldName("payPlatform");
          jsonGenerator.writeStartArray();

          for (Integer listItem : list) {
            // Null entries are skipped on output. For example, [1, null, 3] is written as [1,3],
            // and reading it back gives a two-element list.
            if (listItem != null) {
              jsonGenerator.writeNumber(listItem.intValue());
            }
          }

          jsonGenerator.writeEndArray();
        }

        if (object.payUserstatus != null) {
            jsonGenerator.writeStringField("payUserstatus", object.payUserstatus);
        }

        jsonGenerator.writeNumberField("price", object.price);
        if (object.priceDesc != null) {
            jsonGenerator.writeStringField("priceDesc", object.priceDesc);
        }

        if (object.priceId != null) {
            jsonGenerator.writeStringField("priceId", object.priceId);
        }

        if (object.priceRelMultiSetting != null) {
            jsonGenerator.writeStringField("priceRelMultiSetting", object.priceRelMultiSetting);
        }

        jsonGenerator.writeNumberField("renewTime", object.renewTime);
        jsonGenerator.writeNumberField("resourceId", object.resourceId);
        if (object.resourceName != null) {
            jsonGenerator.writeStringField("resourceName", object.resourceName);
        }

        jsonGenerator.writeNumberField("resourceType", object.resourceType);
        if (object.shortActivityTitle != null) {
            jsonGenerator.writeStringField("shortActivityTitle", object.shortActivityTitle);
        }

        jsonGenerator.writeNumberField("showTotalFee", object.showTotalFee);
        jsonGenerator.writeNumberField("showType", object.showType);
        if (object.singleAutoPayRuleDesc != null) {
            jsonGenerator.writeStringField("singleAutoPayRuleDesc", object.singleAutoPayRuleDesc);
        }

        jsonGenerator.writeNumberField("singleLeague", object.singleLeague);
        if (object.singleLeagueBuyedBg != null) {
            jsonGenerator.writeStringField("singleLeagueBuyedBg", object.singleLeagueBuyedBg);
        }

        if (object.subTitleV741 != null) {
            jsonGenerator.writeStringField("subTitleV741", object.subTitleV741);
        }

        jsonGenerator.writeNumberField("totalFeeType", object.totalFeeType);
        jsonGenerator.writeNumberField("unionPrice", object.unionPrice);
        if (object.venderProductId != null) {
            jsonGenerator.writeStringField("venderProductId", object.venderProductId);
        }

        if (object.videoId != null) {
            jsonGenerator.writeStringField("videoId", object.videoId);
        }

        // Closes the object only when this call opened it, keeping the braces balanced.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
