/*
 * Converts ThirdBindInfoReply to and from JSON with a LoganSquare mapper over the Jackson
 * streaming API. parse walks one object and hands each field to parseField, which fills the
 * subclass fields and passes any other name to the BaseReply mapper. serialize writes the non-null
 * subclass fields, then lets the BaseReply mapper add its own fields inside the same object. The
 * nested specificInfo object goes through the SpecificInfo mapper in both directions.
 */
package com.ju.component.account.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdBindInfoReply$$JsonObjectMapper extends JsonMapper<ThirdBindInfoReply> {
  /**
   * Looked up once when the class loads; handles the inherited BaseReply fields in both parseField
   * and serialize.
   */
  private static final JsonMapper<BaseReply> parentObjectMapper = LoganSquare.mapperFor(BaseReply.class);
  private static final JsonMapper<ThirdBindInfoReply.SpecificInfo> COM_JU_COMPONENT_ACCOUNT_ENTITY_THIRDBINDINFOREPLY_SPECIFICINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdBindInfoReply.SpecificInfo.class);

  @Override
  public ThirdBindInfoReply parse(JsonParser jsonParser) throws IOException {
    ThirdBindInfoReply instance = new ThirdBindInfoReply();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array is skipped whole and yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and parses it; skipChildren then moves
    // past any object or array the handler left unread, so the next nextToken lands on the
    // following field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdBindInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("expireIn".equals(fieldName)) {
      instance.expireIn = jsonParser.getValueAsInt();
    } else if ("specificInfo".equals(fieldName)) {
      instance.specificInfo = COM_JU_COMPONENT_ACCOUNT_ENTITY_THIRDBINDINFOREPLY_SPECIFICINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("thirdAccessToken".equals(fieldName)) {
      instance.thirdAccessToken = jsonParser.getValueAsString(null);
    } else if ("thirdNickName".equals(fieldName)) {
      instance.thirdNickName = jsonParser.getValueAsString(null);
    } else if ("thirdRefreshToken".equals(fieldName)) {
      instance.thirdRefreshToken = jsonParser.getValueAsString(null);
    } else if ("thirdUserId".equals(fieldName)) {
      instance.thirdUserId = jsonParser.getValueAsString(null);
    } else if ("thirdUserProfile".equals(fieldName)) {
      instance.thirdUserProfile = jsonParser.getValueAsString(null);
    } else {
      // Names not handled above go to the BaseReply mapper, which decides whether to store or
      // ignore them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ThirdBindInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    // expireIn is a primitive, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("expireIn", object.expireIn);
    if (object.specificInfo != null) {
      jsonGenerator.writeFieldName("specificInfo");
      COM_JU_COMPONENT_ACCOUNT_ENTITY_THIRDBINDINFOREPLY_SPECIFICINFO__JSONOBJECTMAPPER.serialize(object.specificInfo, jsonGenerator, true);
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
    // Passing false keeps the parent mapper from opening or closing its own object, so its fields
    // join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
