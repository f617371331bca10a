/*
 * Maps CouponInfo JSON, whose fields extend those of BaseJsonInfo. parseField handles CouponInfo's
 * own keys and forwards every other key to the BaseJsonInfo mapper, so the parent's code reads the
 * inherited fields. startupInfo goes through a TypeConverter fetched lazily from LoganSquare.
 * serialize writes the own fields first, then asks the parent mapper to append its fields inside
 * the same object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.zalmevik.hitv.hicloud.bean.account.StartupInfo;

import java.io.IOException;

public final class CouponInfo$$JsonObjectMapper extends JsonMapper<CouponInfo> {
  /**
   * Resolved when the class loads; its parseField and serialize handle the BaseJsonInfo part of
   * every CouponInfo.
   */
  private static final JsonMapper<BaseJsonInfo> parentObjectMapper = LoganSquare.mapperFor(BaseJsonInfo.class);
  /**
   * Not final: it stays null until the first startupInfo is read or written.
   */
  private static TypeConverter<StartupInfo> com_zalmevik_hitv_hicloud_bean_account_StartupInfo_type_converter;

  @Override
  public CouponInfo parse(JsonParser jsonParser) throws IOException {
    CouponInfo instance = new CouponInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("couponStatus".equals(fieldName)) {
      instance.couponStatus = jsonParser.getValueAsInt();
    } else if ("couponUseDesc".equals(fieldName)) {
      instance.couponUseDesc = jsonParser.getValueAsString(null);
    } else if ("couponUseRangeDesc".equals(fieldName)) {
      instance.couponUseRangeDesc = jsonParser.getValueAsString(null);
    } else if ("couponValue".equals(fieldName)) {
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("isFirst".equals(fieldName)) {
      // getValueAsBoolean gives false for null or unconvertible values, and a nonzero number
      // counts as true.
      instance.isFirst = jsonParser.getValueAsBoolean();
    } else if ("landUrl".equals(fieldName)) {
      instance.landUrl = jsonParser.getValueAsString(null);
    } else if ("portUrl".equals(fieldName)) {
      instance.portUrl = jsonParser.getValueAsString(null);
    } else if ("startUrl".equals(fieldName)) {
      instance.startUrl = jsonParser.getValueAsString(null);
    } else if ("startupInfo".equals(fieldName)) {
      // The converter reads the current value itself, whatever its JSON shape.
      instance.startupInfo = getcom_hisense_hitv_hicloud_bean_account_StartupInfo_type_converter().parse(jsonParser);
    } else if ("validEndDate".equals(fieldName)) {
      instance.validEndDate = jsonParser.getValueAsString(null);
    } else if ("validStartDate".equals(fieldName)) {
      instance.validStartDate = jsonParser.getValueAsString(null);
    } else {
      // Keys not listed above are not dropped here but passed to the parent mapper, which may set
      // inherited fields or ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CouponInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("couponStatus", object.couponStatus);
    if (object.couponUseDesc != null) {
      jsonGenerator.writeStringField("couponUseDesc", object.couponUseDesc);
    }

    if (object.couponUseRangeDesc != null) {
      jsonGenerator.writeStringField("couponUseRangeDesc", object.couponUseRangeDesc);
    }

    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    // couponStatus, couponValue and isFirst are primitives and are always written.
    jsonGenerator.writeBooleanField("isFirst", object.isFirst);
    if (object.landUrl != null) {
      jsonGenerator.writeStringField("landUrl", object.landUrl);
    }

    if (object.portUrl != null) {
      jsonGenerator.writeStringField("portUrl", object.portUrl);
    }

    if (object.startUrl != null) {
      jsonGenerator.writeStringField("startUrl", object.startUrl);
    }

    if (object.startupInfo != null) {
      // The converter receives the key name and true, so it writes the field name itself before
      // the value.
      getcom_hisense_hitv_hicloud_bean_account_StartupInfo_type_converter().serialize(object.startupInfo, "startupInfo", true, jsonGenerator);
    }

    if (object.validEndDate != null) {
      jsonGenerator.writeStringField("validEndDate", object.validEndDate);
    }

    if (object.validStartDate != null) {
      jsonGenerator.writeStringField("validStartDate", object.validStartDate);
    }

    // Passing false keeps the parent from opening a second object; its fields are appended to this
    // one before the closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * The first call looks the converter up by class and stores it in the static field; later calls
   * return the stored instance.
   */
  private static final TypeConverter<StartupInfo> getcom_hisense_hitv_hicloud_bean_account_StartupInfo_type_converter() {
    if (com_zalmevik_hitv_hicloud_bean_account_StartupInfo_type_converter == null) {
      com_zalmevik_hitv_hicloud_bean_account_StartupInfo_type_converter = LoganSquare.typeConverterFor(StartupInfo.class);
    }
    return com_zalmevik_hitv_hicloud_bean_account_StartupInfo_type_converter;
  }
}
