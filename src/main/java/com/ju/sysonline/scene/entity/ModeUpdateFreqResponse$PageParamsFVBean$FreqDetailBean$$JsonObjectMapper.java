/*
 * Maps FreqDetailBean to and from JSON, and its single key is "common". parse starts on the
 * current token or steps to the first one, requires an object, and hands each field to parseField.
 * The value of "common" goes to the CommonBean mapper, and serialize writes it back only when it
 * is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModeUpdateFreqResponse$PageParamsFVBean$FreqDetailBean$$JsonObjectMapper extends JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean> {
  private static final JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean> COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN_COMMONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.CommonBean.class);

  @Override
  public ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean parse(JsonParser jsonParser) throws IOException {
    ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean instance = new ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean();
    // A parser that has not been advanced yet has no current token, so it is stepped once. Inside
    // a parent mapper the parser already sits on the value.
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
  public void parseField(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key leaves the instance untouched, and parse's skipChildren discards its value.
    if ("common".equals(fieldName)) {
      // If "common" holds a non-object such as a string, the nested mapper returns null, so the
      // field ends up null rather than raising an error.
      instance.common = COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN_COMMONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN_COMMONBEAN__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
