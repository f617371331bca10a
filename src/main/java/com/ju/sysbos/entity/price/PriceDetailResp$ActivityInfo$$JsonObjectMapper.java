/*
 * Reads and writes one ActivityInfo object; the PriceDetailResp mapper calls parse once per
 * element of the activityInfo array and serialize once per non-null element. parse loops over the
 * fields through parseField, and serialize emits the same seven fields in the same order.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceDetailResp$ActivityInfo$$JsonObjectMapper extends JsonMapper<PriceDetailResp.ActivityInfo> {

  @Override public PriceDetailResp.ActivityInfo parse(JsonParser jsonParser) throws IOException {
    PriceDetailResp.ActivityInfo instance = new PriceDetailResp.ActivityInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object element returns null, which the caller stores as a null list
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value left unread by parseField, such as an unknown field, so the
      // loop keeps landing on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(PriceDetailResp.ActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countdownEndTime".equals(fieldName)) {
      // Int fields read 0 from a JSON null or an unparsable value; a numeric string such as "30"
      // is parsed to 30.
      int object = jsonParser.getValueAsInt();
      instance.countdownEndTime = object;
    } else if ("couponCode".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.couponCode = object;
    } else if ("couponDesc".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.couponDesc = object;
    } else if ("couponValue".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.couponValue = object;
    } else if ("giftId".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.giftId = object;
    } else if ("giftType".equals(fieldName)) {
      int object = jsonParser.getValueAsInt();
      instance.giftType = object;
    } else if ("packageVipInfoPriceRightScript".equals(fieldName)) {
      String object = jsonParser.getValueAsString(null);
      instance.packageVipInfoPriceRightScript = object;
    }
  }

  /**
   * When writeStartAndEnd is false, the caller must already have opened an object and must close
   * it.
   */
  @Override public void serialize(PriceDetailResp.ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The four int fields are always written, even at 0. The three strings are left out when null.
    jsonGenerator.writeNumberField("countdownEndTime", object.countdownEndTime);
    if (object.couponCode != null) {
      jsonGenerator.writeStringField("couponCode", object.couponCode);
    }
    if (object.couponDesc != null) {
      jsonGenerator.writeStringField("couponDesc", object.couponDesc);
    }
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    jsonGenerator.writeNumberField("giftId", object.giftId);
    jsonGenerator.writeNumberField("giftType", object.giftType);
    if (object.packageVipInfoPriceRightScript != null) {
      jsonGenerator.writeStringField("packageVipInfoPriceRightScript", object.packageVipInfoPriceRightScript);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
