/*
 * Translates the microphone-guide-page bean to and from JSON through its four string fields
 * bgImage, qrLink, tianLaiCard and viddaCard; parse drives the token loop, parseField assigns one
 * field per call, and serialize emits the fields that are set.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$MicroPhoneGuidePage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.MicroPhoneGuidePage> {
  @Override
  public KidsParamsResponse.PageParams.MicroPhoneGuidePage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.MicroPhoneGuidePage instance = new KidsParamsResponse.PageParams.MicroPhoneGuidePage();
    // Needed when the parser is handed over before its first nextToken; a parser already on a
    // token is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, because parseField reads the current token as
      // the value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParams.MicroPhoneGuidePage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bgImage".equals(fieldName)) {
      instance.bgImage = jsonParser.getValueAsString(null);
    } else if ("qrLink".equals(fieldName)) {
      instance.qrLink = jsonParser.getValueAsString(null);
    } else if ("tianLaiCard".equals(fieldName)) {
      instance.tianLaiCard = jsonParser.getValueAsString(null);
    } else if ("viddaCard".equals(fieldName)) {
      instance.viddaCard = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParams.MicroPhoneGuidePage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it,
    // without a second pair of braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgImage != null) {
      jsonGenerator.writeStringField("bgImage", object.bgImage);
    }
    if (object.qrLink != null) {
      jsonGenerator.writeStringField("qrLink", object.qrLink);
    }
    if (object.tianLaiCard != null) {
      jsonGenerator.writeStringField("tianLaiCard", object.tianLaiCard);
    }
    // With only bgImage and viddaCard set the output is {"bgImage":...,"viddaCard":...}, the
    // fields always in this fixed order.
    if (object.viddaCard != null) {
      jsonGenerator.writeStringField("viddaCard", object.viddaCard);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
