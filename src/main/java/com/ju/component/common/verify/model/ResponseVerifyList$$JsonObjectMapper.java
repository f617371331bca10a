/*
 * Converts ResponseVerifyList to and from JSON with LoganSquare over a Jackson streaming parser
 * and generator. parse walks the top-level object field by field and hands each name to
 * parseField. parseField fills the three DataAuditInfo lists itself and passes every other name to
 * the BaseRespnose mapper. serialize mirrors this: it writes the lists, then lets the parent
 * mapper write its fields into the same object. Both helper mappers are looked up once and held in
 * static fields.
 */
package com.ju.component.common.verify.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataAuditInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResponseVerifyList$$JsonObjectMapper extends JsonMapper<ResponseVerifyList> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataAuditInfo> dataAuditInfoMapper = LoganSquare.mapperFor(DataAuditInfo.class);

  @Override
  public ResponseVerifyList parse(JsonParser jsonParser) throws IOException {
    ResponseVerifyList instance = new ResponseVerifyList();
    // At the start of a stream no token has been read yet, so one is read; when this is called for
    // a nested value, the parser already sits on it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a number, yields null; skipChildren moves
    // past it when it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array that parseField left unread, such as one under an unknown
      // name, so the next nextToken lands on a field name. After a list has been read, the parser
      // sits on END_ARRAY and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseVerifyList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channelList".equals(fieldName)) {
      // Only an array fills the list; JSON null or any other value sets it to null. Each element
      // goes through the DataAuditInfo mapper, which returns null for a non-object element, so
      // [{...}, 3] gives a two-entry list whose second entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataAuditInfo> collection1 = new ArrayList<DataAuditInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(dataAuditInfoMapper.parse(jsonParser));
        }
        instance.setChannelList(collection1);
      } else {
        instance.setChannelList(null);
      }
    } else if ("columnList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataAuditInfo> collection1 = new ArrayList<DataAuditInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(dataAuditInfoMapper.parse(jsonParser));
        }
        instance.setColumnList(collection1);
      } else {
        instance.setColumnList(null);
      }
    } else if ("topicList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataAuditInfo> collection1 = new ArrayList<DataAuditInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(dataAuditInfoMapper.parse(jsonParser));
        }
        instance.setTopicList(collection1);
      } else {
        instance.setTopicList(null);
      }
    } else {
      // Names not handled above go to the BaseRespnose mapper, so the base response fields are
      // filled on this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseVerifyList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataAuditInfo> lslocalchannelList = object.getChannelList();
    if (lslocalchannelList != null) {
      jsonGenerator.writeFieldName("channelList");
      jsonGenerator.writeStartArray();
      for (DataAuditInfo lslocalchannelListItem : lslocalchannelList) {
        // Null entries are dropped, so a parsed list [obj, null] is written back as a one-element
        // array.
        if (lslocalchannelListItem != null) {
          dataAuditInfoMapper.serialize(lslocalchannelListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataAuditInfo> lslocalcolumnList = object.getColumnList();
    if (lslocalcolumnList != null) {
      jsonGenerator.writeFieldName("columnList");
      jsonGenerator.writeStartArray();
      for (DataAuditInfo lslocalcolumnListItem : lslocalcolumnList) {
        if (lslocalcolumnListItem != null) {
          dataAuditInfoMapper.serialize(lslocalcolumnListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DataAuditInfo> lslocaltopicList = object.getTopicList();
    if (lslocaltopicList != null) {
      jsonGenerator.writeFieldName("topicList");
      jsonGenerator.writeStartArray();
      for (DataAuditInfo lslocaltopicListItem : lslocaltopicList) {
        if (lslocaltopicListItem != null) {
          dataAuditInfoMapper.serialize(lslocaltopicListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields without opening a new object, so they sit
    // beside the lists inside the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
