/*
 * Converts UnionInfoResp to and from JSON by walking Jackson tokens one at a time. parse reads a
 * single object and hands each key to parseField. parseField stores the scalar fields itself and
 * passes singleMediaInfo and each unionPriceRelList element to the two mappers held in the static
 * fields. serialize writes the same keys back and delegates the nested objects to those same
 * mappers. Parsing requires the parser to sit on the object's START_OBJECT or before the first
 * token of the stream.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UnionInfoResp$$JsonObjectMapper extends JsonMapper<UnionInfoResp> {
  /**
   * Looked up once when the class initialises and shared by every parse and serialize call.
   */
  private static final JsonMapper<UnionInfoResp.SingleMediaInfo> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_SINGLEMEDIAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.SingleMediaInfo.class);
  private static final JsonMapper<UnionInfoResp.UnionPriceRel> COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL__JSONOBJECTMAPPER = LoganSquare.mapperFor(UnionInfoResp.UnionPriceRel.class);

  /**
   * A fresh parser has no current token, so parse advances once. Any value other than an object,
   * such as JSON null, a number or an array, is skipped and yields null rather than an empty
   * instance.
   */
  @Override
  public UnionInfoResp parse(JsonParser jsonParser) throws IOException {
    UnionInfoResp instance = new UnionInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. skipChildren jumps over an
      // object or array value whose key parseField did not recognise, so the next nextToken lands
      // on the following key. Without it, an unknown nested value's inner keys would be read as
      // fields of this object.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UnionInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("msg".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so {"msg":5} stores "5". A JSON
      // null, object or array stores null.
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt converts a numeric string such as "7" to 7 and falls back to 0 for null or
      // non-numeric text.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("showOrder".equals(fieldName)) {
      instance.showOrder = jsonParser.getValueAsInt();
    } else if ("singleMediaInfo".equals(fieldName)) {
      instance.singleMediaInfo = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_SINGLEMEDIAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("unionPriceRelList".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value sets the field to null. Elements
      // that are not objects become null entries, so [{...}, 3] gives a two-entry list whose
      // second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UnionInfoResp.UnionPriceRel> collection = new ArrayList<UnionInfoResp.UnionPriceRel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UnionInfoResp.UnionPriceRel item;
          item = COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.unionPriceRelList = collection;
      } else {
        instance.unionPriceRelList = null;
      }
    }
  }

  /**
   * Passing writeStartAndEnd false lets a caller that has already opened an object append these
   * keys to it. Null references are omitted, but both ints are always written, so a missing
   * resultCode goes out as 0.
   */
  @Override
  public void serialize(UnionInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("showOrder", object.showOrder);
    if (object.singleMediaInfo != null) {
      jsonGenerator.writeFieldName("singleMediaInfo");
      COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_SINGLEMEDIAINFO__JSONOBJECTMAPPER.serialize(object.singleMediaInfo, jsonGenerator, true);
    }

    List<UnionInfoResp.UnionPriceRel> lservicetemp = object.unionPriceRelList;
    if (lservicetemp != null) {
      jsonGenerator.writeFieldName("unionPriceRelList");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list read from [{...}, 3] is written back as a single
      // object.
      for (UnionInfoResp.UnionPriceRel lserviceElement : lservicetemp) {
        if (lserviceElement != null) {
          COM_JU_SYSBOS_ENTITY_PRICE_UNIONINFORESP_UNIONPRICEREL__JSONOBJECTMAPPER.serialize(lserviceElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
