/*
 * Maps a JSON object with a single text key, backgroundUrl, to and from the SocialTvHomeQrCodePage
 * holder.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$SocialTvHomeParams$SocialTvHomeQrCodePage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage> {
  @Override
  public KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage instance = new KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage();
    // When called from an enclosing mapper the parser already stands on START_OBJECT, so this
    // advance happens only for a parser that has not been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object value gives null; an empty object {} gives an instance whose backgroundUrl
      // keeps its initial value.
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
  public void parseField(KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage instance, String fieldName, JsonParser jsonParser)
          throws IOException {
    if ("backgroundUrl".equals(fieldName)) {
      instance.backgroundUrl = jsonParser.getValueAsString(null);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage object, JsonGenerator jsonGenerator,
          boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field itself is written, letting a caller merge it into
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundUrl != null) {
      jsonGenerator.writeStringField("backgroundUrl", object.backgroundUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
