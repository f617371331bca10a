/*
 * Converts a HistoryDownloadMultiParam to and from JSON through a Jackson streaming parser and
 * generator for LoganSquare. parse walks one object's fields and hands each to parseField, which
 * fills this class's fields. Values of contents and metaInfo go to the Content and MetaInfo
 * mappers held in static fields. Any other name falls through to the BaseParam mapper, so
 * inherited fields land on the same instance. serialize writes this class's fields and then the
 * parent's fields inside the same pair of braces.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryDownloadMultiParam$$JsonObjectMapper extends JsonMapper<HistoryDownloadMultiParam> {
  /**
   * Looked up once when the class loads; it reads field names this mapper does not know and writes
   * the inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<HistoryDownloadMultiParam.Content> COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryDownloadMultiParam.Content.class);
  private static final JsonMapper<HistoryDownloadMultiParam.MetaInfo> COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_METAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HistoryDownloadMultiParam.MetaInfo.class);

  @Override
  public HistoryDownloadMultiParam parse(JsonParser jsonParser) throws IOException {
    HistoryDownloadMultiParam instance = new HistoryDownloadMultiParam();
    // A parser that has not been advanced has no current token yet, while a nested call already
    // sits on START_OBJECT, so only the first case needs a step forward.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar in place of an object is skipped and yields null, so a list
    // built from these results can hold null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, so the next nextToken lands
      // on a field name; on a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryDownloadMultiParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // A JSON null or any non-array value leaves contents null rather than an empty list, and
      // HistoryDownloadMultiParam.isValid then rejects it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HistoryDownloadMultiParam.Content> collection1 = new ArrayList<HistoryDownloadMultiParam.Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes through the Content mapper, so an element such as [null] becomes a
          // null entry in the list.
          HistoryDownloadMultiParam.Content collection1Item = COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.contents = collection1;
      } else {
        instance.contents = null;
      }
    } else if ("filterBy".equals(fieldName)) {
      instance.filterBy = jsonParser.getValueAsString(null);
    } else if ("mediaFilter".equals(fieldName)) {
      // Jackson's conversion gives false for values it cannot read as a boolean, so a missing or
      // odd value means false.
      instance.mediaFilter = jsonParser.getValueAsBoolean();
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_METAINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("modelId".equals(fieldName)) {
      instance.modelId = jsonParser.getValueAsString(null);
    } else if ("pagationMode".equals(fieldName)) {
      instance.pagationMode = jsonParser.getValueAsString(null);
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsString(null);
    } else if ("recordVersion".equals(fieldName)) {
      instance.recordVersion = jsonParser.getValueAsString(null);
    } else {
      // Every unmatched name, known or not, is passed to BaseParam, which decides whether to keep
      // or ignore it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HistoryDownloadMultiParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HistoryDownloadMultiParam.Content> lslocalcontents = object.contents;
    // A null list omits the key entirely, while an empty list writes "contents":[].
    if (lslocalcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (HistoryDownloadMultiParam.Content lslocalcontentsElement : lslocalcontents) {
        // Null elements are dropped, so [a, null] is written as a one-element array and reads back
        // with one element.
        if (lslocalcontentsElement != null) {
          COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_CONTENT__JSONOBJECTMAPPER.serialize(lslocalcontentsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.filterBy != null) {
      jsonGenerator.writeStringField("filterBy", object.filterBy);
    }
    // mediaFilter is a primitive, so it is written on every call, as false when never set.
    jsonGenerator.writeBooleanField("mediaFilter", object.mediaFilter);
    if (object.metaInfo != null) {
      jsonGenerator.writeFieldName("metaInfo");
      COM_JU_SYSONLINE_FAVORITE_ENTITY_HISTORYDOWNLOADMULTIPARAM_METAINFO__JSONOBJECTMAPPER.serialize(object.metaInfo, jsonGenerator, true);
    }

    if (object.modelId != null) {
      jsonGenerator.writeStringField("modelId", object.modelId);
    }
    if (object.pagationMode != null) {
      jsonGenerator.writeStringField("pagationMode", object.pagationMode);
    }
    if (object.pageSize != null) {
      jsonGenerator.writeStringField("pageSize", object.pageSize);
    }
    if (object.recordVersion != null) {
      jsonGenerator.writeStringField("recordVersion", object.recordVersion);
    }
    // Passing false stops the parent mapper from opening a second object, so its fields join this
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
