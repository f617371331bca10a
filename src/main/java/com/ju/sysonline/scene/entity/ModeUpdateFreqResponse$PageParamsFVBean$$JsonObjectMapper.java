/*
 * Maps PageParamsFVBean to and from JSON, and its only known key is JUUI_TERSE_REMIND_FREQUENCY.
 * parse loops over the object's fields and hands each to parseField, which passes that key's value
 * to the FreqDetailBean mapper. serialize writes the key only when the field is non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModeUpdateFreqResponse$PageParamsFVBean$$JsonObjectMapper extends JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean> {
  private static final JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean> COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModeUpdateFreqResponse.PageParamsFVBean.FreqDetailBean.class);

  @Override
  public ModeUpdateFreqResponse.PageParamsFVBean parse(JsonParser jsonParser) throws IOException {
    ModeUpdateFreqResponse.PageParamsFVBean instance = new ModeUpdateFreqResponse.PageParamsFVBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null, a string or an array, makes parse return
    // null; skipChildren moves past an array so the caller's parser stays in step.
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
  public void parseField(ModeUpdateFreqResponse.PageParamsFVBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key that does not match exactly, including a lowercase spelling, is ignored here, and
    // parse's skipChildren then skips its value. For example, {"x":{"a":1}} yields an instance
    // whose field stays null.
    if ("JUUI_TERSE_REMIND_FREQUENCY".equals(fieldName)) {
      instance.JUUI_TERSE_REMIND_FREQUENCY = COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ModeUpdateFreqResponse.PageParamsFVBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null, and parsing that output leaves
    // the field null again.
    if (object.JUUI_TERSE_REMIND_FREQUENCY != null) {
      jsonGenerator.writeFieldName("JUUI_TERSE_REMIND_FREQUENCY");
      COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN_FREQDETAILBEAN__JSONOBJECTMAPPER.serialize(object.JUUI_TERSE_REMIND_FREQUENCY, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
