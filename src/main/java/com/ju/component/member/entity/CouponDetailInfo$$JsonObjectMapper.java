/*
 * Maps CouponDetailInfo to and from JSON. parse checks that the input is an object, then calls
 * parseField for each key. parseField matches the key against thirteen field names and reads the
 * value as a string, int or long; unknown keys are skipped. serialize writes the non-null strings
 * and every numeric field into one flat object.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CouponDetailInfo$$JsonObjectMapper extends JsonMapper<CouponDetailInfo> {
  @Override
  public CouponDetailInfo parse(JsonParser jsonParser) throws IOException {
    CouponDetailInfo instance = new CouponDetailInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example JSON null, is consumed and yields null rather than
    // a default instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes the object or array value of a key that parseField ignored, keeping the loop
      // aligned on key tokens.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CouponDetailInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("backgroundMd5".equals(fieldName)) {
      instance.backgroundMd5 = jsonParser.getValueAsString(null);
    } else if ("backgroundUrl".equals(fieldName)) {
      instance.backgroundUrl = jsonParser.getValueAsString(null);
    } else if ("couponUseDesc".equals(fieldName)) {
      instance.couponUseDesc = jsonParser.getValueAsString(null);
    } else if ("couponUseRangeDesc".equals(fieldName)) {
      instance.couponUseRangeDesc = jsonParser.getValueAsString(null);
    } else if ("couponValue".equals(fieldName)) {
      // Int and long keys use getValueAsInt or getValueAsLong, which give 0 for null or
      // non-numeric values; numeric strings like "30" are converted.
      instance.couponValue = jsonParser.getValueAsInt();
    } else if ("dynamicStatus".equals(fieldName)) {
      instance.dynamicStatus = jsonParser.getValueAsInt();
    } else if ("endDate".equals(fieldName)) {
      // endDate and startDate are read as raw longs with no unit conversion.
      instance.endDate = jsonParser.getValueAsLong();
    } else if ("index".equals(fieldName)) {
      // index is overwritten only when the key is present; when it is absent the field keeps the
      // class default of -1.
      instance.index = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("sourceDesc".equals(fieldName)) {
      instance.sourceDesc = jsonParser.getValueAsString(null);
    } else if ("startDate".equals(fieldName)) {
      instance.startDate = jsonParser.getValueAsLong();
    } else if ("startUrl".equals(fieldName)) {
      instance.startUrl = jsonParser.getValueAsString(null);
    } else if ("trialDays".equals(fieldName)) {
      instance.trialDays = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CouponDetailInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are not written, while all six numeric fields always are.
    if (object.backgroundMd5 != null) {
      jsonGenerator.writeStringField("backgroundMd5", object.backgroundMd5);
    }
    if (object.backgroundUrl != null) {
      jsonGenerator.writeStringField("backgroundUrl", object.backgroundUrl);
    }
    if (object.couponUseDesc != null) {
      jsonGenerator.writeStringField("couponUseDesc", object.couponUseDesc);
    }
    if (object.couponUseRangeDesc != null) {
      jsonGenerator.writeStringField("couponUseRangeDesc", object.couponUseRangeDesc);
    }
    jsonGenerator.writeNumberField("couponValue", object.couponValue);
    jsonGenerator.writeNumberField("dynamicStatus", object.dynamicStatus);
    jsonGenerator.writeNumberField("endDate", object.endDate);
    // An index that was never set is therefore written as -1.
    jsonGenerator.writeNumberField("index", object.index);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.sourceDesc != null) {
      jsonGenerator.writeStringField("sourceDesc", object.sourceDesc);
    }
    jsonGenerator.writeNumberField("startDate", object.startDate);
    if (object.startUrl != null) {
      jsonGenerator.writeStringField("startUrl", object.startUrl);
    }
    jsonGenerator.writeNumberField("trialDays", object.trialDays);
    // With writeStartAndEnd false only the key-value pairs are emitted, and the caller writes the
    // enclosing braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
