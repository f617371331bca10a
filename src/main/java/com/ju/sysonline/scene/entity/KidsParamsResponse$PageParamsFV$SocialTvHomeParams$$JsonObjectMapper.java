/*
 * Maps the SocialTvHomeParams holder, whose only field qrCodePage is a nested object, to and from
 * JSON. Both directions hand the nested object to the mapper LoganSquare supplies for its type,
 * held in a static field so the lookup runs once.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$SocialTvHomeParams$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.SocialTvHomeParams> {
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage> SOCIAL_TV_HOME_QR_CODE_PAGE_MAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.SocialTvHomeParams.SocialTvHomeQrCodePage.class);

  @Override
  public KidsParamsResponse.PageParamsFV.SocialTvHomeParams parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.SocialTvHomeParams instance = new KidsParamsResponse.PageParamsFV.SocialTvHomeParams();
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
      // After the nested mapper returns, the parser sits on that object's END_OBJECT, so this skip
      // only acts on values of unknown keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.SocialTvHomeParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("qrCodePage".equals(fieldName)) {
      // If qrCodePage holds a string or number rather than an object, the nested parse returns
      // null and the field is set to null.
      instance.qrCodePage = SOCIAL_TV_HOME_QR_CODE_PAGE_MAPPER.parse(jsonParser);
    } 
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.SocialTvHomeParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
          throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.qrCodePage != null) {
      // The key is written first and the nested mapper is passed true so it opens and closes its
      // own braces as the key's value.
      jsonGenerator.writeFieldName("qrCodePage");
      SOCIAL_TV_HOME_QR_CODE_PAGE_MAPPER.serialize(object.qrCodePage, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
