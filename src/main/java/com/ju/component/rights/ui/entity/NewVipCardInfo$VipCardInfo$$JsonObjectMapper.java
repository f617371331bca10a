/*
 * Converts a NewVipCardInfo.VipCardInfo card to and from JSON, both on its own and as an element
 * of the vips array read by the NewVipCardInfo mapper. parse checks for an opening brace, then
 * reads field name and value pairs and hands each to parseField. parseField matches the name
 * exactly and copies the value into one of fourteen public fields. serialize writes those fields
 * back, omitting any null string but always writing the int resourceType and the long
 * countdownTime.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewVipCardInfo$VipCardInfo$$JsonObjectMapper extends JsonMapper<NewVipCardInfo.VipCardInfo> {

  @Override
  public NewVipCardInfo.VipCardInfo parse(JsonParser jsonParser) throws IOException {
    NewVipCardInfo.VipCardInfo object = new NewVipCardInfo.VipCardInfo();
    // When the parser has not yet been advanced, as with a fresh parser over a single card, this
    // moves onto the first token; inside the vips array the token is already current.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element in the vips array arrives here and makes this return null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends on this object's own closing brace, so the parser is left on END_OBJECT, which
    // the caller's array loop then steps past.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NewVipCardInfo.VipCardInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contactFocusImage".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, object or array and the text form of
      // other scalars, so 5 becomes "5".
      object.contactFocusImage = jsonParser.getValueAsString(null);
    }
    else if ("contactImage".equals(fieldName)) {
      object.contactImage = jsonParser.getValueAsString(null);
    }
    else if ("countdownTime".equals(fieldName)) {
      // A numeric string such as "30" is read as 30; a value that cannot be read as a number gives
      // 0.
      object.countdownTime = jsonParser.getValueAsLong();
    }
    else if ("dv742Button".equals(fieldName)) {
      object.dv742Button = jsonParser.getValueAsString(null);
    }
    else if ("productCode".equals(fieldName)) {
      object.productCode = jsonParser.getValueAsString(null);
    }
    else if ("renewDesc".equals(fieldName)) {
      object.renewDesc = jsonParser.getValueAsString(null);
    }
    else if ("resourceId".equals(fieldName)) {
      object.resourceId = jsonParser.getValueAsString(null);
    }
    else if ("resourceType".equals(fieldName)) {
      // A non-numeric value yields 0.
      object.resourceType = jsonParser.getValueAsInt();
    }
    else if ("strategyId".equals(fieldName)) {
      object.strategyId = jsonParser.getValueAsString(null);
    }
    else if ("strategySetId".equals(fieldName)) {
      object.strategySetId = jsonParser.getValueAsString(null);
    }
    else if ("strategySetUserstatus".equals(fieldName)) {
      object.strategySetUserstatus = jsonParser.getValueAsString(null);
    }
    else if ("strategyUserstatus".equals(fieldName)) {
      object.strategyUserstatus = jsonParser.getValueAsString(null);
    }
    else if ("us".equals(fieldName)) {
      object.us = jsonParser.getValueAsString(null);
    }
    else if ("vipCode".equals(fieldName)) {
      object.vipCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewVipCardInfo.VipCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened an object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contactFocusImage != null) {
      jsonGenerator.writeStringField("contactFocusImage", object.contactFocusImage);
    }
    if (object.contactImage != null) {
      jsonGenerator.writeStringField("contactImage", object.contactImage);
    }
    // Unlike the strings, both numbers are always present in output, as 0 when never set.
    jsonGenerator.writeNumberField("countdownTime", object.countdownTime);
    if (object.dv742Button != null) {
      jsonGenerator.writeStringField("dv742Button", object.dv742Button);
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
    if (object.vipCode != null) {
      jsonGenerator.writeStringField("vipCode", object.vipCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
