/*
 * Converts KnowledgePackagePayResultResp objects to and from JSON as a LoganSquare JsonMapper,
 * reading through a Jackson streaming JsonParser and writing through a JsonGenerator. parse walks
 * one JSON object key by key and hands each value to parseField, which calls the setter for that
 * key. The columns and markArray lists are handled element by element by the DataColumns and
 * DataMarkItem mappers held in the two static fields, which serialize also uses to write them
 * back.
 */
package com.ju.sysonline.learningplan.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataMarkItem;

import java.io.IOException;
import java.util.List;

public final class KnowledgePackagePayResultResp$$JsonObjectMapper extends JsonMapper<KnowledgePackagePayResultResp> {

	/**
	 * Looked up once when the class loads and reused for every markArray element, both when
	 * parsing and when serializing.
	 */
	private static final JsonMapper<DataMarkItem> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkItem.class);
	/**
	 * Looked up once and reused for every columns element in both directions.
	 */
	private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  /**
   * Returns a new instance filled from the object at the parser's position, or null when that
   * position holds anything else, such as a JSON null or an array, whose contents are then
   * skipped.
   */
  @Override
  public KnowledgePackagePayResultResp parse(JsonParser jsonParser) throws IOException {
    com.ju.sysonline.learningplan.entity.KnowledgePackagePayResultResp instance = new com.ju.sysonline.learningplan.entity.KnowledgePackagePayResultResp();
    // A fresh parser has no current token yet, so it is advanced once; a parser already placed on
    // a value by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser moves onto its value, and
    // parseField consumes it. skipChildren then jumps over any object or array that parseField did
    // not read, such as one under an unknown key, so the next pass starts at a field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Sets at most one property per call; a key seen twice keeps the later value, and an unlisted
   * key is ignored. getValueAsString(null) gives null for a JSON null or non-scalar value, and
   * getValueAsInt or getValueAsLong give 0 when the value can't be converted, e.g. "total": null
   * sets total to 0.
   */
  @Override
  public void parseField(KnowledgePackagePayResultResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alidityDocument".equals(fieldName)) {
      instance.setAlidityDocument(jsonParser.getValueAsString(null));
    } else if ("cashReceiverDesc".equals(fieldName)) {
      instance.setCashReceiverDesc(jsonParser.getValueAsString(null));
    } else if ("code".equals(fieldName)) {
      instance.setCode(jsonParser.getValueAsString(null));
    } else if ("columns".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, including null, sets it to null rather
      // than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataColumns> collection1 = new java.util.ArrayList<DataColumns>();
        // Each nextToken places the parser on the next element, which the element mapper reads to
        // its end, so elements keep their JSON order; the loop stops on the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setColumns(collection1);
      } else {
        instance.setColumns(null);
      }
    } else if ("content_type".equals(fieldName)) {
      instance.setContent_type(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("discountPrice".equals(fieldName)) {
      instance.setDiscountPrice(jsonParser.getValueAsInt());
    } else if ("episodesTotal".equals(fieldName)) {
      instance.setEpisodesTotal(jsonParser.getValueAsInt());
    } else if ("goodsSourceId".equals(fieldName)) {
      instance.setGoodsSourceId(jsonParser.getValueAsLong());
    } else if ("goodsSourceType".equals(fieldName)) {
      instance.setGoodsSourceType(jsonParser.getValueAsInt());
    } else if ("horizontal_image_url".equals(fieldName)) {
      instance.setHorizontal_image_url(jsonParser.getValueAsString(null));
    } else if ("markArray".equals(fieldName)) {
      // Same rule as columns: a value that is not an array sets markArray to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DataMarkItem> collection1 = new java.util.ArrayList<DataMarkItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setMarkArray(collection1);
      } else {
        instance.setMarkArray(null);
      }
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    } else if ("onlineProduct".equals(fieldName)) {
      instance.setOnlineProduct(jsonParser.getValueAsString(null));
    } else if ("originalPrice".equals(fieldName)) {
      instance.setOriginalPrice(jsonParser.getValueAsInt());
    } else if ("payPlatform".equals(fieldName)) {
      instance.setPayPlatform(jsonParser.getValueAsString(null));
    } else if ("priceId".equals(fieldName)) {
      instance.setPriceId(jsonParser.getValueAsLong());
    } else if ("purchasedCourseTotal".equals(fieldName)) {
      instance.setPurchasedCourseTotal(jsonParser.getValueAsInt());
    } else if ("resourceType".equals(fieldName)) {
      instance.setResourceType(jsonParser.getValueAsInt());
    } else if ("resultCode".equals(fieldName)) {
      instance.setResultCode(jsonParser.getValueAsInt());
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("vertical_image_url".equals(fieldName)) {
      instance.setVertical_image_url(jsonParser.getValueAsString(null));
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, so a caller that already opened an
   * object can add them to it and must close it itself.
   */
  @Override
  public void serialize(KnowledgePackagePayResultResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings and lists are written only when non-null, so a null property leaves its key out
    // instead of writing a JSON null.
    if (object.getAlidityDocument() != null) {
      jsonGenerator.writeStringField("alidityDocument", object.getAlidityDocument());
    }
    if (object.getCashReceiverDesc() != null) {
      jsonGenerator.writeStringField("cashReceiverDesc", object.getCashReceiverDesc());
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    List<DataColumns> lslistColumns = object.getColumns();
    if (lslistColumns != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list [a, null, b] is written as a two-element array and
      // parses back with size 2; each element gets its own braces.
      for (DataColumns lslistColumnsItem : lslistColumns) {
        if(lslistColumnsItem != null){
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(lslistColumnsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getContent_type() != null) {
      jsonGenerator.writeStringField("content_type", object.getContent_type());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // Primitive fields are always written, so a value never set appears as 0, which parse reads
    // back as 0.
    jsonGenerator.writeNumberField("discountPrice", object.getDiscountPrice());
    jsonGenerator.writeNumberField("episodesTotal", object.getEpisodesTotal());
    jsonGenerator.writeNumberField("goodsSourceId", object.getGoodsSourceId());
    jsonGenerator.writeNumberField("goodsSourceType", object.getGoodsSourceType());
    if (object.getHorizontal_image_url() != null) {
      jsonGenerator.writeStringField("horizontal_image_url", object.getHorizontal_image_url());
    }
    List<DataMarkItem> lslistmarkArray = object.getMarkArray();
    if (lslistmarkArray != null) {
      jsonGenerator.writeFieldName("markArray");
      jsonGenerator.writeStartArray();
      for (DataMarkItem lslistmarkArrayItem : lslistmarkArray) {
        if(lslistmarkArrayItem != null){
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKITEM__JSONOBJECTMAPPER.serialize(lslistmarkArrayItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (object.getOnlineProduct() != null) {
      jsonGenerator.writeStringField("onlineProduct", object.getOnlineProduct());
    }
    jsonGenerator.writeNumberField("originalPrice", object.getOriginalPrice());
    if (object.getPayPlatform() != null) {
      jsonGenerator.writeStringField("payPlatform", object.getPayPlatform());
    }
    jsonGenerator.writeNumberField("priceId", object.getPriceId());
    jsonGenerator.writeNumberField("purchasedCourseTotal", object.getPurchasedCourseTotal());
    jsonGenerator.writeNumberField("resourceType", object.getResourceType());
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (object.getVertical_image_url() != null) {
      jsonGenerator.writeStringField("vertical_image_url", object.getVertical_image_url());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
