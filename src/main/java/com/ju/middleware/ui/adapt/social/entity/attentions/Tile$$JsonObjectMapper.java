/*
 * Converts one tile object. It passes customerInfo to the DataCustomerInfo mapper and showInfo to
 * the ShowInfo mapper, and reads id, productCode and typeCode as strings. The Column mapper calls
 * parse once for each array element and serialize once for each non-null tile, so this mapper sits
 * between the column's list and its nested objects.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.IOException;

public final class Tile$$JsonObjectMapper extends JsonMapper<Tile> {
  /**
   * Resolved once when the class loads and reused for every tile.
   */
  private static final JsonMapper<ShowInfo> COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_SHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowInfo.class);
  private static final JsonMapper<DataCustomerInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataCustomerInfo.class);

  @Override
  public Tile parse(JsonParser jsonParser) throws IOException {
    Tile instance = new Tile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returning null here is what turns a non-object array element into a null list entry in
      // Column.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this moves past that value so the
      // next nextToken lands on a field name. After a nested object that parseField has already
      // read, the parser sits on END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tile instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customerInfo".equals(fieldName)) {
      instance.customerInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("showInfo".equals(fieldName)) {
      // ShowInfo's parse returns null for a non-object value, so "showInfo": null leaves the field
      // null.
      instance.showInfo = COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_SHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("typeCode".equals(fieldName)) {
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Tile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.customerInfo != null) {
      jsonGenerator.writeFieldName("customerInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACUSTOMERINFO__JSONOBJECTMAPPER.serialize(object.customerInfo, jsonGenerator, true);
    }
    // Keys are written in this fixed order, whatever order the input used.
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.showInfo != null) {
      jsonGenerator.writeFieldName("showInfo");
      COM_JU_MIDDLEWARE_UI_ADAPT_SOCIAL_ENTITY_ATTENTIONS_SHOWINFO__JSONOBJECTMAPPER.serialize(object.showInfo, jsonGenerator, true);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
