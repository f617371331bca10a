/*
 * LoganSquare mapper for ResponseGuessYouChasing. parse expects one JSON object and feeds each
 * field to parseField. parseField builds column with the DataColumns mapper, reads metaInfo as a
 * string and hands any other name to the BaseRespnose mapper. serialize writes column and metaInfo
 * when they are non-null, then appends the parent's fields inside the same object.
 */
package com.ju.component.common.julabel.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;

public final class ResponseGuessYouChasing$$JsonObjectMapper extends JsonMapper<ResponseGuessYouChasing> {
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public ResponseGuessYouChasing parse(JsonParser jsonParser) throws IOException {
    ResponseGuessYouChasing ResponseSeekWord = new ResponseGuessYouChasing();
    // A parser with no current token is advanced once; anything other than an object start, such
    // as an array, is skipped and returns null rather than an empty bean.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String s = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(ResponseSeekWord, s, jsonParser);
      // Skipping children after each field discards any nested structure left unread, for example
      // an unknown object-valued field, so the loop's next token is a field name or the end.
      jsonParser.skipChildren();
    }
    return ResponseSeekWord;
  }

  @Override
  public void parseField(ResponseGuessYouChasing ResponseSeekWord, String fieldName, JsonParser jsonParser) throws IOException {
    if ("column".equals(fieldName)) {
      ResponseSeekWord.setColumn(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("metaInfo".equals(fieldName)) {
      ResponseSeekWord.setMetaInfo(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(ResponseSeekWord, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseGuessYouChasing object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getColumn() != null) {
      jsonGenerator.writeFieldName("column");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(object.getColumn(), jsonGenerator, true);
    }
    if (object.getMetaInfo() != null) {
      jsonGenerator.writeStringField("metaInfo", object.getMetaInfo());
    }
    // Passing false for writeStartAndEnd makes the parent mapper add its fields to the object
    // already open instead of starting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
