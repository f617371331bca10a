/*
 * Maps one activity record between JSON and V2PackageResponse.ActivityInfo for LoganSquare, using
 * Jackson's streaming parser and generator. parse walks one object and passes each field name and
 * value to parseField, which fills the matching field and ignores unknown names. serialize writes
 * the fields back in a fixed alphabetical order. No state is kept between calls.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * {@link JsonMapper} implementation for {@link com.ju.component.rights.ui.entity.V2PackageResponse.ActivityInfo}.
 * @see V2PackageResponse.ActivityInfo
 */
public final class V2PackageResponse$ActivityInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.ActivityInfo> {

  @Override
  public V2PackageResponse.ActivityInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.ActivityInfo instance = new V2PackageResponse.ActivityInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already placed on this value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects such as JSON null or an array yield null. skipChildren consumes a whole array so
    // the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, such as an unknown field's
      // value, so the next token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(V2PackageResponse.ActivityInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("countdownEndTime".equals(fieldName)) {
      // Unparsable text or JSON null gives 0, while a quoted "1700" becomes 1700.
      instance.countdownEndTime = jsonParser.getValueAsLong();
    } else if ("couponBackDesc".equals(fieldName)) {
      // Scalars come back as text, so 42 becomes "42". JSON null, objects and arrays give null.
      instance.couponBackDesc = jsonParser.getValueAsString(null);
    } else if ("couponBg".equals(fieldName)) {
      instance.couponBg = jsonParser.getValueAsString(null);
    } else if ("couponCode".equals(fieldName)) {
      instance.couponCode = jsonParser.getValueAsString(null);
    } else if ("couponDesc".equals(fieldName)) {
      instance.couponDesc = jsonParser.getValueAsString(null);
    } else if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("giftId".equals(fieldName)) {
      instance.giftId = jsonParser.getValueAsLong();
    } else if ("giftType".equals(fieldName)) {
      instance.giftType = jsonParser.getValueAsInt();
    } else if ("packageVipInfoPriceRightScript".equals(fieldName)) {
      instance.packageVipInfoPriceRightScript = jsonParser.getValueAsString(null);
    } else if ("pos".equals(fieldName)) {
      instance.pos = jsonParser.getValueAsInt();
    }
  }


  @Override
  public void serialize(V2PackageResponse.ActivityInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, so an unset countdownEndTime goes out as 0.
    jsonGenerator.writeNumberField("countdownEndTime", object.countdownEndTime);

    // Null strings are left out rather than written as JSON null.
    if (object.couponBackDesc != null) {
      jsonGenerator.writeStringField("couponBackDesc", object.couponBackDesc);
    }

    if (object.couponBg != null) {
      jsonGenerator.writeStringField("couponBg", object.couponBg);
    }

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

    jsonGenerator.writeNumberField("pos", object.pos);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
