/*
 * Converts a KgSingerSongListParam to and from JSON. parseField handles the six keys declared on
 * the class itself and passes every other key to the BaseParam mapper, which fills the inherited
 * fields. serialize writes the class's own keys, then lets the same parent mapper append its keys
 * into the same object.
 */
package com.ju.sysonline.favorite.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.favorite.entity.Content;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgSingerSongListParam$$JsonObjectMapper extends JsonMapper<KgSingerSongListParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<Content> COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);

  @Override
  public KgSingerSongListParam parse(JsonParser jsonParser) throws IOException {
    KgSingerSongListParam instance = new KgSingerSongListParam();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgSingerSongListParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contents".equals(fieldName)) {
      // A contents value that is not an array, including JSON null, leaves contents null rather
      // than an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Content> collection1 = new ArrayList<Content>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Content mapped1 = COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.contents = collection1;
      } else {
        instance.contents = null;
      }
    } else if ("kugouToken".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or for an object or array, so such
      // values leave the string null.
      instance.kugouToken = jsonParser.getValueAsString(null);
    } else if ("kugouUserId".equals(fieldName)) {
      instance.kugouUserId = jsonParser.getValueAsString(null);
    } else if ("page".equals(fieldName)) {
      // A numeric string such as "3" gives 3; anything non-numeric gives 0.
      instance.page = jsonParser.getValueAsInt();
    } else if ("pageSize".equals(fieldName)) {
      instance.pageSize = jsonParser.getValueAsInt();
    } else if ("songMenuId".equals(fieldName)) {
      instance.songMenuId = jsonParser.getValueAsString(null);
    } else {
      // Keys not declared here fall through to the BaseParam mapper. The loop in parse then skips
      // any object or array left unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgSingerSongListParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Content> lslocalcontents = object.contents;
    if (lslocalcontents != null) {
      jsonGenerator.writeFieldName("contents");
      jsonGenerator.writeStartArray();
      for (Content lslocalcontentsElement : lslocalcontents) {
        // Null entries are left out, so the written array can be shorter than the list.
        if(lslocalcontentsElement != null) {
          COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(lslocalcontentsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.kugouToken != null) {
      jsonGenerator.writeStringField("kugouToken", object.kugouToken);
    }
    if (object.kugouUserId != null) {
      jsonGenerator.writeStringField("kugouUserId", object.kugouUserId);
    }
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("pageSize", object.pageSize);
    if (object.songMenuId != null) {
      jsonGenerator.writeStringField("songMenuId", object.songMenuId);
    }
    // Passing false makes the parent mapper write its fields inside this object without opening or
    // closing one of its own, so it has to run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
