/*
 * Converts a NewVipCardInfo to and from JSON with Jackson's streaming parser and generator,
 * handing each element of the vips array to the VipCardInfo mapper held in a static field. parse
 * walks the top-level object and passes each field's value token to parseField, which fills msg,
 * resultCode and vips. serialize writes the same three keys back. Null strings and a null list are
 * left out on output, while resultCode is always written.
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

public final class NewVipCardInfo$$JsonObjectMapper extends JsonMapper<NewVipCardInfo> {

  /**
   * Looked up once when the class loads and reused for every element on both parse and serialize.
   */
  private static final JsonMapper<NewVipCardInfo.VipCardInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_NEWVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NewVipCardInfo.VipCardInfo.class);

  @Override
  public NewVipCardInfo parse(JsonParser jsonParser) throws IOException {
    NewVipCardInfo object = new NewVipCardInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A token other than START_OBJECT, for example a JSON null, yields null rather than an empty
    // object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any nested object or array that parseField did not consume, so the next token read
      // is the following field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(NewVipCardInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      object.msg = jsonParser.getValueAsString(null);
    }
    else if ("resultCode".equals(fieldName)) {
      // When the key is absent, resultCode keeps the -1 set by NewVipCardInfo.
      object.resultCode = jsonParser.getValueAsInt();
    }
    else if ("vips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NewVipCardInfo.VipCardInfo> lplist = new ArrayList<NewVipCardInfo.VipCardInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

          // A null element in the array comes back as null from the VipCardInfo mapper and is
          // still added, so [{}, null] gives a list of two entries.
          NewVipCardInfo.VipCardInfo lpitem = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_NEWVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER.parse(jsonParser);

          lplist.add(lpitem); }
        object.vips = lplist;
      } else {
        // Any non-array value, including null, leaves vips null.
        object.vips = null;
      }
    }
  }

  @Override
  public void serialize(NewVipCardInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    List<NewVipCardInfo.VipCardInfo> lplist = object.vips;
    if (lplist != null) {
      jsonGenerator.writeFieldName("vips");
      jsonGenerator.writeStartArray();

      for (NewVipCardInfo.VipCardInfo lpobj : lplist) {
      	// Null entries are skipped, so the two-entry list above writes an array with one object.
      	if (lpobj != null) {
            COM_JU_COMPONENT_RIGHTS_UI_ENTITY_NEWVIPCARDINFO_VIPCARDINFO__JSONOBJECTMAPPER.serialize(lpobj, jsonGenerator, true);
      	}
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
