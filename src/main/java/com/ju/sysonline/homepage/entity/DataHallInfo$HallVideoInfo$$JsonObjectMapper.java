/*
 * Converts HallVideoInfo to and from JSON. parse checks for an opening brace and walks the fields.
 * parseField fills the scalar fields and builds the vipzones list, handing each array element to
 * the Vipzones mapper held in a static field. serialize writes the fields back and uses that same
 * mapper for each list element. Unknown keys are ignored, and their nested content is skipped so
 * parsing stays aligned.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataHallInfo$HallVideoInfo$$JsonObjectMapper extends JsonMapper<DataHallInfo.HallVideoInfo> {
  /**
   * Looked up from LoganSquare once, at class initialisation, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<DataHallInfo.Vipzones> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.Vipzones.class);

  @Override
  public DataHallInfo.HallVideoInfo parse(JsonParser jsonParser) throws IOException {
    DataHallInfo.HallVideoInfo instance = new DataHallInfo.HallVideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's END_OBJECT. The skipChildren call after each field skips an
    // unknown key's object or array. It does nothing otherwise, including after vipzones, where
    // the cursor already rests on END_ARRAY.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataHallInfo.HallVideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("endTime".equals(fieldName)) {
      // startTime and endTime are read with getValueAsLong, which gives 0 when the value is
      // missing, null or non-numeric.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("frontPic".equals(fieldName)) {
      instance.frontPic = jsonParser.getValueAsString(null);
    } else if ("postPic".equals(fieldName)) {
      instance.postPic = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("vipzones".equals(fieldName)) {
      // A value that is not an array, including null, sets vipzones to null. Inside an array, an
      // element that is not an object becomes a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataHallInfo.Vipzones> collection1 = new ArrayList<DataHallInfo.Vipzones>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataHallInfo.Vipzones mappedObject1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.vipzones = collection1;
      } else {
        instance.vipzones = null;
      }
    }
  }

  @Override
  public void serialize(DataHallInfo.HallVideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // endTime and startTime are always written, even when 0. vipzones is omitted when it is null,
    // and its null entries are dropped.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.frontPic != null) {
      jsonGenerator.writeStringField("frontPic", object.frontPic);
    }

    if (object.postPic != null) {
      jsonGenerator.writeStringField("postPic", object.postPic);
    }

    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.vipzones != null) {
      jsonGenerator.writeFieldName("vipzones");
      jsonGenerator.writeStartArray();

      for (DataHallInfo.Vipzones element : object.vipzones) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO_VIPZONES__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
