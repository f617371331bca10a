/*
 * Converts GiftPopupInfoReply to and from JSON on a Jackson token stream, handing the nested error
 * and popupInfo objects to the mappers for BaseJsonReply and GiftPopupInfo. parse reads one object
 * and feeds each key to parseField. serialize writes only the non-null members, so a reply with
 * both members null becomes {} when wrapped.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GiftPopupInfoReply$$JsonObjectMapper extends JsonMapper<GiftPopupInfoReply> {

  /**
   * Both nested mappers are looked up once when the class loads and are shared by every call.
   */
  private static final JsonMapper<GiftPopupInfo> COM_JU_COMPONENT_MEMBER_ENTITY_GIFTPOPUPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPopupInfo.class);

  private static final JsonMapper<BaseJsonReply> COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

  @Override
  public GiftPopupInfoReply parse(JsonParser jsonParser) throws IOException {
    GiftPopupInfoReply instance = new GiftPopupInfoReply();
    // A fresh parser has no current token, so it is advanced once; a parser already positioned by
    // an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, yields null; skipChildren passes over an array so
    // the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key holding an object or array this skips the whole value, so the next
      // nextToken lands on a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftPopupInfoReply instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two are ignored and leave the instance's defaults.
    if ("error".equals(fieldName)) {
      instance.error = COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("popupInfo".equals(fieldName)) {
      instance.popupInfo = COM_JU_COMPONENT_MEMBER_ENTITY_GIFTPOPUPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GiftPopupInfoReply object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the object and will close it, so these fields go
    // into an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_COMPONENT_MEMBER_ENTITY_BASEJSONREPLY__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.popupInfo != null) {
      jsonGenerator.writeFieldName("popupInfo");
      COM_JU_COMPONENT_MEMBER_ENTITY_GIFTPOPUPINFO__JSONOBJECTMAPPER.serialize(object.popupInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
