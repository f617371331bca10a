/*
 * Converts EduStudyDetailResp to and from JSON with Jackson's streaming API. parse walks the
 * top-level object and passes each field to parseField, which fills resultCode and collects
 * pageParams into a list through the PageParam mapper. serialize writes pageParams only when it is
 * not null, and writes resultCode every time.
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

public final class EduStudyDetailResp$$JsonObjectMapper extends JsonMapper<EduStudyDetailResp> {
  /**
   * Fetched once at class load and shared by all calls.
   */
  private static final JsonMapper<EduStudyDetailResp.PageParam> COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduStudyDetailResp.PageParam.class);

  @Override
  public EduStudyDetailResp parse(JsonParser jsonParser) throws IOException {
    EduStudyDetailResp instance = new EduStudyDetailResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, an array or a scalar at the top level is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, e.g. an unknown field holding one;
      // it has no effect after scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EduStudyDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EduStudyDetailResp.PageParam> list = new ArrayList<EduStudyDetailResp.PageParam>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and stays in the list.
          list.add(COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The ArrayList itself is stored. [] gives an empty list, and a non-array value sets the
        // field to null.
        instance.pageParams = list;
      } else {
        instance.pageParams = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(EduStudyDetailResp object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<EduStudyDetailResp.PageParam> list = object.pageParams;
    if (list != null) {
      generator.writeFieldName("pageParams");
      generator.writeStartArray();
      for (EduStudyDetailResp.PageParam listItem : list) {
        // Null entries are skipped, so they do not survive a round trip.
        if (listItem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_EDUSTUDYDETAILRESP_PAGEPARAM__JSONOBJECTMAPPER.serialize(listItem, generator, true);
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
