/*
 * Converts one Medias entry to and from JSON. It reads id as a long and builds raceCard and
 * showInfo through the DataRaceCard and ShowInfo mappers. No parent mapper is used, so names other
 * than these three are skipped.
 */
package com.ju.sysonline.knowledgepoints;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.sysonline.homepage.entity.ShowInfo;

import java.io.IOException;

public final class DetailItemInfoResultResp$Medias$$JsonObjectMapper extends JsonMapper<DetailItemInfoResultResp.Medias> {
  private static final JsonMapper<DataRaceCard> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.class);
  private static final JsonMapper<ShowInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowInfo.class);

  @Override
  public DetailItemInfoResultResp.Medias parse(JsonParser jsonParser) throws IOException {
    DetailItemInfoResultResp.Medias instance = new DetailItemInfoResultResp.Medias();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // An entry that is not an object, such as JSON null, yields null, which the list mapper
      // still adds to its list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For raceCard and showInfo the nested mapper has already consumed the object, so this only
      // matters for unknown names, whose arrays or objects are skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailItemInfoResultResp.Medias instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Jackson's getValueAsLong parses numeric strings and yields 0 for null, booleans it can't
      // convert and non-numeric text.
      instance.id = jsonParser.getValueAsLong();
    } else if ("raceCard".equals(fieldName)) {
      instance.raceCard = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("showInfo".equals(fieldName)) {
      instance.showInfo = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DetailItemInfoResultResp.Medias object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The id is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.id);

    // Nested objects are written only when present, each with its own braces because true is
    // passed.
    if (object.raceCard != null) {
      jsonGenerator.writeFieldName("raceCard");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD__JSONOBJECTMAPPER.serialize(object.raceCard, jsonGenerator, true);
    }

    if (object.showInfo != null) {
      jsonGenerator.writeFieldName("showInfo");
      COM_JU_SYSONLINE_HOMEPAGE_ENTITY_SHOWINFO__JSONOBJECTMAPPER.serialize(object.showInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
