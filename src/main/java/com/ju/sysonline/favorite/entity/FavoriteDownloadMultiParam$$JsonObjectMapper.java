/*
 * Reads and writes FavoriteDownloadMultiParam as JSON. parse walks the object's fields and passes
 * each to parseField, which fills the string fields, the int liveFilterType, a Content list and a
 * MetaInfo. Content and MetaInfo are parsed through their own mappers, and any unhandled name goes
 * to the BaseParam mapper. serialize writes the non-null own fields, always liveFilterType, then
 * the base fields into the same object.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteDownloadMultiParam$$JsonObjectMapper extends JsonMapper<FavoriteDownloadMultiParam> {
	/**
	 * Mappers are looked up once when the class loads; the base mapper fills inherited fields, and
	 * the other two handle nested values.
	 */
	private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
	private static final JsonMapper<Content> COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Content.class);
	private static final JsonMapper<MetaInfo> COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetaInfo.class);

	@Override
	public FavoriteDownloadMultiParam parse(JsonParser jsonParser) throws IOException {
		FavoriteDownloadMultiParam object = new FavoriteDownloadMultiParam();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, such as JSON null, is skipped and yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// After a nested object or array is parsed, the parser sits on its closing token, so
			// this skips only values under unhandled names.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteDownloadMultiParam object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("areaCode".equals(fieldName)) {
			object.areaCode = jsonParser.getValueAsString(null);
		} else if ("contents".equals(fieldName)) {
			// A contents value that is not an array, including JSON null, sets the list to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Content> collection1 = new ArrayList<Content>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Content item1;
					// The Content mapper returns null for a JSON null item, so [{...}, null] gives
					// a list of two with a null second entry.
					item1 = COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				object.contents = collection1;
			} else {
				object.contents = null;
			}
		} else if ("filterBy".equals(fieldName)) {
			object.filterBy = jsonParser.getValueAsString(null);
		} else if ("filterCode".equals(fieldName)) {
			object.filterCode = jsonParser.getValueAsString(null);
		} else if ("ispCode".equals(fieldName)) {
			object.ispCode = jsonParser.getValueAsString(null);
		} else if ("liveFilterType".equals(fieldName)) {
			// A missing or non-numeric value leaves 0.
			object.liveFilterType = jsonParser.getValueAsInt();
		} else if ("metaInfo".equals(fieldName)) {
			// JSON null here gives a null metaInfo, because the nested mapper returns null for
			// non-objects.
			object.metaInfo = COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("modelId".equals(fieldName)) {
			object.modelId = jsonParser.getValueAsString(null);
		} else if ("orderBy".equals(fieldName)) {
			object.orderBy = jsonParser.getValueAsString(null);
		} else if ("pagationMode".equals(fieldName)) {
			object.pagationMode = jsonParser.getValueAsString(null);
		} else if ("pageSize".equals(fieldName)) {
			object.pageSize = jsonParser.getValueAsString(null);
		} else if ("recordVersion".equals(fieldName)) {
			object.recordVersion = jsonParser.getValueAsString(null);
		} else if ("regionCode".equals(fieldName)) {
			object.regionCode = jsonParser.getValueAsString(null);
		} else if ("sortedPageSize".equals(fieldName)) {
			object.sortedPageSize = jsonParser.getValueAsString(null);
		} else if ("topicProductCode".equals(fieldName)) {
			object.topicProductCode = jsonParser.getValueAsString(null);
		} else {
			// Unrecognised names go to the base mapper so inherited fields land on this object.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(FavoriteDownloadMultiParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.areaCode != null) {
			jsonGenerator.writeStringField("areaCode", object.areaCode);
		}
		List<Content> lcontents = object.contents;
		if (lcontents != null) {
			jsonGenerator.writeFieldName("contents");
			jsonGenerator.writeStartArray();
			for (Content _item : lcontents) {
				// Null entries are skipped; each remaining Content is written as its own braced
				// object.
				if (_item != null) {
					COM_JU_SYSONLINE_FAVORITE_ENTITY_CONTENT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		if (object.filterBy != null) {
			jsonGenerator.writeStringField("filterBy", object.filterBy);
		}
		if (object.filterCode != null) {
			jsonGenerator.writeStringField("filterCode", object.filterCode);
		}
		if (object.ispCode != null) {
			jsonGenerator.writeStringField("ispCode", object.ispCode);
		}
		// Written on every call, even when it is 0.
		jsonGenerator.writeNumberField("liveFilterType", object.liveFilterType);
		if (object.metaInfo != null) {
			jsonGenerator.writeFieldName("metaInfo");
			// true makes the MetaInfo mapper open and close the object that follows the field
			// name.
			COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER.serialize(object.metaInfo, jsonGenerator, true);
		}
		if (object.modelId != null) {
			jsonGenerator.writeStringField("modelId", object.modelId);
		}
		if (object.orderBy != null) {
			jsonGenerator.writeStringField("orderBy", object.orderBy);
		}
		if (object.pagationMode != null) {
			jsonGenerator.writeStringField("pagationMode", object.pagationMode);
		}
		if (object.pageSize != null) {
			jsonGenerator.writeStringField("pageSize", object.pageSize);
		}
		if (object.recordVersion != null) {
			jsonGenerator.writeStringField("recordVersion", object.recordVersion);
		}
		if (object.regionCode != null) {
			jsonGenerator.writeStringField("regionCode", object.regionCode);
		}
		if (object.sortedPageSize != null) {
			jsonGenerator.writeStringField("sortedPageSize", object.sortedPageSize);
		}
		if (object.topicProductCode != null) {
			jsonGenerator.writeStringField("topicProductCode", object.topicProductCode);
		}
		// Passing false merges the base fields into the object opened above.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
