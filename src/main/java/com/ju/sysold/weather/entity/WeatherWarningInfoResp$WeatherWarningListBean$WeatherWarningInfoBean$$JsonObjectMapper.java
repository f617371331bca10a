/*
 * Maps one weather warning entry, all seven of whose fields are strings. parse loops over the
 * object's fields and hands each name to parseField. serialize writes each field only when it is
 * non-null, in a fixed order that does not depend on the input order.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp.WeatherWarningListBean.WeatherWarningInfoBean;

import java.io.IOException;

public final class WeatherWarningInfoResp$WeatherWarningListBean$WeatherWarningInfoBean$$JsonObjectMapper extends JsonMapper<WeatherWarningInfoBean> {
  @Override
  public WeatherWarningInfoBean parse(JsonParser jsonParser) throws IOException {
    WeatherWarningInfoBean instance = new WeatherWarningInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An array element that is not an object, such as null, ends up as a null entry in the
    // caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects or arrays under any name are skipped, since no field here reads them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeatherWarningInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names fall through without effect.
    if ("alarmGradeCode".equals(fieldName)) {
      // A JSON null gives null, a number gives its text, and an object or array gives null before
      // being skipped.
      instance.alarmGradeCode = jsonParser.getValueAsString(null);
    } else if ("alarmGradeName".equals(fieldName)) {
      instance.alarmGradeName = jsonParser.getValueAsString(null);
    } else if ("alarmInfoId".equals(fieldName)) {
      instance.alarmInfoId = jsonParser.getValueAsString(null);
    } else if ("alarmPublishContent".equals(fieldName)) {
      instance.alarmPublishContent = jsonParser.getValueAsString(null);
    } else if ("alarmPublishTime".equals(fieldName)) {
      instance.alarmPublishTime = jsonParser.getValueAsString(null);
    } else if ("alarmTypeCode".equals(fieldName)) {
      instance.alarmTypeCode = jsonParser.getValueAsString(null);
    } else if ("alarmTypeName".equals(fieldName)) {
      instance.alarmTypeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(WeatherWarningInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A field that parsed as null is left out of the output, so input with "alarmGradeCode": null
    // round-trips without that key.
    if (object.alarmGradeCode != null) {
      jsonGenerator.writeStringField("alarmGradeCode", object.alarmGradeCode);
    }

    if (object.alarmGradeName != null) {
      jsonGenerator.writeStringField("alarmGradeName", object.alarmGradeName);
    }

    if (object.alarmInfoId != null) {
      jsonGenerator.writeStringField("alarmInfoId", object.alarmInfoId);
    }

    if (object.alarmPublishContent != null) {
      jsonGenerator.writeStringField("alarmPublishContent", object.alarmPublishContent);
    }

    if (object.alarmPublishTime != null) {
      jsonGenerator.writeStringField("alarmPublishTime", object.alarmPublishTime);
    }

    if (object.alarmTypeCode != null) {
      jsonGenerator.writeStringField("alarmTypeCode", object.alarmTypeCode);
    }

    if (object.alarmTypeName != null) {
      jsonGenerator.writeStringField("alarmTypeName", object.alarmTypeName);
    }
    // With writeStartAndEnd false the caller owns the braces; the list mapper passes true for each
    // element.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
