/*
 * Converts UnifiedPackageStayInfo.RetainStrategies to and from JSON for LoganSquare, in the same
 * way as the outer mapper that calls it for each element of the retainStrategies array. parse
 * walks one object and lets parseField set the field matching each key, ignoring unknown keys. The
 * strategyDialogInfo value is not mapped field by field but handed to the TypeConverter registered
 * with LoganSquare for StrategyDialogInfo, both when reading and when writing. serialize always
 * writes ints and booleans and omits null strings and a null dialog info.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UnifiedPackageStayInfo$RetainStrategies$$JsonObjectMapper extends JsonMapper<UnifiedPackageStayInfo.RetainStrategies> {
  private static TypeConverter<StrategyDialogInfo> com_ju_component_rights_ui_entity_StrategyDialogInfo_type_converter;

  /**
   * Returns null, not an empty instance, when the current value is not an object; the outer mapper
   * then stores that null in its list.
   */
  public UnifiedPackageStayInfo.RetainStrategies parse(JsonParser jsonParser) throws IOException {
    UnifiedPackageStayInfo.RetainStrategies instance = new UnifiedPackageStayInfo.RetainStrategies();
    // When called from the outer mapper's array loop the parser is already on the element's
    // START_OBJECT, so this step is skipped.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past any object or array value that parseField left unconsumed, keeping the parser
      // aligned on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys match case-sensitively; a key that is absent leaves its default, so logStayType stays -1,
   * other ints 0, booleans false and strings null.
   */
  public void parseField(UnifiedPackageStayInfo.RetainStrategies instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("automaticCloseTime".equals(fieldName)) {
      // getValueAsInt turns non-numeric values into 0, e.g. "automaticCloseTime": null gives 0.
      instance.automaticCloseTime = jsonParser.getValueAsInt();
    }
    else if ("discountAmount".equals(fieldName)) {
      instance.discountAmount = jsonParser.getValueAsInt();
    }
    else if ("discountId".equals(fieldName)) {
      instance.discountId = jsonParser.getValueAsInt();
    }
    else if ("exclusivePopUp".equals(fieldName)) {
      instance.exclusivePopUp = jsonParser.getValueAsString(null);
    }
    else if ("finalPrice".equals(fieldName)) {
      instance.finalPrice = jsonParser.getValueAsInt();
    }
    else if ("goodsId".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsInt();
    }
    else if ("isAuto".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, for a non-zero integer such as 1 and for the
      // text "true"; 0, null and other values give false.
      instance.isAuto = jsonParser.getValueAsBoolean();
    }
    else if ("isValid".equals(fieldName)) {
      instance.isValid = jsonParser.getValueAsBoolean();
    }
    else if ("lgpData".equals(fieldName)) {
      instance.lgpData = jsonParser.getValueAsString(null);
    }
    else if ("logStayType".equals(fieldName)) {
      instance.logStayType = jsonParser.getValueAsInt();
    }
    else if ("pos".equals(fieldName)) {
      instance.pos = jsonParser.getValueAsInt();
    }
    else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsInt();
    }
    else if ("priceDescTitle".equals(fieldName)) {
      instance.priceDescTitle = jsonParser.getValueAsString(null);
    }
    else if ("retainTitle".equals(fieldName)) {
      instance.retainTitle = jsonParser.getValueAsString(null);
    }
    else if ("showIntervalType".equals(fieldName)) {
      instance.showIntervalType = jsonParser.getValueAsInt();
    }
    else if ("showIntervalValue".equals(fieldName)) {
      instance.showIntervalValue = jsonParser.getValueAsInt();
    }
    else if ("strategyDialogInfo".equals(fieldName)) {
      // The converter is fetched from LoganSquare's registry on each call and parses from the
      // current value token; whatever part of the value it leaves unread is skipped by parse
      // afterwards.
      instance.strategyDialogInfo = LoganSquare.typeConverterFor(StrategyDialogInfo.class).parse(jsonParser);
    }
    else if ("strategyId".equals(fieldName)) {
      instance.strategyId = jsonParser.getValueAsInt();
    }
    else if ("strategySetId".equals(fieldName)) {
      instance.strategySetId = jsonParser.getValueAsInt();
    }
    else if ("strategySetUserstatus".equals(fieldName)) {
      instance.strategySetUserstatus = jsonParser.getValueAsString(null);
    }
    else if ("strategyType".equals(fieldName)) {
      instance.strategyType = jsonParser.getValueAsInt();
    }
    else if ("strategyUserstatus".equals(fieldName)) {
      instance.strategyUserstatus = jsonParser.getValueAsString(null);
    }
    else if ("upperLimit".equals(fieldName)) {
      instance.upperLimit = jsonParser.getValueAsInt();
    }
  }

  /**
   * With writeStartAndEnd true, as the outer mapper calls it, each element becomes a complete JSON
   * object.
   */
  public void serialize(UnifiedPackageStayInfo.RetainStrategies object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("automaticCloseTime", object.automaticCloseTime);
    jsonGenerator.writeNumberField("discountAmount", object.discountAmount);
    jsonGenerator.writeNumberField("discountId", object.discountId);
    if (object.exclusivePopUp != null) {
      jsonGenerator.writeStringField("exclusivePopUp", object.exclusivePopUp);
    }
    jsonGenerator.writeNumberField("finalPrice", object.finalPrice);
    jsonGenerator.writeNumberField("goodsId", object.goodsId);
    // Booleans are always written, so a false read from a missing key comes back as an explicit
    // false.
    jsonGenerator.writeBooleanField("isAuto", object.isAuto);
    jsonGenerator.writeBooleanField("isValid", object.isValid);
    if (object.lgpData != null) {
      jsonGenerator.writeStringField("lgpData", object.lgpData);
    }
    jsonGenerator.writeNumberField("logStayType", object.logStayType);
    jsonGenerator.writeNumberField("pos", object.pos);
    jsonGenerator.writeNumberField("price", object.price);
    if (object.priceDescTitle != null) {
      jsonGenerator.writeStringField("priceDescTitle", object.priceDescTitle);
    }
    if (object.retainTitle != null) {
      jsonGenerator.writeStringField("retainTitle", object.retainTitle);
    }
    jsonGenerator.writeNumberField("showIntervalType", object.showIntervalType);
    jsonGenerator.writeNumberField("showIntervalValue", object.showIntervalValue);
    // The true flag asks the converter to write the "strategyDialogInfo" key itself before its
    // value; a null value leaves the key out.
    if (object.strategyDialogInfo != null) {
      LoganSquare.typeConverterFor(StrategyDialogInfo.class).serialize(object.strategyDialogInfo, "strategyDialogInfo", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("strategyId", object.strategyId);
    jsonGenerator.writeNumberField("strategySetId", object.strategySetId);
    if (object.strategySetUserstatus != null) {
      jsonGenerator.writeStringField("strategySetUserstatus", object.strategySetUserstatus);
    }
    jsonGenerator.writeNumberField("strategyType", object.strategyType);
    if (object.strategyUserstatus != null) {
      jsonGenerator.writeStringField("strategyUserstatus", object.strategyUserstatus);
    }
    // Written last to match the key order parseField tests.
    jsonGenerator.writeNumberField("upperLimit", object.upperLimit);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<StrategyDialogInfo> getcom_ju_component_rights_ui_entity_StrategyDialogInfo_type_converter() {
    if (com_ju_component_rights_ui_entity_StrategyDialogInfo_type_converter == null) {
      com_ju_component_rights_ui_entity_StrategyDialogInfo_type_converter = LoganSquare.typeConverterFor(StrategyDialogInfo.class);
    }
    return com_ju_component_rights_ui_entity_StrategyDialogInfo_type_converter;
  }
}
