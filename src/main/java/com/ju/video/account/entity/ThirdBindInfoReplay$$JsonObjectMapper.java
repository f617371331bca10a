/*
 * Converts ThirdBindInfoReplay to and from JSON with Jackson's streaming parser and generator.
 * parse starts from a new instance, so for every key absent from the input it keeps the
 * constructor's reset values: empty strings, expireIn 0 and resultCode Integer.MIN_VALUE, with
 * thirdUserProfile and specificInfo null. It then dispatches each key to parseField, and the
 * nested specificInfo object goes to the SpecificInfo mapper held in a static field. serialize
 * mirrors this. With writeStartAndEnd false it writes only the fields, so a caller can embed them
 * in an object it has already opened.
 */
package com.ju.video.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoReplay$$JsonObjectMapper extends JsonMapper<ThirdBindInfoReplay> {

  private static final JsonMapper<ThirdBindInfoReplay.SpecificInfo> COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY_SPECIFICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdBindInfoReplay.SpecificInfo.class);

  @Override
  public ThirdBindInfoReplay parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoReplay instance = new ThirdBindInfoReplay();
    // Advance onto the first token when the parser has not been started.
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
  public void parseField(ThirdBindInfoReplay instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. Unknown keys fall through, and the caller's
    // skipChildren skips their values.
    if ("deviceId".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null or for an object or array, so a field that
      // reset left empty can be overwritten with null.
      instance.deviceId = jsonParser.getValueAsString(null);
    }
    else if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsString(null);
    }
    else if ("errorDesc".equals(fieldName)) {
      instance.errorDesc = jsonParser.getValueAsString(null);
    }
    else if ("expireIn".equals(fieldName)) {
      // getValueAsInt() coerces numeric strings and floats, and returns 0 for null or for values
      // it cannot convert.
      instance.expireIn = jsonParser.getValueAsInt();
    }
    else if ("resultCode".equals(fieldName)) {
      // A resultCode that is present but null or non-numeric becomes 0, while an absent one keeps
      // Integer.MIN_VALUE from the constructor.
      instance.resultCode = jsonParser.getValueAsInt();
    }
    else if ("specificInfo".equals(fieldName)) {
      // The nested mapper returns null for a non-object specificInfo such as JSON null.
      instance.specificInfo = COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY_SPECIFICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("thirdAccessToken".equals(fieldName)) {
      instance.thirdAccessToken = jsonParser.getValueAsString(null);
    }
    else if ("thirdNickName".equals(fieldName)) {
      instance.thirdNickName = jsonParser.getValueAsString(null);
    }
    else if ("thirdRefreshToken".equals(fieldName)) {
      instance.thirdRefreshToken = jsonParser.getValueAsString(null);
    }
    else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    }
    else if ("thirdUserProfile".equals(fieldName)) {
      instance.thirdUserProfile = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ThirdBindInfoReplay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.errorCode != null) {
      jsonGenerator.writeStringField("errorCode", object.errorCode);
    }
    if (object.errorDesc != null) {
      jsonGenerator.writeStringField("errorDesc", object.errorDesc);
    }
    // Both int fields are written unconditionally, so an unset resultCode appears as -2147483648
    // and expireIn as 0.
    jsonGenerator.writeNumberField("expireIn", object.expireIn);
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.specificInfo != null) {
      jsonGenerator.writeFieldName("specificInfo");
      // Passing true makes the nested mapper wrap SpecificInfo in its own braces.
      COM_JU_VIDEO_ACCOUNT_ENTITY_THIRDBINDINFOREPLAY_SPECIFICINFO__JSONOBJECTMAPPER.serialize(object.specificInfo, jsonGenerator, true);
    }
    if (object.thirdAccessToken != null) {
      jsonGenerator.writeStringField("thirdAccessToken", object.thirdAccessToken);
    }
    if (object.thirdNickName != null) {
      jsonGenerator.writeStringField("thirdNickName", object.thirdNickName);
    }
    if (object.thirdRefreshToken != null) {
      jsonGenerator.writeStringField("thirdRefreshToken", object.thirdRefreshToken);
    }
    if (object.thirdUserId != null) {
      jsonGenerator.writeStringField("thirdUserId", object.thirdUserId);
    }
    if (object.thirdUserProfile != null) {
      jsonGenerator.writeStringField("thirdUserProfile", object.thirdUserProfile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
