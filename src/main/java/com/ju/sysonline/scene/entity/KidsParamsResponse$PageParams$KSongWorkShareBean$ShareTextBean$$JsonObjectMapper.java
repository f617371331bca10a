/*
 * Maps the share-text bean to and from JSON for LoganSquare's JsonMapper, filling and writing its
 * two string fields, text and textTemplateId, from a Jackson parser or to a generator.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$KSongWorkShareBean$ShareTextBean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean> {
  @Override
  public KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean instance = new KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean();
    // A fresh parser has no current token yet, so it is stepped once onto what should be the
    // object's opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // instead of an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values left unread, so in {"x":{"text":"a"},"text":"b"} the inner text is
      // ignored and text becomes "b".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // Numbers and booleans come back as their text; a JSON null, object or array leaves the
      // field null.
      instance.text = jsonParser.getValueAsString(null);
    } else if ("textTemplateId".equals(fieldName)) {
      instance.textTemplateId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.KSongWorkShareBean.ShareTextBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textTemplateId != null) {
      jsonGenerator.writeStringField("textTemplateId", object.textTemplateId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
