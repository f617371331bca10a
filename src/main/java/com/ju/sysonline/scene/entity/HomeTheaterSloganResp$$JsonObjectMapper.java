/*
 * Converts HomeTheaterSloganResp to and from JSON through the Jackson streaming tokens that
 * LoganSquare uses. parse checks that it is at an object, then passes each field name and value to
 * parseField. parseField fills resultCode and builds the pageParams list by handing every array
 * element to the shared PageParam mapper. serialize does the reverse: it writes pageParams only
 * when the list is non-null, and it always writes resultCode.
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

/** JsonObjectMapper for {@link HomeTheaterSloganResp} */
public final class HomeTheaterSloganResp$$JsonObjectMapper extends JsonMapper<HomeTheaterSloganResp> {
  /**
   * Looked up once when the class loads, then shared by parse and serialize for every list
   * element.
   */
  private static final JsonMapper<HomeTheaterSloganResp.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_HOMETHEATERSLOGANRESP_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeTheaterSloganResp.PageParam.class);

  @Override
  public HomeTheaterSloganResp parse(JsonParser jsonParser) throws IOException {
    HomeTheaterSloganResp instance = new HomeTheaterSloganResp();
    // A fresh parser has no current token yet, so one advance puts it on the first token; any
    // other start, such as a bare array or a JSON null, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() == null) { jsonParser.nextToken(); }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops any object or array that parseField left unread, such as an unknown field whose
      // value is an object, so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeTheaterSloganResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // A JSON null or any scalar here sets pageParams to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HomeTheaterSloganResp.PageParam> list = new ArrayList<HomeTheaterSloganResp.PageParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as 3, is added as null because the PageParam
          // mapper returns null for it.
          list.add(COM_JU_SYSONLINE_SCENE_ENTITY_HOMETHEATERSLOGANRESP_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.pageParams = list;
      } else {
        instance.pageParams = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // Jackson's getValueAsInt converts numeric text like "12" and gives 0 for null or
      // non-numeric values.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(HomeTheaterSloganResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has opened the enclosing object and these fields are written into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HomeTheaterSloganResp.PageParam> lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (HomeTheaterSloganResp.PageParam lslocalLPageParam : lslocalpageParams) {
        // Null elements are dropped, so a list of [a, null] is written as a one-element array.
        if (lslocalLPageParam != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_HOMETHEATERSLOGANRESP_PAGEPARAM__JSONOBJECTMAPPER.serialize(lslocalLPageParam, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // As a primitive, resultCode is always present and is 0 when never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
