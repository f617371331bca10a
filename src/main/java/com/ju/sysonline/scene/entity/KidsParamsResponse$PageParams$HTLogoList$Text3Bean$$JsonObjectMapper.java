/*
 * Maps Text3Bean objects to and from JSON; each holds up, down and foodName strings plus a
 * foodlist array. parse scans the keys through parseField. foodlist elements are read and written
 * by the FoodlistBean mapper, which is fetched once from LoganSquare when the class loads. Output
 * keys come in the order down, foodName, foodlist, up, whatever the input order was.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsParamsResponse$PageParams$HTLogoList$Text3Bean$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text3Bean> {
  private static final JsonMapper<KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN_FOODLISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean.class);

  public KidsParamsResponse.PageParams.HTLogoList.Text3Bean parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParams.HTLogoList.Text3Bean instance = new KidsParamsResponse.PageParams.HTLogoList.Text3Bean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a string inside a text3 array, makes this return
    // null. skipChildren first consumes it if it is an array or object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of unknown keys, so something like "extra":[1,2] does not disturb
      // reading the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(KidsParamsResponse.PageParams.HTLogoList.Text3Bean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("down".equals(fieldName)) {
      instance.down = jsonParser.getValueAsString(null);
    }
    else if ("foodName".equals(fieldName)) {
      instance.foodName = jsonParser.getValueAsString(null);
    }
    else if ("foodlist".equals(fieldName)) {
      // A missing foodlist key leaves the field untouched, while an explicit null or any non-array
      // value sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean> collection1 = new ArrayList<KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects become null entries rather than being dropped.
          KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean collection1_item = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN_FOODLISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.foodlist = collection1;
      } else {
        instance.foodlist = null;
      }
    }
    else if ("up".equals(fieldName)) {
      instance.up = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(KidsParamsResponse.PageParams.HTLogoList.Text3Bean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.down != null) {
      jsonGenerator.writeStringField("down", object.down);
    }
    if (object.foodName != null) {
      jsonGenerator.writeStringField("foodName", object.foodName);
    }
    // A null list writes no key at all, while an empty list writes "foodlist":[].
    List<KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean> lstfoodlist = object.foodlist;
    if (lstfoodlist != null) {
      jsonGenerator.writeFieldName("foodlist");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList.Text3Bean.FoodlistBean foodlistItem : lstfoodlist) {
        // Null entries are skipped on output, so a list parsed as [{"up":"a"},7] is written back
        // with one element.
        if (foodlistItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST_TEXT3BEAN_FOODLISTBEAN__JSONOBJECTMAPPER.serialize(foodlistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.up != null) {
      jsonGenerator.writeStringField("up", object.up);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
