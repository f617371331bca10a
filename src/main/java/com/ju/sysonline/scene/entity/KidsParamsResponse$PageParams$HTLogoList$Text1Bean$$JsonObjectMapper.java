/*
 * Maps Text1Bean to and from a JSON object with a single "phrase" string. parse returns null for a
 * value that is not an object and skips unknown keys. serialize leaves phrase out when it is null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$HTLogoList$Text1Bean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text1Bean> {

  public KidsParamsResponse.PageParams.HTLogoList.Text1Bean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.HTLogoList.Text1Bean instance = new KidsParamsResponse.PageParams.HTLogoList.Text1Bean();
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

  public void parseField(KidsParamsResponse.PageParams.HTLogoList.Text1Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than "phrase" are ignored. A numeric or boolean phrase is stored as its text, and
    // an object or array value as null.
    if ("phrase".equals(fieldName)) {
      instance.phrase = jsonParser.getValueAsString(null);
    }
  }

  /**
   * For a bean whose phrase is null this writes just {}, or nothing at all when writeStartAndEnd
   * is false.
   */
  public void serialize(KidsParamsResponse.PageParams.HTLogoList.Text1Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phrase != null) {
      jsonGenerator.writeStringField("phrase", object.phrase);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
