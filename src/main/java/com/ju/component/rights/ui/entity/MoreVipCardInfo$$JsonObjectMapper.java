/*
 * Converts MoreVipCardInfo objects to and from JSON as a LoganSquare JsonMapper, using Jackson's
 * streaming parser and generator. parse walks the top-level object key by key and passes each
 * value to parseField, which fills msg, resultCode and vips. Elements of the vips array go to a
 * shared VipCardInfo mapper in both directions. serialize writes the same keys back and leaves out
 * a null msg or a null vips.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MoreVipCardInfo$$JsonObjectMapper extends JsonMapper<MoreVipCardInfo> {
  /**
   * Looked up once when the class loads and reused for every vips element, both when parsing and
   * when writing.
   */
  private static final JsonMapper<MoreVipCardInfo.VipCardInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MOREVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MoreVipCardInfo.VipCardInfo.class);
  @Override
  public MoreVipCardInfo parse(JsonParser jsonParser) throws IOException {
    MoreVipCardInfo instance = new MoreVipCardInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name. After parseField, skipChildren jumps past any object or
    // array value that parseField left unread, such as one under an unknown key, so the next
    // nextToken lands on the following field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MoreVipCardInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot convert, while an absent key leaves the
      // default of -1 set in MoreVipCardInfo.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("vips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<MoreVipCardInfo.VipCardInfo> list = new ArrayList<MoreVipCardInfo.VipCardInfo>();
        // An element that is not an object, such as null, comes back from parse as null and is
        // still added, so [null, {}] yields a list of two entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MoreVipCardInfo.VipCardInfo item = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MOREVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.vips = list;
      } else {
        instance.vips = null;
      }
    }
  }

  @Override
  public void serialize(MoreVipCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<MoreVipCardInfo.VipCardInfo> vips = object.vips;
    if (vips != null) {
      jsonGenerator.writeFieldName("vips");
      jsonGenerator.writeStartArray();
      for (MoreVipCardInfo.VipCardInfo listItem : vips) {
        // Null entries are skipped here, so that two-entry list is written back as a single
        // object.
        if (listItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_MOREVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER.serialize(listItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
