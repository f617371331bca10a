/*
 * Converts DataEduInfo objects to and from JSON using a streaming Jackson parser and generator,
 * following the LoganSquare JsonMapper contract. parse checks that the stream is positioned at an
 * object, walks it key by key, and hands each value to parseField. parseField matches the key
 * against a fixed set of names and stores the value through a setter or a public field. serialize
 * writes the same keys back in ascending key order, leaving out null strings and null lists. Each
 * nested playWays entry goes to the PlayWay mapper held in a static field.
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

/**
 * Holds no instance state, only the shared static PlayWay mapper, so one instance can serve any
 * number of parse and serialize calls.
 */
public final class DataEduInfo$$JsonObjectMapper extends JsonMapper<DataEduInfo> {
  /**
   * mapperFor runs once, when this class initialises. The result is reused for every playWays
   * element, both when parsing and when serializing.
   */
  private static final JsonMapper<PlayWay> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayWay.class);

  @Override
  public DataEduInfo parse(JsonParser jsonParser) throws IOException {
    // Keys missing from the JSON keep the defaults of the no-argument constructor, so eduIndex
    // stays -1 and strings, lists and playWays stay null.
    DataEduInfo instance = new DataEduInfo();
    // A freshly created parser has no current token yet, and advancing once puts it on the first
    // token. A parser that a caller has already positioned, as for nested objects, is left where
    // it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as a JSON null or an array, is skipped as a whole and
    // yields null rather than an empty DataEduInfo. For {"brand":"x"} the loop below runs exactly
    // once.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The loop stops at the END_OBJECT that closes this
    // object, and the parser is left on that token when the method returns.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The key is read before advancing, because after nextToken the parser sits on the value
      // token, which is where parseField expects it.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a value unread, such as an object or array under an unknown key, this
      // skips to its closing token so the next nextToken lands on the following key. It does
      // nothing for scalars and for arrays that parseField has already consumed up to END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Keys are matched with exact, case-sensitive comparison, and an unknown key falls through every
   * branch and is ignored. The parser must already be on the value token. The lenient getValueAs
   * readers return 0 for a JSON null or non-numeric text instead of throwing.
   * getValueAsString(null) gives null for JSON null and the text form for numbers and booleans.
   */
  @Override
  public void parseField(DataEduInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("authVipIds".equals(fieldName)) {
      // A value that is not an array, such as null, sets the list to null instead of leaving an
      // earlier value in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        // The loop consumes tokens up to END_ARRAY. JSON null elements are kept as null entries,
        // so [5,null,7] becomes a three-element list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
        }
        instance.setAuthVipIds(collection1);
      } else {
        instance.setAuthVipIds(null);
      }
    } else if ("averageTimeLength".equals(fieldName)) {
      instance.setAverageTimeLength(jsonParser.getValueAsInt());
    } else if ("avgTime".equals(fieldName)) {
      instance.setAvgTime(jsonParser.getValueAsInt());
    } else if ("brand".equals(fieldName)) {
      instance.setBrand(jsonParser.getValueAsString(null));
    } else if ("buyType".equals(fieldName)) {
      instance.setBuyType(jsonParser.getValueAsInt());
    } else if ("categoryId".equals(fieldName)) {
      // categoryId, cateoryName, channelId, isNew, isOwnFitness, mediaId, trailerUrl and venderId
      // are public fields and are assigned directly, without setters.
      instance.categoryId = jsonParser.getValueAsLong();
    } else if ("cateoryName".equals(fieldName)) {
      instance.cateoryName = jsonParser.getValueAsString(null);
    } else if ("channelId".equals(fieldName)) {
      instance.channelId = jsonParser.getValueAsInt();
    } else if ("channelIds".equals(fieldName)) {
      // Uses the same array handling as authVipIds: a non-array value sets null, and null elements
      // are kept.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
        }
        instance.setChannelIds(collection1);
      } else {
        instance.setChannelIds(null);
      }
    } else if ("collection".equals(fieldName)) {
      instance.setCollection(jsonParser.getValueAsString(null));
    } else if ("collectionId".equals(fieldName)) {
      instance.setCollectionId(jsonParser.getValueAsString(null));
    } else if ("current".equals(fieldName)) {
      instance.setCurrent(jsonParser.getValueAsInt());
    } else if ("eduIndex".equals(fieldName)) {
      instance.setEduIndex(jsonParser.getValueAsInt());
    } else if ("figureId".equals(fieldName)) {
      instance.setFigureId(jsonParser.getValueAsString(null));
    } else if ("figureName".equals(fieldName)) {
      instance.setFigureName(jsonParser.getValueAsString(null));
    } else if ("fitnessDailyTime".equals(fieldName)) {
      instance.setFitnessDailyTime(jsonParser.getValueAsString(null));
    } else if ("fitnessDifficult".equals(fieldName)) {
      instance.setFitnessDifficult(jsonParser.getValueAsString(null));
    } else if ("fitnessEnergyConsume".equals(fieldName)) {
      instance.setFitnessEnergyConsume(jsonParser.getValueAsString(null));
    } else if ("fitnessFrequency".equals(fieldName)) {
      instance.setFitnessFrequency(jsonParser.getValueAsString(null));
    } else if ("fitnessGoals".equals(fieldName)) {
      instance.setFitnessGoals(jsonParser.getValueAsString(null));
    } else if ("fitnessIntensity".equals(fieldName)) {
      instance.setFitnessIntensity(jsonParser.getValueAsString(null));
    } else if ("fitnessPeriod".equals(fieldName)) {
      instance.setFitnessPeriod(jsonParser.getValueAsString(null));
    } else if ("fitnessType".equals(fieldName)) {
      instance.setFitnessType(jsonParser.getValueAsString(null));
    } else if ("gradeId".equals(fieldName)) {
      instance.setGradeId(jsonParser.getValueAsString(null));
    } else if ("gradeName".equals(fieldName)) {
      instance.setGradeName(jsonParser.getValueAsString(null));
    } else if ("imagePostUrlNew".equals(fieldName)) {
      instance.setImagePostUrlNew(jsonParser.getValueAsString(null));
    } else if ("isExercise".equals(fieldName)) {
      instance.setIsExercise(jsonParser.getValueAsInt());
    } else if ("isFee".equals(fieldName)) {
      instance.setIsFee(jsonParser.getValueAsInt());
    } else if ("isFinished".equals(fieldName)) {
      instance.setIsFinished(jsonParser.getValueAsInt());
    } else if ("isFitness".equals(fieldName)) {
      instance.setIsFitness(jsonParser.getValueAsInt());
    } else if ("isLimitFree".equals(fieldName)) {
      instance.setIsLimitFree(jsonParser.getValueAsInt());
    } else if ("isNew".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsInt();
    } else if ("isOwnFitness".equals(fieldName)) {
      // This key is read as text, while the other is-prefixed keys are read as ints, so a JSON 1
      // here is stored as the string "1".
      instance.isOwnFitness = jsonParser.getValueAsString(null);
    } else if ("is_4k".equals(fieldName)) {
      instance.setIs_4k(jsonParser.getValueAsInt());
    } else if ("knowledgeModuleId".equals(fieldName)) {
      instance.setKnowledgeModuleId(jsonParser.getValueAsString(null));
    } else if ("levelTwoCollection".equals(fieldName)) {
      instance.setLevelTwoCollection(jsonParser.getValueAsString(null));
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsLong();
    } else if ("mediaTitle".equals(fieldName)) {
      instance.setMediaTitle(jsonParser.getValueAsString(null));
    } else if ("onlineTime".equals(fieldName)) {
      instance.setOnlineTime(jsonParser.getValueAsLong());
    } else if ("playWays".equals(fieldName)) {
      // Elements are gathered in a list first because the count is only known at END_ARRAY. They
      // are then copied into a PlayWay array of exactly that size, for example three elements give
      // a length-3 array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PlayWay> collection1 = new ArrayList<PlayWay>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element goes to the PlayWay mapper with the parser already on that element's
          // first token. This is why parse only advances when there is no current token.
          collection1.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER.parse(jsonParser));
        }

        PlayWay[] collection2 = new PlayWay[collection1.size()];
        collection2 = collection1.toArray(collection2);
        instance.setPlayWays(collection2);
      } else {
        instance.setPlayWays(null);
      }
    } else if ("readLanguage".equals(fieldName)) {
      instance.setReadLanguage(jsonParser.getValueAsString(null));
    } else if ("separatePrice".equals(fieldName)) {
      // The double is narrowed to float, so digits beyond float precision are lost and 19.99 is
      // stored as the nearest float value.
      instance.setSeparatePrice((float) jsonParser.getValueAsDouble());
    } else if ("studySpaceTileGradeId".equals(fieldName)) {
      instance.setStudySpaceTileGradeId(jsonParser.getValueAsString(null));
    } else if ("studySpaceTileGradeTitle".equals(fieldName)) {
      instance.setStudySpaceTileGradeTitle(jsonParser.getValueAsString(null));
    } else if ("studySpaceTileResourceId".equals(fieldName)) {
      instance.setStudySpaceTileResourceId(jsonParser.getValueAsString(null));
    } else if ("subjectId".equals(fieldName)) {
      instance.setSubjectId(jsonParser.getValueAsString(null));
    } else if ("subjectName".equals(fieldName)) {
      instance.setSubjectName(jsonParser.getValueAsString(null));
    } else if ("teacher".equals(fieldName)) {
      instance.setTeacher(jsonParser.getValueAsString(null));
    } else if ("termId".equals(fieldName)) {
      instance.setTermId(jsonParser.getValueAsString(null));
    } else if ("textBookId".equals(fieldName)) {
      instance.setTextBookId(jsonParser.getValueAsString(null));
    } else if ("textBookName".equals(fieldName)) {
      instance.setTextBookName(jsonParser.getValueAsString(null));
    } else if ("timeLength".equals(fieldName)) {
      instance.setTimeLength(jsonParser.getValueAsLong());
    } else if ("total".equals(fieldName)) {
      instance.setTotal(jsonParser.getValueAsInt());
    } else if ("trailerUrl".equals(fieldName)) {
      instance.trailerUrl = jsonParser.getValueAsString(null);
    } else if ("updateMark".equals(fieldName)) {
      instance.setUpdateMark(jsonParser.getValueAsString(null));
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsLong();
    } else if ("voiceStartPosition".equals(fieldName)) {
      instance.setVoiceStartPosition(jsonParser.getValueAsInt());
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, for a caller that has already opened
   * the enclosing object. With true, the output is a complete object.
   */
  @Override
  public void serialize(DataEduInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list produces no key at all, while an empty list produces []. Null elements are
    // dropped, so [1,null,2] is written as [1,2], which differs from what parse kept.
    List<Long> lista1 = object.getAuthVipIds();
    if (lista1 != null) {
      jsonGenerator.writeFieldName("authVipIds");
      jsonGenerator.writeStartArray();
      for (Long listElement1 : lista1) {
        if (listElement1 != null) {
          jsonGenerator.writeNumber(listElement1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are always written, even at their defaults, so an untouched instance still
    // emits averageTimeLength 0 and eduIndex -1.
    jsonGenerator.writeNumberField("averageTimeLength", object.getAverageTimeLength());
    jsonGenerator.writeNumberField("avgTime", object.getAvgTime());
    // String fields are written only when non-null. On the next parse the missing key leaves the
    // field null, so null survives the round trip.
    if (object.getBrand() != null) {
      jsonGenerator.writeStringField("brand", object.getBrand());
    }
    jsonGenerator.writeNumberField("buyType", object.getBuyType());
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    if (object.cateoryName != null) {
      jsonGenerator.writeStringField("cateoryName", object.cateoryName);
    }
    jsonGenerator.writeNumberField("channelId", object.channelId);
    List<Long> lista2 = object.getChannelIds();
    if (lista2 != null) {
      jsonGenerator.writeFieldName("channelIds");
      jsonGenerator.writeStartArray();
      for (Long listElement2 : lista2) {
        if (listElement2 != null) {
          jsonGenerator.writeNumber(listElement2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getCollection() != null) {
      jsonGenerator.writeStringField("collection", object.getCollection());
    }
    if (object.getCollectionId() != null) {
      jsonGenerator.writeStringField("collectionId", object.getCollectionId());
    }
    jsonGenerator.writeNumberField("current", object.getCurrent());
    jsonGenerator.writeNumberField("eduIndex", object.getEduIndex());
    if (object.getFigureId() != null) {
      jsonGenerator.writeStringField("figureId", object.getFigureId());
    }
    if (object.getFigureName() != null) {
      jsonGenerator.writeStringField("figureName", object.getFigureName());
    }
    if (object.getFitnessDailyTime() != null) {
      jsonGenerator.writeStringField("fitnessDailyTime", object.getFitnessDailyTime());
    }
    if (object.getFitnessDifficult() != null) {
      jsonGenerator.writeStringField("fitnessDifficult", object.getFitnessDifficult());
    }
    if (object.getFitnessEnergyConsume() != null) {
      jsonGenerator.writeStringField("fitnessEnergyConsume", object.getFitnessEnergyConsume());
    }
    if (object.getFitnessFrequency() != null) {
      jsonGenerator.writeStringField("fitnessFrequency", object.getFitnessFrequency());
    }
    if (object.getFitnessGoals() != null) {
      jsonGenerator.writeStringField("fitnessGoals", object.getFitnessGoals());
    }
    if (object.getFitnessIntensity() != null) {
      jsonGenerator.writeStringField("fitnessIntensity", object.getFitnessIntensity());
    }
    if (object.getFitnessPeriod() != null) {
      jsonGenerator.writeStringField("fitnessPeriod", object.getFitnessPeriod());
    }
    if (object.getFitnessType() != null) {
      jsonGenerator.writeStringField("fitnessType", object.getFitnessType());
    }
    if (object.getGradeId() != null) {
      jsonGenerator.writeStringField("gradeId", object.getGradeId());
    }
    if (object.getGradeName() != null) {
      jsonGenerator.writeStringField("gradeName", object.getGradeName());
    }
    if (object.getImagePostUrlNew() != null) {
      jsonGenerator.writeStringField("imagePostUrlNew", object.getImagePostUrlNew());
    }
    jsonGenerator.writeNumberField("isExercise", object.getIsExercise());
    jsonGenerator.writeNumberField("isFee", object.getIsFee());
    jsonGenerator.writeNumberField("isFinished", object.getIsFinished());
    jsonGenerator.writeNumberField("isFitness", object.getIsFitness());
    jsonGenerator.writeNumberField("isLimitFree", object.getIsLimitFree());
    jsonGenerator.writeNumberField("isNew", object.isNew);
    if (object.isOwnFitness != null) {
      jsonGenerator.writeStringField("isOwnFitness", object.isOwnFitness);
    }
    jsonGenerator.writeNumberField("is_4k", object.getIs_4k());
    if (object.getKnowledgeModuleId() != null) {
      jsonGenerator.writeStringField("knowledgeModuleId", object.getKnowledgeModuleId());
    }
    if (object.getLevelTwoCollection() != null) {
      jsonGenerator.writeStringField("levelTwoCollection", object.getLevelTwoCollection());
    }
    jsonGenerator.writeNumberField("mediaId", object.mediaId);
    if (object.getMediaTitle() != null) {
      jsonGenerator.writeStringField("mediaTitle", object.getMediaTitle());
    }
    jsonGenerator.writeNumberField("onlineTime", object.getOnlineTime());
    // Each non-null PlayWay is written as a complete object by passing true. Null entries are left
    // out, so the re-parsed array can be shorter.
    PlayWay[] lista3 = object.getPlayWays();
    if (lista3 != null) {
      jsonGenerator.writeFieldName("playWays");
      jsonGenerator.writeStartArray();
      for (PlayWay listElement3 : lista3) {
        if (listElement3 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PLAYWAY__JSONOBJECTMAPPER.serialize(listElement3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getReadLanguage() != null) {
      jsonGenerator.writeStringField("readLanguage", object.getReadLanguage());
    }
    // What is written is the stored float, not the original JSON number that parseField narrowed.
    jsonGenerator.writeNumberField("separatePrice", object.getSeparatePrice());
    if (object.getStudySpaceTileGradeId() != null) {
      jsonGenerator.writeStringField("studySpaceTileGradeId", object.getStudySpaceTileGradeId());
    }
    if (object.getStudySpaceTileGradeTitle() != null) {
      jsonGenerator.writeStringField("studySpaceTileGradeTitle", object.getStudySpaceTileGradeTitle());
    }
    if (object.getStudySpaceTileResourceId() != null) {
      jsonGenerator.writeStringField("studySpaceTileResourceId", object.getStudySpaceTileResourceId());
    }
    if (object.getSubjectId() != null) {
      jsonGenerator.writeStringField("subjectId", object.getSubjectId());
    }
    if (object.getSubjectName() != null) {
      jsonGenerator.writeStringField("subjectName", object.getSubjectName());
    }
    if (object.getTeacher() != null) {
      jsonGenerator.writeStringField("teacher", object.getTeacher());
    }
    if (object.getTermId() != null) {
      jsonGenerator.writeStringField("termId", object.getTermId());
    }
    if (object.getTextBookId() != null) {
      jsonGenerator.writeStringField("textBookId", object.getTextBookId());
    }
    if (object.getTextBookName() != null) {
      jsonGenerator.writeStringField("textBookName", object.getTextBookName());
    }
    jsonGenerator.writeNumberField("timeLength", object.getTimeLength());
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (object.trailerUrl != null) {
      jsonGenerator.writeStringField("trailerUrl", object.trailerUrl);
    }
    if (object.getUpdateMark() != null) {
      jsonGenerator.writeStringField("updateMark", object.getUpdateMark());
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    jsonGenerator.writeNumberField("voiceStartPosition", object.getVoiceStartPosition());
    // Mirrors the check at the top, so the object is closed only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
