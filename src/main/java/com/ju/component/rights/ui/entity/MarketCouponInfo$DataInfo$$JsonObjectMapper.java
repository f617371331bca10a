/*
 * Converts one coupon record between a JSON object and DataInfo with the Jackson streaming API,
 * through the LoganSquare mapper contract. parse checks that the parser sits on an object, then
 * for each key advances to its value and lets parseField copy it into the matching field.
 * serialize writes the fields back in alphabetical key order, skipping null strings but always
 * writing the int fields. The top-level MarketCouponInfo mapper calls parse once per element of
 * its data array and serialize once per non-null element.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.rights.ui.entity.MarketCouponInfo.DataInfo;

import java.io.IOException;

public final class MarketCouponInfo$DataInfo$$JsonObjectMapper extends JsonMapper<DataInfo> {
  @Override
  public DataInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so on a non-object input it is discarded and
    // null is returned.
    DataInfo instance = new DataInfo();
    // A fresh parser has no current token yet; when called for an array element the parser is
    // already on that element's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a scalar element such as 5 skipChildren does nothing and null is returned; for an array
    // it moves to the matching END_ARRAY so the enclosing loop stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; reaching END_OBJECT ends the record.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys whose value is an object or array are not read by parseField, so this skips to the
      // end of that value before the next key is read; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared case-sensitively and any key not listed below is ignored, leaving that
    // field at its default.
    if ("businessAttribution".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value, so a
      // non-string here leaves the field null rather than failing.
      instance.businessAttribution = jsonParser.getValueAsString(null);
    } else if ("cashierForm".equals(fieldName)) {
      // getValueAsInt accepts numbers and numeric strings, truncates decimals (2.9 becomes 2) and
      // returns 0 for text it cannot convert, so 0 here can mean either a real 0 or an unusable
      // value.
      instance.cashierForm = jsonParser.getValueAsInt();
    } else if ("cashierPopupCloseTime".equals(fieldName)) {
      instance.cashierPopupCloseTime = jsonParser.getValueAsInt();
    } else if ("cashierSubTitle".equals(fieldName)) {
      instance.cashierSubTitle = jsonParser.getValueAsString(null);
    } else if ("cashierType".equals(fieldName)) {
      instance.cashierType = jsonParser.getValueAsInt();
    } else if ("categoryIdList".equals(fieldName)) {
      instance.categoryIdList = jsonParser.getValueAsString(null);
    } else if ("dailyPopupCount".equals(fieldName)) {
      instance.dailyPopupCount = jsonParser.getValueAsInt();
    } else if ("h5Addr".equals(fieldName)) {
      instance.h5Addr = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The record id is read as an int, while MarketInfo reads its id as a string.
      instance.id = jsonParser.getValueAsInt();
    } else if ("inFocusImage".equals(fieldName)) {
      instance.inFocusImage = jsonParser.getValueAsString(null);
    } else if ("juui8InFocusImage".equals(fieldName)) {
      instance.juui8InFocusImage = jsonParser.getValueAsString(null);
    } else if ("juui8OutFocusImage".equals(fieldName)) {
      instance.juui8OutFocusImage = jsonParser.getValueAsString(null);
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("maskSwitch".equals(fieldName)) {
      instance.maskSwitch = jsonParser.getValueAsInt();
    } else if ("mobilePopupSwitch".equals(fieldName)) {
      instance.mobilePopupSwitch = jsonParser.getValueAsInt();
    } else if ("outFocusImage".equals(fieldName)) {
      instance.outFocusImage = jsonParser.getValueAsString(null);
    } else if ("popupAutoCloseTime".equals(fieldName)) {
      instance.popupAutoCloseTime = jsonParser.getValueAsInt();
    } else if ("popupDisplayInterval".equals(fieldName)) {
      instance.popupDisplayInterval = jsonParser.getValueAsInt();
    } else if ("popupDisplayIntervalType".equals(fieldName)) {
      instance.popupDisplayIntervalType = jsonParser.getValueAsInt();
    } else if ("popupDisplayMaxTime".equals(fieldName)) {
      instance.popupDisplayMaxTime = jsonParser.getValueAsInt();
    } else if ("popupType".equals(fieldName)) {
      instance.popupType = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("successAutoCloseTime".equals(fieldName)) {
      instance.successAutoCloseTime = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("triggerCondition".equals(fieldName)) {
      instance.triggerCondition = jsonParser.getValueAsInt();
    } else if ("triggerPoint".equals(fieldName)) {
      instance.triggerPoint = jsonParser.getValueAsInt();
    } else if ("userPackages".equals(fieldName)) {
      instance.userPackages = jsonParser.getValueAsString(null);
    } else if ("venderList".equals(fieldName)) {
      instance.venderList = jsonParser.getValueAsString(null);
    } else if ("vipCode".equals(fieldName)) {
      instance.vipCode = jsonParser.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      // The final key; with no else branch, any other name falls through with no effect.
      instance.weight = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false only the key-value pairs are written, so a caller must already have opened the
    // object; the top-level mapper passes true for each list element.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every String field is written only when non-null, so a parse followed by serialize drops
    // keys that were null or held non-string values.
    if (object.businessAttribution != null) {
      jsonGenerator.writeStringField("businessAttribution", object.businessAttribution);
    }
    // Int fields have no null state and are always written; a record parsed from JSON without
    // cashierForm is written back with "cashierForm": 0.
    jsonGenerator.writeNumberField("cashierForm", object.cashierForm);
    jsonGenerator.writeNumberField("cashierPopupCloseTime", object.cashierPopupCloseTime);
    if (object.cashierSubTitle != null) {
      jsonGenerator.writeStringField("cashierSubTitle", object.cashierSubTitle);
    }
    jsonGenerator.writeNumberField("cashierType", object.cashierType);
    if (object.categoryIdList != null) {
      jsonGenerator.writeStringField("categoryIdList", object.categoryIdList);
    }
    jsonGenerator.writeNumberField("dailyPopupCount", object.dailyPopupCount);
    if (object.h5Addr != null) {
      jsonGenerator.writeStringField("h5Addr", object.h5Addr);
    }
    // Written as a JSON number, matching the getValueAsInt read in parseField.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.inFocusImage != null) {
      jsonGenerator.writeStringField("inFocusImage", object.inFocusImage);
    }
    if (object.juui8InFocusImage != null) {
      jsonGenerator.writeStringField("juui8InFocusImage", object.juui8InFocusImage);
    }
    if (object.juui8OutFocusImage != null) {
      jsonGenerator.writeStringField("juui8OutFocusImage", object.juui8OutFocusImage);
    }
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    jsonGenerator.writeNumberField("maskSwitch", object.maskSwitch);
    jsonGenerator.writeNumberField("mobilePopupSwitch", object.mobilePopupSwitch);
    if (object.outFocusImage != null) {
      jsonGenerator.writeStringField("outFocusImage", object.outFocusImage);
    }
    jsonGenerator.writeNumberField("popupAutoCloseTime", object.popupAutoCloseTime);
    jsonGenerator.writeNumberField("popupDisplayInterval", object.popupDisplayInterval);
    jsonGenerator.writeNumberField("popupDisplayIntervalType", object.popupDisplayIntervalType);
    jsonGenerator.writeNumberField("popupDisplayMaxTime", object.popupDisplayMaxTime);
    jsonGenerator.writeNumberField("popupType", object.popupType);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    jsonGenerator.writeNumberField("successAutoCloseTime", object.successAutoCloseTime);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("triggerCondition", object.triggerCondition);
    jsonGenerator.writeNumberField("triggerPoint", object.triggerPoint);
    if (object.userPackages != null) {
      jsonGenerator.writeStringField("userPackages", object.userPackages);
    }
    if (object.venderList != null) {
      jsonGenerator.writeStringField("venderList", object.venderList);
    }
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    // Last key written; keys appear in alphabetical order, not in the field order of DataInfo.
    jsonGenerator.writeNumberField("weight", object.weight);
    // Must pair with the writeStartObject above, using the same flag, or the generator is left
    // inside an unclosed object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
