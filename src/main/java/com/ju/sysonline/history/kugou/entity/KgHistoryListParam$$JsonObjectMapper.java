/*
 * Reads and writes KgHistoryListParam as a JSON object using LoganSquare over Jackson streaming.
 * parse walks the fields and sends each one to parseField, which handles contents, page, pageSize
 * and thirdInfo and forwards any other name to the KgBaseParam mapper, which in turn forwards to
 * BaseParam. serialize writes this class's fields first and the parent's after, all inside one
 * object, so the output carries the fields of all three levels.
 */
package com.ju.sysonline.history.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.favorite.entity.Content;

import java.io.IOException;
import java.util.ArrayList;

public final class KgHistoryListParam$$JsonObjectMapper extends JsonMapper<KgHistoryListParam> {
  private static final JsonMapper<KgBaseParam> parentObjectMapper = LoganSquare.mapperFor(KgBaseParam.class);
  private static final JsonMapper<Content> COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);
  private static final JsonMapper<KgHistoryListParam.ThirdInfo> COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYLISTPARAM_THIRDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgHistoryListParam.ThirdInfo.class);

  @Override
  public KgHistoryListParam parse(JsonParser jsonParser) throws IOException {
    KgHistoryListParam instance = new KgHistoryListParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgHistoryListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // Anything but an array, JSON null included, sets contents to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Content> collection1 = new ArrayList<Content>();
        // Each element goes to the Content mapper and its result is added as returned; an empty
        // array gives an empty list, which isValid later rejects.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Content value1 = COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.contents = collection1;
      } else {
        instance.contents = null;
      }
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      // pageSize is text here, so a number such as 20 is stored as "20".
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("thirdInfo".equals(fieldName)) {
      // The ThirdInfo mapper returns null for JSON null or a non-object, which leaves thirdInfo
      // null.
      instance.thirdInfo = COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYLISTPARAM_THIRDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgHistoryListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<Content> lista = object.contents;
    if (lista != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (Content object1 : lista) {
        // Null entries are dropped from the output, so [a, null] writes one object.
        if (object1 != null) {
          COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.page != null) {
      jsonGenerator.writeStringField("page", object.page);
    }

    // page and pageSize are strings, so each is left out when null instead of being written as 0.
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }

    if (object.thirdInfo != null) {
      jsonGenerator.writeFieldName("thirdInfo");
      // Passing true makes the ThirdInfo mapper write its own braces, nesting it as a sub-object.
      COM_JU_SYSONLINE_HISTORY_KUGOU_ENTITY_KGHISTORYLISTPARAM_THIRDINFO__JSONOBJECTMAPPER.serialize(object.thirdInfo, jsonGenerator, true);
    }

    // Passing false merges the parent's fields into this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
