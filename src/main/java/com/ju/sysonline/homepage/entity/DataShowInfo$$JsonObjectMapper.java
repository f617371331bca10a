/*
 * Converts DataShowInfo objects to and from JSON with the LoganSquare and Jackson streaming APIs.
 * parse walks the tokens of one JSON object and hands each name and value pair to parseField,
 * which matches the name against a fixed set of keys and stores the value on the instance. Nested
 * mark, markCorner and smartLabels items are delegated to the mappers that LoganSquare supplies
 * for DataMark, DataMarkCorner and DataSmartLabel. serialize goes the other way, writing each
 * property under the same keys that parseField reads, so a serialized object can be parsed again.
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
 * One mapper instance is stateless; everything it needs per call travels in the parser, the
 * generator or the DataShowInfo passed in, so it can be shared across calls.
 */
public final class DataShowInfo$$JsonObjectMapper extends JsonMapper<DataShowInfo> {
  /**
   * Resolved once, when the class is initialised, and then reused for every element of the mark,
   * markCorner and smartLabels arrays in both parse and serialize; LoganSquare must be able to
   * supply these three mappers before this class can load.
   */
  private static final JsonMapper<DataMark> DATA_MARK__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMark.class);
  private static final JsonMapper<DataMarkCorner> DATA_MARK_CORNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkCorner.class);
  private static final JsonMapper<DataSmartLabel> DATA_SMART_LABEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataSmartLabel.class);

  /**
   * Reads one JSON object starting at the parser's current position and returns a filled
   * DataShowInfo, or null when the value there is not an object.
   */
  @Override
  public DataShowInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is built with the no-argument constructor before any token is read, so every
    // key missing from the JSON keeps that constructor's defaults, for example showMark stays 1
    // and the other numbers stay 0.
    DataShowInfo instance = new DataShowInfo();
    // A parser that has read nothing yet has no current token, so one step forward is needed to
    // reach the first token; when the parser is already on a value, as when called for an array
    // element, nothing is consumed.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value (JSON null, an array, a string or a number) is skipped as a whole and
    // gives null; for example a null element inside "mark" becomes a null DataMark rather than an
    // empty one.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the loop ends on this object's own END_OBJECT
    // because nested values are fully consumed inside the pass.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The name must be taken here, while the parser still sits on the FIELD_NAME token; after
      // the next step the current token is the value.
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value, so parseField always sees the value's first token (a scalar,
      // START_ARRAY or START_OBJECT).
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes whatever parseField left unread: an object or array under an unknown key, or an
      // object given to a string or number key. For scalars, and for arrays already read to
      // END_ARRAY, it does nothing, so the next nextToken always lands on the following field name
      // or on END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Dispatches on the exact, case-sensitive key; an unknown key matches no branch and is ignored,
   * and parse then skips its value. getValueAsString(null) gives null for JSON null and for object
   * or array values, and turns numbers into text. getValueAsInt and getValueAsLong give 0 for null
   * or non-numeric text, parse numeric strings ("12" becomes 12) and truncate decimals (3.9
   * becomes 3).
   */
  @Override
  public void parseField(DataShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityPic".equals(fieldName)) {
      instance.setActivityPic(jsonParser.getValueAsString(null));
    } else if ("ageRange".equals(fieldName)) {
      instance.setAgeRange(jsonParser.getValueAsString(null));
    } else if ("attractions".equals(fieldName)) {
      // A list is stored only when the value is an array: [] gives an empty list, while JSON null
      // or a single bare string gives null, not a one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Each step moves onto the next element; the array's END_ARRAY stops the loop and leaves
        // the parser there, which is why parse's skipChildren has nothing left to do.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          // A JSON null element is kept as a null entry, so ["a",null] parses to a list of size 2.
          item = jsonParser.getValueAsString(null);
          collection1.add(item);
        }
        instance.setAttractions(collection1);
      } else {
        instance.setAttractions((List<String>) null);
      }
    } else if ("auditStatus".equals(fieldName)) {
      // Keys backed by public fields are assigned directly and the others go through setters; in
      // DataShowInfo each of those setters only assigns, so both paths have the same effect.
      instance.auditStatus = jsonParser.getValueAsInt();
    } else if ("bgColor1".equals(fieldName)) {
      instance.setBgColor1(jsonParser.getValueAsString(null));
    } else if ("bgColor2".equals(fieldName)) {
      instance.setBgColor2(jsonParser.getValueAsString(null));
    } else if ("bgPic".equals(fieldName)) {
      instance.setBgPic(jsonParser.getValueAsString(null));
    } else if ("bgPicWithApp".equals(fieldName)) {
      instance.setBgPicWithApp(jsonParser.getValueAsString(null));
    } else if ("bigipTitleImage".equals(fieldName)) {
      instance.bigipTitleImage = jsonParser.getValueAsString(null);
    } else if ("buttonTitle".equals(fieldName)) {
      instance.setButtonTitle(jsonParser.getValueAsString(null));
    } else if ("caroMaskMapSource".equals(fieldName)) {
      instance.setCaroMaskMapSource(jsonParser.getValueAsString(null));
    } else if ("caroPlainText".equals(fieldName)) {
      instance.setCaroPlainText(jsonParser.getValueAsInt());
    } else if ("caroPlayMode".equals(fieldName)) {
      instance.setCaroPlayMode(jsonParser.getValueAsInt());
    } else if ("caroPlayStyle".equals(fieldName)) {
      instance.setCaroPlayStyle(jsonParser.getValueAsInt());
    } else if ("caroSource".equals(fieldName)) {
      instance.setCaroSource(jsonParser.getValueAsString(null));
    } else if ("categoryName".equals(fieldName)) {
      instance.setCategoryName(jsonParser.getValueAsString(null));
    } else if ("columnTitle".equals(fieldName)) {
      instance.setColumnTitle(jsonParser.getValueAsString(null));
    } else if ("countdown".equals(fieldName)) {
      instance.setCountdown(jsonParser.getValueAsInt());
    } else if ("dataQuality".equals(fieldName)) {
      instance.dataQuality = jsonParser.getValueAsInt();
    } else if ("desc".equals(fieldName)) {
      instance.setDesc(jsonParser.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jsonParser.getValueAsString(null));
    } else if ("discountPrice".equals(fieldName)) {
      instance.setDiscountPrice(jsonParser.getValueAsInt());
    } else if ("displayShape".equals(fieldName)) {
      instance.setDisplayShape(jsonParser.getValueAsString(null));
    } else if ("dominantColor".equals(fieldName)) {
      instance.dominantColor = jsonParser.getValueAsString(null);
    } else if ("dynamicBgPicUpper".equals(fieldName)) {
      instance.setDynamicBgPicUpper(jsonParser.getValueAsString(null));
    } else if ("educSmartPic".equals(fieldName)) {
      instance.setEducSmartPic(jsonParser.getValueAsString(null));
    } else if ("feedCategoryName".equals(fieldName)) {
      instance.feedCategoryName = jsonParser.getValueAsString(null);
    } else if ("feedSubTitle".equals(fieldName)) {
      // The string-array keys (feedSubTitle, feedsTopicTitle, focusFeedSubTitle, recReasons,
      // roles) collect into a list first because the length is not known until END_ARRAY, then
      // copy into an array of exactly that size.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection2.add(item);
        }
        // Passing an array already sized to the list means toArray fills and returns that same
        // array, with no trailing null slots.
        instance.feedSubTitle = collection2.toArray(new String[collection2.size()]);
      } else {
        instance.feedSubTitle = null;
      }
    } else if ("feedsTopicTitle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection3.add(item);
        }
        instance.feedsTopicTitle = collection3.toArray(new String[collection3.size()]);
      } else {
        instance.feedsTopicTitle = null;
      }
    } else if ("femaleBgPic".equals(fieldName)) {
      instance.setFemaleBgPic(jsonParser.getValueAsString(null));
    } else if ("femaleGreeting".equals(fieldName)) {
      instance.setFemaleGreeting(jsonParser.getValueAsString(null));
    } else if ("firstFramePic".equals(fieldName)) {
      instance.setFirstFramePic(jsonParser.getValueAsString(null));
    } else if ("fixedPos".equals(fieldName)) {
      instance.fixedPos = jsonParser.getValueAsInt();
    } else if ("focusFeedSubTitle".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection4.add(item);
        }
        instance.focusFeedSubTitle = collection4.toArray(new String[collection4.size()]);
      } else {
        instance.focusFeedSubTitle = null;
      }
    } else if ("focusOfflinePic".equals(fieldName)) {
      instance.setFocusOfflinePic(jsonParser.getValueAsString(null));
    } else if ("focusPic".equals(fieldName)) {
      instance.setFocusPic(jsonParser.getValueAsString(null));
    } else if ("fontColor".equals(fieldName)) {
      instance.fontColor = jsonParser.getValueAsString(null);
    } else if ("frontOfflinePic".equals(fieldName)) {
      instance.setFrontOfflinePic(jsonParser.getValueAsString(null));
    } else if ("frontOfflinePicSmall".equals(fieldName)) {
      instance.setFrontOfflinePicSmall(jsonParser.getValueAsString(null));
    } else if ("frontPic".equals(fieldName)) {
      instance.setFrontPic(jsonParser.getValueAsString(null));
    } else if ("frontPicAnonymous".equals(fieldName)) {
      instance.setFrontPicAnonymous(jsonParser.getValueAsString(null));
    } else if ("frontPicGif".equals(fieldName)) {
      instance.setFrontPicGif(jsonParser.getValueAsString(null));
    } else if ("frontPicSmall".equals(fieldName)) {
      instance.setFrontPicSmall(jsonParser.getValueAsString(null));
    } else if ("fullRowCard".equals(fieldName)) {
      instance.setFullRowCard(jsonParser.getValueAsInt());
    } else if ("gradientColor".equals(fieldName)) {
      instance.setGradientColor(jsonParser.getValueAsString(null));
    } else if ("heatValue".equals(fieldName)) {
      // heatValue, price and subscribeTime are read as long, so values beyond the int range are
      // kept; the other numeric keys are read as int.
      instance.setHeatValue(jsonParser.getValueAsLong());
    } else if ("height".equals(fieldName)) {
      instance.setHeight(jsonParser.getValueAsInt());
    } else if ("highQuality".equals(fieldName)) {
      instance.highQuality = jsonParser.getValueAsString(null);
    } else if ("is_point_fee".equals(fieldName)) {
      instance.setIsPointFee(jsonParser.getValueAsInt());
    } else if ("isShowAge".equals(fieldName)) {
      instance.setIsShowAge(jsonParser.getValueAsInt());
    } else if ("isShowInstalledApp".equals(fieldName)) {
      instance.isShowInstalledApp = jsonParser.getValueAsInt();
    } else if ("isShowUpdateTime".equals(fieldName)) {
      instance.setIsShowUpdateTime(jsonParser.getValueAsInt());
    } else if ("isSpecialPic".equals(fieldName)) {
      instance.setIsSpecialPic(jsonParser.getValueAsInt());
    } else if ("item_type".equals(fieldName)) {
      instance.setItem_type(jsonParser.getValueAsInt());
    } else if ("jigsawSwitch".equals(fieldName)) {
      instance.setJigsawSwitch(jsonParser.getValueAsInt());
    } else if ("languagePatternId".equals(fieldName)) {
      instance.setLanguagePatternId(jsonParser.getValueAsInt());
    } else if ("maleBgPic".equals(fieldName)) {
      instance.setMaleBgPic(jsonParser.getValueAsString(null));
    } else if ("maleGreeting".equals(fieldName)) {
      instance.setMaleGreeting(jsonParser.getValueAsString(null));
    } else if ("manualRecommend".equals(fieldName)) {
      instance.manualRecommend = jsonParser.getValueAsInt();
    } else if ("mark".equals(fieldName)) {
      // Same array handling as the string arrays, but each element is an object parsed by the
      // DataMark mapper; a non-array value such as null stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMark> collection5 = new ArrayList<DataMark>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMark item;
          // The parser is on the element's first token; the nested parse reads through that
          // element's END_OBJECT, so the next nextToken reaches the following element or
          // END_ARRAY. A null element comes back as null and is still added.
          item = DATA_MARK__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item);
        }
        instance.setMark(collection5.toArray(new DataMark[collection5.size()]));
      } else {
        instance.setMark((DataMark[]) null);
      }
    } else if ("markCorner".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataMarkCorner> collection6 = new ArrayList<DataMarkCorner>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMarkCorner item;
          item = DATA_MARK_CORNER__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(item);
        }
        instance.markCorner = collection6.toArray(new DataMarkCorner[collection6.size()]);
      } else {
        instance.markCorner = null;
      }
    } else if ("mediaFrontPic".equals(fieldName)) {
      instance.setMediaFrontPic(jsonParser.getValueAsString(null));
    } else if ("mediaTitle".equals(fieldName)) {
      instance.setMediaTitle(jsonParser.getValueAsString(null));
    } else if ("moreVipBgPosterKey".equals(fieldName)) {
      instance.moreVipBgPosterKey = jsonParser.getValueAsString(null);
    } else if ("moreVipPosterScale".equals(fieldName)) {
      instance.moreVipPosterScale = jsonParser.getValueAsString(null);
    } else if ("originalPrice".equals(fieldName)) {
      instance.setOriginalPrice(jsonParser.getValueAsInt());
    } else if ("postPic".equals(fieldName)) {
      instance.setPostPic(jsonParser.getValueAsString(null));
    } else if ("posterText".equals(fieldName)) {
      instance.setPosterText(jsonParser.getValueAsString(null));
    } else if ("price".equals(fieldName)) {
      instance.setPrice(jsonParser.getValueAsLong());
    } else if ("priceVisible".equals(fieldName)) {
      instance.setPriceVisible(jsonParser.getValueAsInt());
    } else if ("progress".equals(fieldName)) {
      instance.setProgress(jsonParser.getValueAsInt());
    } else if ("recDate".equals(fieldName)) {
      instance.setRecDate(jsonParser.getValueAsString(null));
    } else if ("recReasons".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection7 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection7.add(item);
        }
        // The "recReasons" key is stored through setRecResons and written back by serialize
        // through getRecReasons; both touch the same recReasons field.
        instance.setRecResons(collection7.toArray(new String[collection7.size()]));
      } else {
        instance.setRecResons((String[]) null);
      }
    } else if ("roles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection8 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item;
          item = jsonParser.getValueAsString(null);
          collection8.add(item);
        }
        instance.setRoles(collection8.toArray(new String[collection8.size()]));
      } else {
        instance.setRoles((String[]) null);
      }
    } else if ("score".equals(fieldName)) {
      instance.setScore(jsonParser.getValueAsString(null));
    } else if ("showMark".equals(fieldName)) {
      instance.setShowMark(jsonParser.getValueAsInt());
    } else if ("showMoreTile".equals(fieldName)) {
      instance.showMoreTile = jsonParser.getValueAsInt();
    } else if ("showMyApp".equals(fieldName)) {
      instance.setShowMyApp(jsonParser.getValueAsInt());
    } else if ("showPlayBean".equals(fieldName)) {
      instance.showPlayBean = jsonParser.getValueAsInt();
    } else if ("showVipDueTime".equals(fieldName)) {
      instance.setShowVipDueTime(jsonParser.getValueAsInt());
    } else if ("slogan".equals(fieldName)) {
      instance.setSlogan(jsonParser.getValueAsString(null));
    } else if ("smartLabels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataSmartLabel> collection9 = new ArrayList<DataSmartLabel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataSmartLabel item;
          // Same nested pattern as "mark", using the DataSmartLabel mapper; elements that are not
          // objects become null entries.
          item = DATA_SMART_LABEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection9.add(item);
        }
        instance.setSmartLabels(collection9.toArray(new DataSmartLabel[collection9.size()]));
      } else {
        instance.setSmartLabels((DataSmartLabel[]) null);
      }
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("subTitle".equals(fieldName)) {
      instance.setSubTitle(jsonParser.getValueAsString(null));
    } else if ("subscribeCount".equals(fieldName)) {
      // subscribeCount is a boxed Float, so JSON null is checked explicitly and stored as null
      // instead of 0. Any other value is read as a double and boxed as a Float, for example 1234.5
      // becomes 1234.5f, while text that is not a number becomes 0.0f.
      instance.setSubscribeCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null);
    } else if ("subscribeTime".equals(fieldName)) {
      instance.subscribeTime = jsonParser.getValueAsLong();
    } else if ("subscribeTitle".equals(fieldName)) {
      instance.setSubscribeTitle(jsonParser.getValueAsString(null));
    } else if ("testBody".equals(fieldName)) {
      instance.testBody = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("titlePic".equals(fieldName)) {
      instance.setTitlePic(jsonParser.getValueAsString(null));
    } else if ("topHotVisible".equals(fieldName)) {
      instance.setTopHotVisible(jsonParser.getValueAsInt());
    } else if ("videoTitle".equals(fieldName)) {
      instance.setVideoTitle(jsonParser.getValueAsString(null));
    } else if ("vipDueTimeColor".equals(fieldName)) {
      instance.setVipDueTimeColor(jsonParser.getValueAsString(null));
    } else if ("voiceDesc".equals(fieldName)) {
      instance.setVoiceDesc(jsonParser.getValueAsString(null));
    } else if ("voiceTitle".equals(fieldName)) {
      instance.setVoiceTitle(jsonParser.getValueAsString(null));
    } else if ("width".equals(fieldName)) {
      instance.setWidth(jsonParser.getValueAsInt());
    }
  }

  /**
   * Writes the object's properties under the keys parseField reads. With writeStartAndEnd false
   * the braces are left to the caller, which lets it open the object itself and add its own
   * fields; the nested item mappers are always called with true, so each array element becomes a
   * complete object.
   */
  @Override
  public void serialize(DataShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Reference values are written only when non-null, so a key that was JSON null or absent is
    // left out entirely. Primitive values are always written, so missing numeric keys come out as
    // 0 (showMark as 1).
    if (object.getActivityPic() != null) {
      jsonGenerator.writeStringField("activityPic", object.getActivityPic());
    }
    if (object.getAgeRange() != null) {
      jsonGenerator.writeStringField("ageRange", object.getAgeRange());
    }
    // A null list omits the key, an empty one writes [], and null elements are skipped;
    // ["a",null,"b"] is written as ["a","b"], so element positions can shift after a round trip.
    List<String> lslist = object.getAttractions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("attractions");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields have no null state and are written unconditionally.
    jsonGenerator.writeNumberField("auditStatus", object.auditStatus);
    if (object.getBgColor1() != null) {
      jsonGenerator.writeStringField("bgColor1", object.getBgColor1());
    }
    if (object.getBgColor2() != null) {
      jsonGenerator.writeStringField("bgColor2", object.getBgColor2());
    }
    if (object.getBgPic() != null) {
      jsonGenerator.writeStringField("bgPic", object.getBgPic());
    }
    if (object.getBgPicWithApp() != null) {
      jsonGenerator.writeStringField("bgPicWithApp", object.getBgPicWithApp());
    }
    if (object.bigipTitleImage != null) {
      jsonGenerator.writeStringField("bigipTitleImage", object.bigipTitleImage);
    }
    if (object.getButtonTitle() != null) {
      jsonGenerator.writeStringField("buttonTitle", object.getButtonTitle());
    }
    if (object.getCaroMaskMapSource() != null) {
      jsonGenerator.writeStringField("caroMaskMapSource", object.getCaroMaskMapSource());
    }
    jsonGenerator.writeNumberField("caroPlainText", object.getCaroPlainText());
    jsonGenerator.writeNumberField("caroPlayMode", object.getCaroPlayMode());
    jsonGenerator.writeNumberField("caroPlayStyle", object.getCaroPlayStyle());
    if (object.getCaroSource() != null) {
      jsonGenerator.writeStringField("caroSource", object.getCaroSource());
    }
    if (object.getCategoryName() != null) {
      jsonGenerator.writeStringField("categoryName", object.getCategoryName());
    }
    if (object.getColumnTitle() != null) {
      jsonGenerator.writeStringField("columnTitle", object.getColumnTitle());
    }
    jsonGenerator.writeNumberField("countdown", object.getCountdown());
    jsonGenerator.writeNumberField("dataQuality", object.dataQuality);
    if (object.getDesc() != null) {
      jsonGenerator.writeStringField("desc", object.getDesc());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    jsonGenerator.writeNumberField("discountPrice", object.getDiscountPrice());
    if (object.getDisplayShape() != null) {
      jsonGenerator.writeStringField("displayShape", object.getDisplayShape());
    }
    if (object.dominantColor != null) {
      jsonGenerator.writeStringField("dominantColor", object.dominantColor);
    }
    if (object.getDynamicBgPicUpper() != null) {
      jsonGenerator.writeStringField("dynamicBgPicUpper", object.getDynamicBgPicUpper());
    }
    if (object.getEducSmartPic() != null) {
      jsonGenerator.writeStringField("educSmartPic", object.getEducSmartPic());
    }
    if (object.feedCategoryName != null) {
      jsonGenerator.writeStringField("feedCategoryName", object.feedCategoryName);
    }
    String[] lsfeedSubTitle = object.feedSubTitle;
    if (lsfeedSubTitle != null) {
      jsonGenerator.writeFieldName("feedSubTitle");
      jsonGenerator.writeStartArray();
      for (String lsfeedSubTitleItem : lsfeedSubTitle) {
        if (lsfeedSubTitleItem != null) {
          jsonGenerator.writeString(lsfeedSubTitleItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] lsfeedsTopicTitle = object.feedsTopicTitle;
    if (lsfeedsTopicTitle != null) {
      jsonGenerator.writeFieldName("feedsTopicTitle");
      jsonGenerator.writeStartArray();
      for (String lsfeedsTopicTitleItem : lsfeedsTopicTitle) {
        if (lsfeedsTopicTitleItem != null) {
          jsonGenerator.writeString(lsfeedsTopicTitleItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getFemaleBgPic() != null) {
      jsonGenerator.writeStringField("femaleBgPic", object.getFemaleBgPic());
    }
    if (object.getFemaleGreeting() != null) {
      jsonGenerator.writeStringField("femaleGreeting", object.getFemaleGreeting());
    }
    if (object.getFirstFramePic() != null) {
      jsonGenerator.writeStringField("firstFramePic", object.getFirstFramePic());
    }
    jsonGenerator.writeNumberField("fixedPos", object.fixedPos);
    String[] lsfocusFeedSubTitle = object.focusFeedSubTitle;
    if (lsfocusFeedSubTitle != null) {
      jsonGenerator.writeFieldName("focusFeedSubTitle");
      jsonGenerator.writeStartArray();
      for (String lsfocusFeedSubTitleItem : lsfocusFeedSubTitle) {
        if (lsfocusFeedSubTitleItem != null) {
          jsonGenerator.writeString(lsfocusFeedSubTitleItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getFocusOfflinePic() != null) {
      jsonGenerator.writeStringField("focusOfflinePic", object.getFocusOfflinePic());
    }
    if (object.getFocusPic() != null) {
      jsonGenerator.writeStringField("focusPic", object.getFocusPic());
    }
    if (object.fontColor != null) {
      jsonGenerator.writeStringField("fontColor", object.fontColor);
    }
    if (object.getFrontOfflinePic() != null) {
      jsonGenerator.writeStringField("frontOfflinePic", object.getFrontOfflinePic());
    }
    if (object.getFrontOfflinePicSmall() != null) {
      jsonGenerator.writeStringField("frontOfflinePicSmall", object.getFrontOfflinePicSmall());
    }
    if (object.getFrontPic() != null) {
      jsonGenerator.writeStringField("frontPic", object.getFrontPic());
    }
    if (object.getFrontPicAnonymous() != null) {
      jsonGenerator.writeStringField("frontPicAnonymous", object.getFrontPicAnonymous());
    }
    if (object.getFrontPicGif() != null) {
      jsonGenerator.writeStringField("frontPicGif", object.getFrontPicGif());
    }
    if (object.getFrontPicSmall() != null) {
      jsonGenerator.writeStringField("frontPicSmall", object.getFrontPicSmall());
    }
    jsonGenerator.writeNumberField("fullRowCard", object.getFullRowCard());
    if (object.getGradientColor() != null) {
      jsonGenerator.writeStringField("gradientColor", object.getGradientColor());
    }
    jsonGenerator.writeNumberField("heatValue", object.getHeatValue());
    jsonGenerator.writeNumberField("height", object.getHeight());
    if (object.highQuality != null) {
      jsonGenerator.writeStringField("highQuality", object.highQuality);
    }
    jsonGenerator.writeNumberField("is_point_fee", object.getIsPointFee());
    jsonGenerator.writeNumberField("isShowAge", object.getIsShowAge());
    jsonGenerator.writeNumberField("isShowInstalledApp", object.isShowInstalledApp);
    jsonGenerator.writeNumberField("isShowUpdateTime", object.getIsShowUpdateTime());
    jsonGenerator.writeNumberField("isSpecialPic", object.getIsSpecialPic());
    jsonGenerator.writeNumberField("item_type", object.getItem_type());
    jsonGenerator.writeNumberField("jigsawSwitch", object.getJigsawSwitch());
    jsonGenerator.writeNumberField("languagePatternId", object.getLanguagePatternId());
    if (object.getMaleBgPic() != null) {
      jsonGenerator.writeStringField("maleBgPic", object.getMaleBgPic());
    }
    if (object.getMaleGreeting() != null) {
      jsonGenerator.writeStringField("maleGreeting", object.getMaleGreeting());
    }
    jsonGenerator.writeNumberField("manualRecommend", object.manualRecommend);
    // The three object arrays follow the same rules as the string arrays: a null array omits the
    // key and null elements are dropped; each remaining item is written by its own mapper.
    DataMark[] lsmark = object.getMark();
    if (lsmark != null) {
      jsonGenerator.writeFieldName("mark");
      jsonGenerator.writeStartArray();
      for (DataMark lsmarkItem : lsmark) {
        if (lsmarkItem != null) {
          DATA_MARK__JSONOBJECTMAPPER.serialize(lsmarkItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    DataMarkCorner[] lsmarkCorner = object.markCorner;
    if (lsmarkCorner != null) {
      jsonGenerator.writeFieldName("markCorner");
      jsonGenerator.writeStartArray();
      for (DataMarkCorner lsmarkCornerItem : lsmarkCorner) {
        if (lsmarkCornerItem != null) {
          DATA_MARK_CORNER__JSONOBJECTMAPPER.serialize(lsmarkCornerItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMediaFrontPic() != null) {
      jsonGenerator.writeStringField("mediaFrontPic", object.getMediaFrontPic());
    }
    if (object.getMediaTitle() != null) {
      jsonGenerator.writeStringField("mediaTitle", object.getMediaTitle());
    }
    if (object.moreVipBgPosterKey != null) {
      jsonGenerator.writeStringField("moreVipBgPosterKey", object.moreVipBgPosterKey);
    }
    if (object.moreVipPosterScale != null) {
      jsonGenerator.writeStringField("moreVipPosterScale", object.moreVipPosterScale);
    }
    jsonGenerator.writeNumberField("originalPrice", object.getOriginalPrice());
    if (object.getPostPic() != null) {
      jsonGenerator.writeStringField("postPic", object.getPostPic());
    }
    if (object.getPosterText() != null) {
      jsonGenerator.writeStringField("posterText", object.getPosterText());
    }
    jsonGenerator.writeNumberField("price", object.getPrice());
    jsonGenerator.writeNumberField("priceVisible", object.getPriceVisible());
    jsonGenerator.writeNumberField("progress", object.getProgress());
    if (object.getRecDate() != null) {
      jsonGenerator.writeStringField("recDate", object.getRecDate());
    }
    // Written under "recReasons", the same key parseField sends to setRecResons, so parse and
    // serialize stay symmetric despite the different setter name.
    String[] lsrecReasons = object.getRecReasons();
    if (lsrecReasons != null) {
      jsonGenerator.writeFieldName("recReasons");
      jsonGenerator.writeStartArray();
      for (String lsrecReasonsItem : lsrecReasons) {
        if (lsrecReasonsItem != null) {
          jsonGenerator.writeString(lsrecReasonsItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] lsroles = object.getRoles();
    if (lsroles != null) {
      jsonGenerator.writeFieldName("roles");
      jsonGenerator.writeStartArray();
      for (String lsrolesItem : lsroles) {
        if (lsrolesItem != null) {
          jsonGenerator.writeString(lsrolesItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getScore() != null) {
      jsonGenerator.writeStringField("score", object.getScore());
    }
    jsonGenerator.writeNumberField("showMark", object.getShowMark());
    jsonGenerator.writeNumberField("showMoreTile", object.showMoreTile);
    jsonGenerator.writeNumberField("showMyApp", object.getShowMyApp());
    jsonGenerator.writeNumberField("showPlayBean", object.showPlayBean);
    jsonGenerator.writeNumberField("showVipDueTime", object.getShowVipDueTime());
    if (object.getSlogan() != null) {
      jsonGenerator.writeStringField("slogan", object.getSlogan());
    }
    DataSmartLabel[] lssmartLabels = object.getSmartLabels();
    if (lssmartLabels != null) {
      jsonGenerator.writeFieldName("smartLabels");
      jsonGenerator.writeStartArray();
      for (DataSmartLabel lssmartLabelsItem : lssmartLabels) {
        if (lssmartLabelsItem != null) {
          DATA_SMART_LABEL__JSONOBJECTMAPPER.serialize(lssmartLabelsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    if (object.getSubTitle() != null) {
      jsonGenerator.writeStringField("subTitle", object.getSubTitle());
    }
    // Unlike the primitive numbers, subscribeCount is written only when present, so a null count
    // stays absent instead of turning into 0.
    if (object.getSubscribeCount() != null) {
      jsonGenerator.writeNumberField("subscribeCount", object.getSubscribeCount().floatValue());
    }
    // subscribeTime is a long and is written as such, so large timestamp-sized values are not
    // truncated.
    jsonGenerator.writeNumberField("subscribeTime", object.subscribeTime);
    if (object.getSubscribeTitle() != null) {
      jsonGenerator.writeStringField("subscribeTitle", object.getSubscribeTitle());
    }
    if (object.testBody != null) {
      jsonGenerator.writeStringField("testBody", object.testBody);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTitlePic() != null) {
      jsonGenerator.writeStringField("titlePic", object.getTitlePic());
    }
    jsonGenerator.writeNumberField("topHotVisible", object.getTopHotVisible());
    if (object.getVideoTitle() != null) {
      jsonGenerator.writeStringField("videoTitle", object.getVideoTitle());
    }
    if (object.getVipDueTimeColor() != null) {
      jsonGenerator.writeStringField("vipDueTimeColor", object.getVipDueTimeColor());
    }
    if (object.getVoiceDesc() != null) {
      jsonGenerator.writeStringField("voiceDesc", object.getVoiceDesc());
    }
    if (object.getVoiceTitle() != null) {
      jsonGenerator.writeStringField("voiceTitle", object.getVoiceTitle());
    }
    jsonGenerator.writeNumberField("width", object.getWidth());
    // Closes the object only when this call opened it, keeping the braces balanced for callers
    // that pass false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
