/*
 * Converts a DynamicCardResp to and from JSON using a Jackson streaming parser and generator.
 * parse walks the fields of one JSON object and hands each value to parseField, which fills md5,
 * resultCode and the pageParams list. Each pageParams element is parsed by the shared PageParams
 * mapper, and any other key is skipped. serialize writes the same three keys, and its
 * writeStartAndEnd flag decides whether the surrounding braces are emitted.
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

public final class DynamicCardManager$DynamicCardResp$$JsonObjectMapper extends JsonMapper<DynamicCardManager.DynamicCardResp> {
  /**
   * Looked up once when the class loads; parse and serialize both use it for every element of the
   * pageParams array.
   */
  private static final JsonMapper<DynamicCardManager.DynamicCardResp.PageParams> COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicCardManager.DynamicCardResp.PageParams.class);

  @Override
  public DynamicCardManager.DynamicCardResp parse(JsonParser jsonParser) throws IOException {
    DynamicCardManager.DynamicCardResp instance = new DynamicCardManager.DynamicCardResp();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and the method
    // returns null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before dispatching; the skipChildren that follows
      // passes over any nested structure left unread, such as an object under an unknown key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicCardManager.DynamicCardResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    }
    else if ("pageParams".equals(fieldName)) {
      // Only a JSON array gives a list; null or any other token leaves the field null, and an
      // array element that is not an object is stored as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicCardManager.DynamicCardResp.PageParams> collection0 = new ArrayList<DynamicCardManager.DynamicCardResp.PageParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicCardManager.DynamicCardResp.PageParams item0 = COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.pageParams = collection0;
      }
      else {
        instance.pageParams = null;
      }
    }
    else if ("resultCode".equals(fieldName)) {
      // A value that cannot be read as a number gives 0 under Jackson's default, so a missing or
      // malformed code reads the same as success.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DynamicCardManager.DynamicCardResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null md5 or a null list is left out of the output, but resultCode is always written, even
    // when it is 0.
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    List<DynamicCardManager.DynamicCardResp.PageParams> lista0 = object.pageParams;
    if (lista0 != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (DynamicCardManager.DynamicCardResp.PageParams object0 : lista0) {
        // Null entries are dropped, so a list holding [item, null] is written as an array with one
        // object.
        if (object0 != null) {
          COM_JU_MIDDLEWARE_UI_UITEMPLATE_CARDVIEW_DYNAMICCARDMANAGER_DYNAMICCARDRESP_PAGEPARAMS__JSONOBJECTMAPPER.serialize(object0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
