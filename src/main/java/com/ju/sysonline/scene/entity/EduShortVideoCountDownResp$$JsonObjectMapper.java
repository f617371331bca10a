/*
 * Converts EduShortVideoCountDownResp to and from JSON with Jackson's streaming API. parse walks
 * the top-level object and passes each field to parseField. parseField fills resultCode and builds
 * the pageParams array element by element through the PageParam mapper. serialize writes
 * pageParams only when it is not null, and writes resultCode every time.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class EduShortVideoCountDownResp$$JsonObjectMapper extends JsonMapper<EduShortVideoCountDownResp> {
  /**
   * Fetched once at class load and shared by all calls.
   */
  private static final JsonMapper<EduShortVideoCountDownResp.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_EDUSHORTVIDEOCOUNTDOWNRESP_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduShortVideoCountDownResp.PageParam.class);

  @Override
  public EduShortVideoCountDownResp parse(JsonParser jsonParser) throws IOException {
    EduShortVideoCountDownResp instance = new EduShortVideoCountDownResp();
    // A fresh parser has no current token, so it is first advanced onto one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or an array, is skipped and yields null instead of an
    // empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array that parseField left unread, e.g. an unknown field holding an
      // object; it does nothing after scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduShortVideoCountDownResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EduShortVideoCountDownResp.PageParam> list = new ArrayList<EduShortVideoCountDownResp.PageParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_SCENE_ENTITY_EDUSHORTVIDEOCOUNTDOWNRESP_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // [] gives a zero-length array, while any non-array value, JSON null included, sets the
        // field to null.
        instance.pageParams = list.toArray(new EduShortVideoCountDownResp.PageParam[list.size()]);
      } else {
        instance.pageParams = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EduShortVideoCountDownResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    EduShortVideoCountDownResp.PageParam[] lslist = object.pageParams;
    if (lslist != null) {
      generator.writeFieldName("pageParams");
      generator.writeStartArray();
      for (EduShortVideoCountDownResp.PageParam lslistItem : lslist) {
        // Null elements, which parse keeps for JSON nulls, are dropped here, so [null, {}] writes
        // back as one element.
        if (lslistItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_EDUSHORTVIDEOCOUNTDOWNRESP_PAGEPARAM__JSONOBJECTMAPPER.serialize(lslistItem, generator, true);
        }
      }
      generator.writeEndArray();
    }

    generator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
