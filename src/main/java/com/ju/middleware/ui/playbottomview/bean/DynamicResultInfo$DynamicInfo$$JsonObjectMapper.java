/*
 * Converts DynamicResultInfo.DynamicInfo to and from JSON through its public fields. parse loops
 * over one object's fields and dispatches each to parseField. parseField passes hallCustInfo to
 * the DataHallInfo mapper and each theaterShows element to the TheaterShows mapper. serialize
 * reuses the same two mappers, so all three classes must agree on field names for a round trip to
 * keep data.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataHallInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DynamicResultInfo$DynamicInfo$$JsonObjectMapper extends JsonMapper<DynamicResultInfo.DynamicInfo> {
  /**
   * Both nested mappers are resolved once when the class loads and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<DataHallInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataHallInfo.class);
  private static final JsonMapper<DynamicResultInfo.DynamicInfo.TheaterShows> COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO_THEATERSHOWS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicResultInfo.DynamicInfo.TheaterShows.class);

  @Override
  public DynamicResultInfo.DynamicInfo parse(JsonParser jsonParser) throws IOException {
    DynamicResultInfo.DynamicInfo instance = new DynamicResultInfo.DynamicInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for any non-object value; skipChildren steps over an array so the enclosing
      // parse stays aligned.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips object or array values of unknown fields; after a handled field the parser is
      // already on that value's last token.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DynamicResultInfo.DynamicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hallCustInfo".equals(fieldName)) {
      // Becomes null when the value is not an object, because the nested mapper returns null for
      // that case.
      instance.hallCustInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // Absent id stays 0; null or non-numeric values also give 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("theaterShows".equals(fieldName)) {
      // Only an array builds a list; JSON null or a scalar sets theaterShows to null, and an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DynamicResultInfo.DynamicInfo.TheaterShows> list72 = new ArrayList<DynamicResultInfo.DynamicInfo.TheaterShows>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DynamicResultInfo.DynamicInfo.TheaterShows item72;
          item72 = COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO_THEATERSHOWS__JSONOBJECTMAPPER.parse(jsonParser);
          // A null element in the array parses to null and is kept in the list.
          list72.add(item72);
        }
        instance.theaterShows = list72;
      } else {
        instance.theaterShows = null;
      }
    }
  }

  @Override
  public void serialize(DynamicResultInfo.DynamicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Nested objects and the list are written only when non-null, while id is always written.
    if (object.hallCustInfo != null) {
      jsonGenerator.writeFieldName("hallCustInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAHALLINFO__JSONOBJECTMAPPER.serialize(object.hallCustInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("id", object.id);
    List<DynamicResultInfo.DynamicInfo.TheaterShows> lslistTheaterShows = object.theaterShows;
    if (lslistTheaterShows != null) {
      jsonGenerator.writeFieldName("theaterShows");
      jsonGenerator.writeStartArray();
      for (DynamicResultInfo.DynamicInfo.TheaterShows lstmpTheaterShows : lslistTheaterShows) {
        // Null list elements are skipped, so they vanish after a round trip.
        if (lstmpTheaterShows != null) {
          COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_DYNAMICRESULTINFO_DYNAMICINFO_THEATERSHOWS__JSONOBJECTMAPPER.serialize(lstmpTheaterShows, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
