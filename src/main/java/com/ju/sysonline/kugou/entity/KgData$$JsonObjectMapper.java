/*
 * Converts KgData objects to and from JSON as a LoganSquare JsonMapper, using Jackson's streaming
 * parser and generator. parse walks the top-level object one key at a time and hands each value to
 * parseField. parseField matches the JSON key to a KgData field and fills it, passing nested
 * objects and list elements to the per-type mappers held in static fields. serialize writes the
 * fields back under the same keys, leaving out null references but always writing the int fields.
 * The nested mappers are looked up once, when the class initializes, and both directions share
 * them.
 */
package com.ju.sysonline.kugou.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KgData$$JsonObjectMapper extends JsonMapper<KgData> {
  /**
   * Each nested mapper is fetched from LoganSquare once, at class initialization. Several of them
   * serve two JSON keys: KgAccompany for accompany and accompanys, KgSinger for author and
   * singers, KgMv for mvs and mvInfos, and KgPlayList for playlist and playlists.
   */
  private static final JsonMapper<SingerImg> COM_JU_SYSONLINE_KUGOU_ENTITY_SINGERIMG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SingerImg.class);
  private static final JsonMapper<KgSong> COM_JU_SYSONLINE_KUGOU_ENTITY_KGSONG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgSong.class);
  private static final JsonMapper<KgSinger> COM_JU_SYSONLINE_KUGOU_ENTITY_KGSINGER__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgSinger.class);
  private static final JsonMapper<KgPlayList> COM_JU_SYSONLINE_KUGOU_ENTITY_KGPLAYLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgPlayList.class);
  private static final JsonMapper<KgOpu> COM_JU_SYSONLINE_KUGOU_ENTITY_KGOPU__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgOpu.class);
  private static final JsonMapper<KgMv> COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgMv.class);
  private static final JsonMapper<KgAlbum> COM_JU_SYSONLINE_KUGOU_ENTITY_KGALBUM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgAlbum.class);
  private static final JsonMapper<KgOrder> COM_JU_SYSONLINE_KUGOU_ENTITY_KGORDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgOrder.class);
  private static final JsonMapper<KgGroup> COM_JU_SYSONLINE_KUGOU_ENTITY_KGGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgGroup.class);
  private static final JsonMapper<KgAccompany> COM_JU_SYSONLINE_KUGOU_ENTITY_KGACCOMPANY__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgAccompany.class);
  private static final JsonMapper<KgThemeInfo> COM_JU_SYSONLINE_KUGOU_ENTITY_KGTHEMEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KgThemeInfo.class);

  /**
   * Returns a filled KgData when the parser is on, or just before, a START_OBJECT, and null for
   * any other value. For input such as null or [1,2] the value is skipped whole and null comes
   * back, so the KgData built on the next line is dropped.
   */
  @Override
  public KgData parse(JsonParser jsonParser) throws IOException {
    KgData instance = new KgData();
    // A freshly created parser has no current token yet, so one step is taken to reach the first
    // token. A parser a caller has already placed on a value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a non-object value, skipChildren moves past a whole array or object, so the caller's
    // stream resumes after this value rather than inside it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser moves onto the value,
    // and parseField consumes it. The loop ends at the END_OBJECT that closes this object, so any
    // nested END_OBJECT must already have been consumed by parseField or skipChildren.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren moves the parser only when it still sits on a START_OBJECT or START_ARRAY.
      // That happens for an unknown key whose value is an object or array, or for a list key whose
      // value was an object. It then jumps to the matching end token, so the next nextToken lands
      // on the following key. After a scalar or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Called with the parser on the value token of fieldName; it fills at most one field and leaves
   * the parser on the last token it read. Keys are matched exactly and case-sensitively. A key
   * that matches no branch leaves instance unchanged, and parse then skips its value.
   */
  @Override
  public void parseField(KgData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accompany".equals(fieldName)) {
      // List keys accept only a JSON array; any other value, including null or an object, sets the
      // field to null. An empty array [] gives an empty list, not null, and the loop exits with
      // the parser on END_ARRAY.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgAccompany> list = new ArrayList<KgAccompany>();
        // nextToken moves onto each element's first token before the element mapper reads it, and
        // it returns END_ARRAY once the last element has been consumed.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGACCOMPANY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The list is assigned only after the whole array has been read, so an IOException partway
        // through leaves the field as it was.
        instance.accompany = list;
      }
      else {
        instance.accompany = null;
      }
    }
    else if ("accompany_id".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string or other scalar and null for a JSON
      // null or for an object or array start. For example, "accompany_id": 42 stores "42" and
      // "accompany_id": {} stores null.
      instance.accompanyId = jsonParser.getValueAsString(null);
    }
    else if ("accompanys".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgAccompany> list = new ArrayList<KgAccompany>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGACCOMPANY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.accompanys = list;
      }
      else {
        instance.accompanys = null;
      }
    }
    else if ("album_count".equals(fieldName)) {
      // getValueAsInt stores an integer as is, parses a numeric string such as "12" to 12, and
      // gives 0 for a JSON null. An absent key leaves the field at its default 0.
      instance.albumCount = jsonParser.getValueAsInt();
    }
    else if ("album_id".equals(fieldName)) {
      instance.albumId = jsonParser.getValueAsString(null);
    }
    else if ("album_img".equals(fieldName)) {
      instance.albumImg = jsonParser.getValueAsString(null);
    }
    else if ("album_img_large".equals(fieldName)) {
      instance.albumImgLarge = jsonParser.getValueAsString(null);
    }
    else if ("album_name".equals(fieldName)) {
      instance.albumName = jsonParser.getValueAsString(null);
    }
    else if ("albums".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgAlbum> list = new ArrayList<KgAlbum>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGALBUM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.albums = list;
      }
      else {
        instance.albums = null;
      }
    }
    else if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    }
    else if ("author".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgSinger> list = new ArrayList<KgSinger>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGSINGER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.author = list;
      }
      else {
        instance.author = null;
      }
    }
    else if ("author_name".equals(fieldName)) {
      instance.authorName = jsonParser.getValueAsString(null);
    }
    else if ("create_time".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsString(null);
    }
    else if ("groups".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgGroup> list = new ArrayList<KgGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGGROUP__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.groups = list;
      }
      else {
        instance.groups = null;
      }
    }
    else if ("imgs".equals(fieldName)) {
      // Same list handling as the other list keys, with SingerImg elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SingerImg> list = new ArrayList<SingerImg>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_SINGERIMG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.imgs = list;
      }
      else {
        instance.imgs = null;
      }
    }
    else if ("intro".equals(fieldName)) {
      instance.intro = jsonParser.getValueAsString(null);
    }
    else if ("is_vip".equals(fieldName)) {
      instance.isVip = jsonParser.getValueAsInt();
    }
    else if ("keywords".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are read as strings, and a JSON null element adds a null entry. serialize
          // skips null entries, so ["a", null] parses to two entries but is written back as ["a"].
          list.add(jsonParser.getValueAsString(null));
        }
        instance.keywords = list;
      }
      else {
        instance.keywords = null;
      }
    }
    else if ("mv_count".equals(fieldName)) {
      instance.mvCount = jsonParser.getValueAsInt();
    }
    else if ("mvInfos".equals(fieldName)) {
      // This key and mvs hold KgMv lists read by the same mapper, but they fill separate fields.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgMv> list = new ArrayList<KgMv>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mvInfos = list;
      }
      else {
        instance.mvInfos = null;
      }
    }
    else if ("mvs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgMv> list = new ArrayList<KgMv>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.mvs = list;
      }
      else {
        instance.mvs = null;
      }
    }
    else if ("opuses".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgOpu> list = new ArrayList<KgOpu>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGOPU__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.opuses = list;
      }
      else {
        instance.opuses = null;
      }
    }
    else if ("orders".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgOrder> list = new ArrayList<KgOrder>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGORDER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.orders = list;
      }
      else {
        instance.orders = null;
      }
    }
    else if ("payable".equals(fieldName)) {
      instance.payable = jsonParser.getValueAsInt();
    }
    else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    }
    else if ("playlist_id".equals(fieldName)) {
      instance.playListId = jsonParser.getValueAsString(null);
    }
    else if ("playlist_name".equals(fieldName)) {
      instance.playListName = jsonParser.getValueAsString(null);
    }
    else if ("playlist".equals(fieldName)) {
      // A single nested object, unlike the list keys. No START_OBJECT check is made here: the
      // value token goes straight to the KgPlayList mapper, and whatever that mapper returns is
      // stored.
      instance.playlist = COM_JU_SYSONLINE_KUGOU_ENTITY_KGPLAYLIST__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("playlist_extra_id".equals(fieldName)) {
      instance.playlistExtraId = jsonParser.getValueAsString(null);
    }
    else if ("playlists".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgPlayList> list = new ArrayList<KgPlayList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGPLAYLIST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.playlists = list;
      }
      else {
        instance.playlists = null;
      }
    }
    else if ("publish_time".equals(fieldName)) {
      instance.publish_time = jsonParser.getValueAsString(null);
    }
    else if ("qrcode".equals(fieldName)) {
      instance.qrCode = jsonParser.getValueAsString(null);
    }
    else if ("singer_id".equals(fieldName)) {
      instance.singerId = jsonParser.getValueAsString(null);
    }
    else if ("singer_img".equals(fieldName)) {
      instance.singerImg = jsonParser.getValueAsString(null);
    }
    else if ("singer_img_sizable".equals(fieldName)) {
      instance.singerImgSizable = jsonParser.getValueAsString(null);
    }
    else if ("singer_name".equals(fieldName)) {
      instance.singerName = jsonParser.getValueAsString(null);
    }
    else if ("singers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgSinger> list = new ArrayList<KgSinger>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGSINGER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.singers = list;
      }
      else {
        instance.singers = null;
      }
    }
    else if ("song_count".equals(fieldName)) {
      instance.songCount = jsonParser.getValueAsInt();
    }
    else if ("songs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KgSong> list = new ArrayList<KgSong>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_JU_SYSONLINE_KUGOU_ENTITY_KGSONG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.songs = list;
      }
      else {
        instance.songs = null;
      }
    }
    else if ("theme_info".equals(fieldName)) {
      // Like playlist, the value token is passed straight to the nested mapper with no type check
      // here.
      instance.themeInfo = COM_JU_SYSONLINE_KUGOU_ENTITY_KGTHEMEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("tips".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Same handling as keywords: null elements are kept here and dropped again by serialize.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.tips = list;
      }
      else {
        instance.tips = null;
      }
    }
    else if ("total".equals(fieldName)) {
      // Like the other int keys, a missing total stays 0, so absence cannot be told apart from a
      // real zero.
      instance.total = jsonParser.getValueAsInt();
    }
    else if ("translate_name".equals(fieldName)) {
      instance.translateName = jsonParser.getValueAsString(null);
    }
    else if ("update_time".equals(fieldName)) {
      instance.updateTime = jsonParser.getValueAsString(null);
    }
    else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    }
    else if ("vip_end_time".equals(fieldName)) {
      instance.vipEndTime = jsonParser.getValueAsString(null);
    }
  }

  /**
   * writeStartAndEnd decides whether this call opens and closes its own JSON object. With false,
   * only the fields are written, so the caller must already have opened an object and must close
   * it afterwards. Nested values are always written with true, so each one gets its own braces.
   */
  @Override
  public void serialize(KgData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Reference fields are written only when non-null. A null list leaves the key out entirely,
    // while an empty list is written as "accompany":[]. Reading these back gives null and an empty
    // list respectively.
    List<KgAccompany> accompany = object.accompany;
    if (accompany != null) {
      jsonGenerator.writeFieldName("accompany");
      jsonGenerator.writeStartArray();
      for (KgAccompany accompanyItem : accompany) {
        // Null elements are skipped rather than written as JSON null, so a three-element list
        // holding one null comes out with two elements.
        if (accompanyItem != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGACCOMPANY__JSONOBJECTMAPPER.serialize(accompanyItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.accompanyId != null) {
      jsonGenerator.writeStringField("accompany_id", object.accompanyId);
    }

    List<KgAccompany> accompanys = object.accompanys;
    if (accompanys != null) {
      jsonGenerator.writeFieldName("accompanys");
      jsonGenerator.writeStartArray();
      for (KgAccompany accompanyItem : accompanys) {
        if (accompanyItem != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGACCOMPANY__JSONOBJECTMAPPER.serialize(accompanyItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Int fields have no null state and are always written. A KgData parsed from JSON without
    // album_count still emits "album_count":0.
    jsonGenerator.writeNumberField("album_count", object.albumCount);
    if (object.albumId != null) {
      jsonGenerator.writeStringField("album_id", object.albumId);
    }

    if (object.albumImg != null) {
      jsonGenerator.writeStringField("album_img", object.albumImg);
    }

    if (object.albumImgLarge != null) {
      jsonGenerator.writeStringField("album_img_large", object.albumImgLarge);
    }

    if (object.albumName != null) {
      jsonGenerator.writeStringField("album_name", object.albumName);
    }

    List<KgAlbum> albums = object.albums;
    if (albums != null) {
      jsonGenerator.writeFieldName("albums");
      jsonGenerator.writeStartArray();
      for (KgAlbum album : albums) {
        if (album != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGALBUM__JSONOBJECTMAPPER.serialize(album, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }

    List<KgSinger> author = object.author;
    if (author != null) {
      jsonGenerator.writeFieldName("author");
      jsonGenerator.writeStartArray();
      for (KgSinger singer : author) {
        if (singer != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGSINGER__JSONOBJECTMAPPER.serialize(singer, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.authorName != null) {
      jsonGenerator.writeStringField("author_name", object.authorName);
    }

    if (object.createTime != null) {
      jsonGenerator.writeStringField("create_time", object.createTime);
    }

    List<KgGroup> groups = object.groups;
    if (groups != null) {
      jsonGenerator.writeFieldName("groups");
      jsonGenerator.writeStartArray();
      for (KgGroup group : groups) {
        if (group != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGGROUP__JSONOBJECTMAPPER.serialize(group, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SingerImg> imgs = object.imgs;
    if (imgs != null) {
      jsonGenerator.writeFieldName("imgs");
      jsonGenerator.writeStartArray();
      for (SingerImg img : imgs) {
        if (img != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_SINGERIMG__JSONOBJECTMAPPER.serialize(img, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.intro != null) {
      jsonGenerator.writeStringField("intro", object.intro);
    }

    jsonGenerator.writeNumberField("is_vip", object.isVip);
    List<String> keywords = object.keywords;
    if (keywords != null) {
      jsonGenerator.writeFieldName("keywords");
      jsonGenerator.writeStartArray();
      for (String keyword : keywords) {
        // A null keyword is left out of the array, matching the handling of null object elements.
        if (keyword != null) {
          jsonGenerator.writeString(keyword);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("mv_count", object.mvCount);
    List<KgMv> mvInfos = object.mvInfos;
    if (mvInfos != null) {
      jsonGenerator.writeFieldName("mvInfos");
      jsonGenerator.writeStartArray();
      for (KgMv mv : mvInfos) {
        if (mv != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV__JSONOBJECTMAPPER.serialize(mv, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<KgMv> mvs = object.mvs;
    if (mvs != null) {
      jsonGenerator.writeFieldName("mvs");
      jsonGenerator.writeStartArray();
      for (KgMv mv : mvs) {
        if (mv != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGMV__JSONOBJECTMAPPER.serialize(mv, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<KgOpu> opuses = object.opuses;
    if (opuses != null) {
      jsonGenerator.writeFieldName("opuses");
      jsonGenerator.writeStartArray();
      for (KgOpu opu : opuses) {
        if (opu != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGOPU__JSONOBJECTMAPPER.serialize(opu, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<KgOrder> orders = object.orders;
    if (orders != null) {
      jsonGenerator.writeFieldName("orders");
      jsonGenerator.writeStartArray();
      for (KgOrder order : orders) {
        if (order != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGORDER__JSONOBJECTMAPPER.serialize(order, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("payable", object.payable);
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }

    if (object.playListId != null) {
      jsonGenerator.writeStringField("playlist_id", object.playListId);
    }

    if (object.playListName != null) {
      jsonGenerator.writeStringField("playlist_name", object.playListName);
    }

    KgPlayList playlist = object.playlist;
    if (playlist != null) {
      // The key is written first, then the nested mapper, called with true, writes the value as a
      // complete object.
      jsonGenerator.writeFieldName("playlist");
      COM_JU_SYSONLINE_KUGOU_ENTITY_KGPLAYLIST__JSONOBJECTMAPPER.serialize(playlist, jsonGenerator, true);
    }

    if (object.playlistExtraId != null) {
      jsonGenerator.writeStringField("playlist_extra_id", object.playlistExtraId);
    }

    List<KgPlayList> playlists = object.playlists;
    if (playlists != null) {
      jsonGenerator.writeFieldName("playlists");
      jsonGenerator.writeStartArray();
      for (KgPlayList playlistItem : playlists) {
        if (playlistItem != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGPLAYLIST__JSONOBJECTMAPPER.serialize(playlistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.publish_time != null) {
      jsonGenerator.writeStringField("publish_time", object.publish_time);
    }

    if (object.qrCode != null) {
      jsonGenerator.writeStringField("qrcode", object.qrCode);
    }

    if (object.singerId != null) {
      jsonGenerator.writeStringField("singer_id", object.singerId);
    }

    if (object.singerImg != null) {
      jsonGenerator.writeStringField("singer_img", object.singerImg);
    }

    if (object.singerImgSizable != null) {
      jsonGenerator.writeStringField("singer_img_sizable", object.singerImgSizable);
    }

    if (object.singerName != null) {
      jsonGenerator.writeStringField("singer_name", object.singerName);
    }

    List<KgSinger> singers = object.singers;
    if (singers != null) {
      jsonGenerator.writeFieldName("singers");
      jsonGenerator.writeStartArray();
      for (KgSinger singer : singers) {
        if (singer != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGSINGER__JSONOBJECTMAPPER.serialize(singer, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("song_count", object.songCount);
    List<KgSong> songs = object.songs;
    if (songs != null) {
      jsonGenerator.writeFieldName("songs");
      jsonGenerator.writeStartArray();
      for (KgSong song : songs) {
        if (song != null) {
          COM_JU_SYSONLINE_KUGOU_ENTITY_KGSONG__JSONOBJECTMAPPER.serialize(song, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Written the same way as playlist: the key and a complete nested object, or nothing when the
    // field is null.
    KgThemeInfo themeInfo = object.themeInfo;
    if (themeInfo != null) {
      jsonGenerator.writeFieldName("theme_info");
      COM_JU_SYSONLINE_KUGOU_ENTITY_KGTHEMEINFO__JSONOBJECTMAPPER.serialize(themeInfo, jsonGenerator, true);
    }

    List<String> tips = object.tips;
    if (tips != null) {
      jsonGenerator.writeFieldName("tips");
      jsonGenerator.writeStartArray();
      for (String tip : tips) {
        if (tip != null) {
          jsonGenerator.writeString(tip);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Always written, like every int field, even when the input never supplied it.
    jsonGenerator.writeNumberField("total", object.total);
    if (object.translateName != null) {
      jsonGenerator.writeStringField("translate_name", object.translateName);
    }

    if (object.updateTime != null) {
      jsonGenerator.writeStringField("update_time", object.updateTime);
    }

    jsonGenerator.writeNumberField("version", object.version);
    if (object.vipEndTime != null) {
      jsonGenerator.writeStringField("vip_end_time", object.vipEndTime);
    }

    // Closes the object only if this call opened it, so the generator's start and end calls stay
    // balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
