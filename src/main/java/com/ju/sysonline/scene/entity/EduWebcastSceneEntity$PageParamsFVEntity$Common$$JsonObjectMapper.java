/*
 * Maps the Common settings block to and from JSON with the Jackson streaming API: eight strings,
 * two int switches and two long times. parse requires an object and hands each key's value to
 * parseField, which ignores keys it does not know. The number fields keep their initial values
 * when their keys are absent, because parseField only assigns a field whose key appears. serialize
 * writes strings only when they are non-null but always writes the four numbers. A round trip
 * therefore adds numeric keys that were missing from the input.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EduWebcastSceneEntity$PageParamsFVEntity$Common$$JsonObjectMapper extends JsonMapper<EduWebcastSceneEntity.PageParamsFVEntity.Common> {
  

  @Override public EduWebcastSceneEntity.PageParamsFVEntity.Common parse(JsonParser jsonParser) throws IOException {
    EduWebcastSceneEntity.PageParamsFVEntity.Common instance = new EduWebcastSceneEntity.PageParamsFVEntity.Common();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value, including JSON null, gives null, which the caller stores as the common
      // block.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys this mapper does not read, so the next nextToken
      // reaches the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(EduWebcastSceneEntity.PageParamsFVEntity.Common instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("canInTime".equals(fieldName)) {
      instance.canInTime = jsonParser.getValueAsString(null);
    } else if ("canPlaybackTime".equals(fieldName)) {
      instance.canPlaybackTime = jsonParser.getValueAsString(null);
    } else if ("checkSwitch".equals(fieldName)) {
      // getValueAsInt converts numeric strings and floating values and returns 0 when it cannot.
      // So "checkSwitch": null sets 0, and the same applies to exitPageSwitch.
      instance.checkSwitch = (int) jsonParser.getValueAsInt();
    } else if ("closeCheckTime".equals(fieldName)) {
      // Same rule for longs: a present key whose value cannot be converted gives 0 and replaces
      // the initial 3600000. A missing key leaves 3600000 in place.
      instance.closeCheckTime = (long) jsonParser.getValueAsLong();
    } else if ("exitPageBgPic".equals(fieldName)) {
      instance.exitPageBgPic = jsonParser.getValueAsString(null);
    } else if ("exitPageLink".equals(fieldName)) {
      instance.exitPageLink = jsonParser.getValueAsString(null);
    } else if ("exitPageSwitch".equals(fieldName)) {
      instance.exitPageSwitch = (int) jsonParser.getValueAsInt();
    } else if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("startCheckTime".equals(fieldName)) {
      // Likewise, an unconvertible value replaces the initial -180000 with 0, while an absent key
      // keeps -180000.
      instance.startCheckTime = (long) jsonParser.getValueAsLong();
    } else if ("telephone".equals(fieldName)) {
      instance.telephone = jsonParser.getValueAsString(null);
    } else if ("userAgreement".equals(fieldName)) {
      instance.userAgreement = jsonParser.getValueAsString(null);
    } else if ("userAgreementTitle".equals(fieldName)) {
      instance.userAgreementTitle = jsonParser.getValueAsString(null);
    }
  }

  @Override public void serialize(EduWebcastSceneEntity.PageParamsFVEntity.Common object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.canInTime != null) {
      jsonGenerator.writeStringField("canInTime", object.canInTime);
    }
    if (object.canPlaybackTime != null) {
      jsonGenerator.writeStringField("canPlaybackTime", object.canPlaybackTime);
    }
    // There is no null check on number fields. A Common parsed without checkSwitch and
    // closeCheckTime writes 0 and 3600000 here.
    jsonGenerator.writeNumberField("checkSwitch", object.checkSwitch);
    jsonGenerator.writeNumberField("closeCheckTime", object.closeCheckTime);
    if (object.exitPageBgPic != null) {
      jsonGenerator.writeStringField("exitPageBgPic", object.exitPageBgPic);
    }
    if (object.exitPageLink != null) {
      jsonGenerator.writeStringField("exitPageLink", object.exitPageLink);
    }
    jsonGenerator.writeNumberField("exitPageSwitch", object.exitPageSwitch);
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    // An absent startCheckTime is written as -180000 here, so the next parse of this output reads
    // that value explicitly.
    jsonGenerator.writeNumberField("startCheckTime", object.startCheckTime);
    if (object.telephone != null) {
      jsonGenerator.writeStringField("telephone", object.telephone);
    }
    if (object.userAgreement != null) {
      jsonGenerator.writeStringField("userAgreement", object.userAgreement);
    }
    if (object.userAgreementTitle != null) {
      jsonGenerator.writeStringField("userAgreementTitle", object.userAgreementTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
