/*
 * Maps the WeChatPic JSON object, which holds the two string fields XJPublicPicBig and
 * XJPublicPicSmall, to and from its class; the EduLearnSpaceFV mapper calls it for its weChatPic
 * member. parse returns null for anything but an object, parseField fills whichever of the two
 * keys it meets, and serialize writes only the non-null ones.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$EduLearnSpaceFV$WeChatPic$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic> {
  @Override
  public KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic instance = new KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic();
    // When called from the EduLearnSpaceFV mapper the parser already points at the value, so this
    // advance only happens on a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key names must match exactly, including their upper-case initials, so "xjPublicPicBig" would
    // be ignored; a later duplicate key replaces the earlier value.
    if ("XJPublicPicBig".equals(fieldName)) {
      instance.XJPublicPicBig = jsonParser.getValueAsString(null);
    } else if ("XJPublicPicSmall".equals(fieldName)) {
      instance.XJPublicPicSmall = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so an instance with both fields null serializes to {} when
    // writeStartAndEnd is true.
    if (instance.XJPublicPicBig != null) {
      jsonGenerator.writeStringField("XJPublicPicBig", instance.XJPublicPicBig);
    }
    if (instance.XJPublicPicSmall != null) {
      jsonGenerator.writeStringField("XJPublicPicSmall", instance.XJPublicPicSmall);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
