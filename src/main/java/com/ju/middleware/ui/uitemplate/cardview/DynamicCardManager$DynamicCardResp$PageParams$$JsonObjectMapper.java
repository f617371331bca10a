/*
 * Converts a PageParams to and from JSON. parse reads the fields of one object through parseField,
 * which stores sceneCode and builds the tileDynamicDrawingArray list by passing each array element
 * to the shared DrawingArray mapper. serialize writes the same two keys in that order and skips
 * them when they are null. Both directions rely on the static DrawingArray mapper, so the nested
 * shape is decided there.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DynamicCardManager$DynamicCardResp$PageParams$$JsonObjectMapper extends JsonMapper<DynamicCardManager.DynamicCardResp.PageParams> {
  /**
   * Fetched from LoganSquare once when the class loads and reused for every element, both when
   * parsing and when writing.
   */
  private static final JsonMapper<DynamicCardManager.DynamicCardResp.DrawingArray> COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_DRAWINGARRAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicCardManager.DynamicCardResp.DrawingArray.class);

  @Override
  public DynamicCardManager.DynamicCardResp.PageParams parse(JsonParser jsonParser) throws IOException {
    DynamicCardManager.DynamicCardResp.PageParams instance = new DynamicCardManager.DynamicCardResp.PageParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A scalar or array where an object is expected yields null, and the skipChildren call
    // consumes it so that the caller's loop stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over nested content that parseField did not read, such as an unknown key holding an
      // object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicCardManager.DynamicCardResp.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
    else if ("tileDynamicDrawingArray".equals(fieldName)) {
      // Only an array token builds a list; JSON null or any other token sets the field to null. An
      // empty array gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicCardManager.DynamicCardResp.DrawingArray> collection0 = new ArrayList<DynamicCardManager.DynamicCardResp.DrawingArray>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested parse starts on the element's current token, so a non-object element is
          // added as a null entry.
          DynamicCardManager.DynamicCardResp.DrawingArray item0 = COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_DRAWINGARRAY__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.tileDynamicDrawingArray = collection0;
      }
      else {
        instance.tileDynamicDrawingArray = null;
      }
    }
  }

  @Override
  public void serialize(DynamicCardManager.DynamicCardResp.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys whose values are null are left out, so a PageParams with both fields null is written as
    // {}.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    List<DynamicCardManager.DynamicCardResp.DrawingArray> lista0 = object.tileDynamicDrawingArray;
    if (lista0 != null) {
      jsonGenerator.writeFieldName("tileDynamicDrawingArray");
      jsonGenerator.writeStartArray();
      for (DynamicCardManager.DynamicCardResp.DrawingArray object0 : lista0) {
        // Null list entries are skipped, so the written array can be shorter than the list.
        if (object0 != null) {
          COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_DRAWINGARRAY__JSONOBJECTMAPPER.serialize(object0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
