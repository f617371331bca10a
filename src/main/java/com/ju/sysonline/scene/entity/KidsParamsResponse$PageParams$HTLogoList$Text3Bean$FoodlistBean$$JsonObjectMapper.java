/*
 * Maps FoodlistBean objects, which hold three optional strings (down, foodName and up), to and
 * from JSON. The Text3Bean mapper uses it for each foodlist element. parse returns null when the
 * value at the parser is not an object. Unknown keys and their nested values are skipped.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParams$HTLogoList$Text3Bean$FoodlistBean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean> {

  public KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean instance = new KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean();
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

  public void parseField(KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values are read as text: a JSON null, object or array gives null, while numbers and booleans
    // keep their text, so {"up":3} sets up to "3".
    if ("down".equals(fieldName)) {
      instance.down = jsonParser.getValueAsString(null);
    }
    else if ("foodName".equals(fieldName)) {
      instance.foodName = jsonParser.getValueAsString(null);
    }
    else if ("up".equals(fieldName)) {
      instance.up = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Only non-null fields are written, in the order down, foodName, up. A bean whose fields are all
   * null becomes {}.
   */
  public void serialize(KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.down != null) {
      jsonGenerator.writeStringField("down", object.down);
    }
    if (object.foodName != null) {
      jsonGenerator.writeStringField("foodName", object.foodName);
    }
    if (object.up != null) {
      jsonGenerator.writeStringField("up", object.up);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
