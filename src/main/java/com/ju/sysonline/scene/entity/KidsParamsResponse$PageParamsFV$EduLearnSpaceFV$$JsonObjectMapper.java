/*
 * Maps the EduLearnSpaceFV JSON object, whose only known member, weChatPic, is itself an object
 * handled by the shared WeChatPic mapper. parse reads keys up to the closing brace and passes each
 * value to parseField. serialize writes weChatPic as a nested object and hands its contents to the
 * same mapper, leaving the key out when it is null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$EduLearnSpaceFV$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.EduLearnSpaceFV> {
  /**
   * Looked up once through LoganSquare when the class loads, then reused by both parse and
   * serialize.
   */
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV_WECHATPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.WeChatPic.class);

  @Override
  public KidsParamsResponse.PageParamsFV.EduLearnSpaceFV parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.EduLearnSpaceFV instance = new KidsParamsResponse.PageParamsFV.EduLearnSpaceFV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null once its value has been skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a nested weChatPic parse the parser sits on that object's closing brace, where
      // skipping does nothing; for unknown object or array values it jumps past them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("weChatPic".equals(fieldName)) {
      // The parser is already on the value token, so the nested mapper starts there; a weChatPic
      // value that is not an object makes it return null.
      instance.weChatPic = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV_WECHATPIC__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.weChatPic != null) {
      jsonGenerator.writeFieldName("weChatPic");
      // Passing true makes the nested mapper write its own braces, because only the field name has
      // been written at this point.
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV_WECHATPIC__JSONOBJECTMAPPER.serialize(instance.weChatPic, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
