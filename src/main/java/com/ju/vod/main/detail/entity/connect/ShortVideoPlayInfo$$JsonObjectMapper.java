/*
 * Maps ShortVideoPlayInfo to and from JSON with Jackson's streaming parser and generator,
 * following the same shape as the category mapper. parse reads one object field by field.
 * parseField converts scalars directly, sends "error" to the ErrorInfo mapper and each "videos"
 * entry to the DataTile mapper, and hands unmatched keys to the BaseRespnose mapper. serialize
 * writes the fields alphabetically and then appends the base fields into the same object.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommon.entity.responese.ErrorInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShortVideoPlayInfo$$JsonObjectMapper extends JsonMapper<ShortVideoPlayInfo> {
  /**
   * Three delegate mappers are resolved once at class load: one for the nested error object, one
   * for each video tile, and one for the base-response fields.
   */
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);
  private static final JsonMapper<BaseRespnose> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespnose.class);

  /**
   * Produces null when the first token is not an object start. Otherwise it builds a fresh
   * instance, so absent keys keep their defaults, such as showDetail = 1.
   */
  @Override
  public ShortVideoPlayInfo parse(JsonParser jsonParser) throws IOException {
    ShortVideoPlayInfo instance = new ShortVideoPlayInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // This skips a whole array, but leaves a scalar token in place.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the field name to its value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any nested value left unread, such as an unknown object handled by nobody, so
      // the loop resumes on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShortVideoPlayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adCode".equals(fieldName)) {
      instance.adCode = jsonParser.getValueAsString(null);
    } else if ("background".equals(fieldName)) {
      instance.background = jsonParser.getValueAsString(null);
    } else if ("dynamicPic".equals(fieldName)) {
      instance.dynamicPic = jsonParser.getValueAsString(null);
    } else if ("dynamicTitle".equals(fieldName)) {
      instance.dynamicTitle = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, such as JSON null or a
      // string, so error ends up null in those cases.
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("headerVipId".equals(fieldName)) {
      instance.headerVipId = jsonParser.getValueAsLong();
    } else if ("headerVipTitle".equals(fieldName)) {
      instance.headerVipTitle = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("isAI".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert to a number. A missing key also
      // leaves 0, since these ints have no other initial value.
      instance.isAI = jsonParser.getValueAsInt();
    } else if ("page".equals(fieldName)) {
      instance.page = jsonParser.getValueAsInt();
    } else if ("recType".equals(fieldName)) {
      instance.recType = jsonParser.getValueAsInt();
    } else if ("rows".equals(fieldName)) {
      instance.rows = jsonParser.getValueAsInt();
    } else if ("showDetail".equals(fieldName)) {
      instance.showDetail = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("totalCount".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("videoTotal".equals(fieldName)) {
      instance.videoTotal = jsonParser.getValueAsInt();
    } else if ("videos".equals(fieldName)) {
      // Only a real array is read. Each element goes through the DataTile mapper, and a non-object
      // element yields a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataTile> videosArray = new ArrayList<DataTile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          videosArray.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.videos = videosArray;
      } else {
        // A JSON null or any other non-array value leaves videos null, not an empty list.
        instance.videos = null;
      }
    } else {
      // The base-response mapper gets the remaining keys. Whatever it leaves unconsumed is skipped
      // by parse.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShortVideoPlayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.adCode != null) {
      jsonGenerator.writeStringField("adCode", object.adCode);
    }
    if (object.background != null) {
      jsonGenerator.writeStringField("background", object.background);
    }
    if (object.dynamicPic != null) {
      jsonGenerator.writeStringField("dynamicPic", object.dynamicPic);
    }
    if (object.dynamicTitle != null) {
      jsonGenerator.writeStringField("dynamicTitle", object.dynamicTitle);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // The error object is written with its own braces because it is a nested value.
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("headerVipId", object.headerVipId);
    if (object.headerVipTitle != null) {
      jsonGenerator.writeStringField("headerVipTitle", object.headerVipTitle);
    }
    // Numeric fields are written unconditionally, so a zero id still appears as "id":0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("isAI", object.isAI);
    jsonGenerator.writeNumberField("page", object.page);
    jsonGenerator.writeNumberField("recType", object.recType);
    jsonGenerator.writeNumberField("rows", object.rows);
    jsonGenerator.writeNumberField("showDetail", object.showDetail);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("totalCount", object.totalCount);
    jsonGenerator.writeNumberField("type", object.type);
    jsonGenerator.writeNumberField("videoTotal", object.videoTotal);
    List<DataTile> lsvideos = object.videos;
    if (lsvideos != null) {
      jsonGenerator.writeFieldName("videos");
      jsonGenerator.writeStartArray();
      for (DataTile element : lsvideos) {
        // Null tiles are skipped, so the written array can be shorter than the list.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Base-response fields are written without new braces, merging them into this object after the
    // subclass fields.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
