/*
 * Converts DataUserInfo objects to and from JSON with a streaming Jackson parser and generator, as
 * a LoganSquare JsonMapper. parse checks that the value is an object, then walks its keys. For
 * each key it moves the parser onto the value and hands both to parseField, which matches the key
 * by exact string and calls the matching setter. serialize writes the keys in the same
 * alphabetical order, leaving out null strings and a null vips array but always writing numbers
 * and booleans. Every key serialize writes is one parseField reads back, so output from one method
 * can be fed to the other.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields; everything a call needs comes from the parser, generator or object passed in.
 */
public final class DataUserInfo$$JsonObjectMapper extends JsonMapper<DataUserInfo> {

    /**
     * Returns a new DataUserInfo built from the JSON object at the parser's position, or null when
     * the value there is not an object. Keys that parseField does not recognise are skipped
     * together with their whole value, so unknown nested objects or arrays do not throw the loop
     * off its key-by-key walk.
     */
    @Override
    public DataUserInfo parse(JsonParser jsonParser) throws IOException {
        DataUserInfo instance = new DataUserInfo();

        // A fresh parser has no current token yet; advancing once puts it on the first token, so
        // the method works both on a new stream and when the caller has already moved onto the
        // value.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any other value, such as a JSON null, a number or an array, yields null; skipChildren
        // steps past an array or object so the caller's parser is left on that value's last token,
        // and does nothing for a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the loop stops at the END_OBJECT closing
        // this object, leaving the parser there. Example: {"loginStatus":1} gives START_OBJECT,
        // FIELD_NAME, VALUE_NUMBER_INT, END_OBJECT, so the body runs once.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the key onto its value, which is where parseField expects the parser to
            // be.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When parseField ignored a key whose value is an object or array, this skips the rest
            // of it so the next nextToken lands on the following key; after a scalar, or after the
            // vips loop has reached END_ARRAY, it does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Sets the single field named by fieldName from the value under the parser; a key matching no
     * branch changes nothing, and a key repeated in the input overwrites the earlier value. String
     * reads give null for a JSON null or a non-scalar value, while int and boolean reads fall back
     * to 0 and false when the value cannot be converted.
     */
    @Override
    public void parseField(DataUserInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("activityCode".equals(fieldName)) {
            instance.setActivityCode(jsonParser.getValueAsString(null));
        } else if ("activityInsCode".equals(fieldName)) {
            instance.setActivityInsCode(jsonParser.getValueAsString(null));
        } else if ("activityName".equals(fieldName)) {
            instance.setActivityName(jsonParser.getValueAsString(null));
        } else if ("activityType".equals(fieldName)) {
            // getValueAsInt also converts numeric text, so "activityType":"3" sets 3, while "abc"
            // or null sets 0.
            instance.setActivityType(jsonParser.getValueAsInt());
        } else if ("background".equals(fieldName)) {
            instance.setBackground(jsonParser.getValueAsInt());
        } else if ("benifitPicUrl".equals(fieldName)) {
            instance.setBenifitPicUrl(jsonParser.getValueAsString(null));
        } else if ("bgUrl".equals(fieldName)) {
            instance.setBgUrl(jsonParser.getValueAsString(null));
        } else if ("bornToday".equals(fieldName)) {
            instance.setBornToday(jsonParser.getValueAsInt());
        } else if ("categoryDesc".equals(fieldName)) {
            instance.setCategoryDesc(jsonParser.getValueAsString(null));
        } else if ("categoryId".equals(fieldName)) {
            instance.setCategoryId(jsonParser.getValueAsString(null));
        } else if ("categoryName".equals(fieldName)) {
            instance.setCategoryName(jsonParser.getValueAsString(null));
        } else if ("categoryPic".equals(fieldName)) {
            instance.setCategoryPic(jsonParser.getValueAsString(null));
        } else if ("categoryPicMd5".equals(fieldName)) {
            instance.setCategoryPicMd5(jsonParser.getValueAsString(null));
        } else if ("contact".equals(fieldName)) {
            instance.setContact(jsonParser.getValueAsString(null));
        } else if ("couponType".equals(fieldName)) {
            instance.setCouponType(jsonParser.getValueAsInt());
        } else if ("currentLevel".equals(fieldName)) {
            instance.setCurrentLevel(jsonParser.getValueAsString(null));
        } else if ("currentLevelExp".equals(fieldName)) {
            instance.setCurrentLevelExp(jsonParser.getValueAsInt());
        } else if ("currentStock".equals(fieldName)) {
            instance.setCurrentStock(jsonParser.getValueAsString(null));
        } else if ("drawedFlag".equals(fieldName)) {
            instance.setDrawedFlag(jsonParser.getValueAsInt());
        } else if ("expDod".equals(fieldName)) {
            instance.setExpDod(jsonParser.getValueAsInt());
        } else if ("expValue".equals(fieldName)) {
            instance.setExpValue(jsonParser.getValueAsInt());
        } else if ("experience".equals(fieldName)) {
            instance.setExperience(jsonParser.getValueAsString(null));
        } else if ("iconUrl".equals(fieldName)) {
            instance.setIconUrl(jsonParser.getValueAsString(null));
        } else if ("iconUrlMD5".equals(fieldName)) {
            instance.setIconUrlMD5(jsonParser.getValueAsString(null));
        } else if ("invalidDate".equals(fieldName)) {
            instance.setInvalidDate(jsonParser.getValueAsString(null));
        } else if ("isCategory".equals(fieldName)) {
            // Assigned straight to the public field rather than through setCategory, which has the
            // same effect.
            instance.isCategory = jsonParser.getValueAsBoolean();
        } else if ("levelLimitation".equals(fieldName)) {
            instance.setLevelLimitation(jsonParser.getValueAsString(null));
        } else if ("levelLimitationName".equals(fieldName)) {
            instance.setLevelLimitationName(jsonParser.getValueAsString(null));
        } else if ("loginStatus".equals(fieldName)) {
            instance.setLoginStatus(jsonParser.getValueAsInt());
        } else if ("medalIconMD5".equals(fieldName)) {
            instance.setMedalIconMD5(jsonParser.getValueAsString(null));
        } else if ("medalIconUrl".equals(fieldName)) {
            instance.setMedalIconUrl(jsonParser.getValueAsString(null));
        } else if ("memberDesc".equals(fieldName)) {
            instance.setMemberDesc(jsonParser.getValueAsString(null));
        } else if ("memberName".equals(fieldName)) {
            instance.setMemberName(jsonParser.getValueAsString(null));
        } else if ("nextLevel".equals(fieldName)) {
            instance.setNextLevel(jsonParser.getValueAsString(null));
        } else if ("nextLevelExp".equals(fieldName)) {
            instance.setNextLevelExp(jsonParser.getValueAsInt());
        } else if ("online".equals(fieldName)) {
            // online is set through the lower-case setonline accessor.
            instance.setonline(jsonParser.getValueAsBoolean());
        } else if ("openFlag".equals(fieldName)) {
            instance.setOpenFlag(jsonParser.getValueAsInt());
        } else if ("pointValue".equals(fieldName)) {
            // A missing pointValue key leaves the field at its declared -1, but a present key
            // whose value cannot be converted sets 0, so the two cases end up different.
            instance.setPointValue(jsonParser.getValueAsInt());
        } else if ("points".equals(fieldName)) {
            instance.setPoints(jsonParser.getValueAsString(null));
        } else if ("posterPicUrl".equals(fieldName)) {
            instance.setPosterPicUrl(jsonParser.getValueAsString(null));
        } else if ("price".equals(fieldName)) {
            instance.setPrice(jsonParser.getValueAsString(null));
        } else if ("productHighLightedFeature".equals(fieldName)) {
            instance.setProductHighLightedFeature(jsonParser.getValueAsString(null));
        } else if ("productID".equals(fieldName)) {
            instance.setProductID(jsonParser.getValueAsString(null));
        } else if ("productName".equals(fieldName)) {
            instance.setProductName(jsonParser.getValueAsString(null));
        } else if ("productSaleDetailsID".equals(fieldName)) {
            instance.setProductSaleDetailsID(jsonParser.getValueAsString(null));
        } else if ("rightsLevelUrl".equals(fieldName)) {
            instance.setRightsLevelUrl(jsonParser.getValueAsString(null));
        } else if ("settingType".equals(fieldName)) {
            instance.setSettingType(jsonParser.getValueAsInt());
        } else if ("showType".equals(fieldName)) {
            instance.setShowType(jsonParser.getValueAsInt());
        } else if ("startAppUrl".equals(fieldName)) {
            instance.setStartAppUrl(jsonParser.getValueAsString(null));
        } else if ("startVipLevel".equals(fieldName)) {
            instance.setStartVipLevel(jsonParser.getValueAsString(null));
        } else if ("startVipLevelName".equals(fieldName)) {
            instance.setStartVipLevelName(jsonParser.getValueAsString(null));
        } else if ("stockStateCode".equals(fieldName)) {
            instance.setStockStateCode(jsonParser.getValueAsInt());
        } else if ("taskId".equals(fieldName)) {
            instance.setTaskId(jsonParser.getValueAsString(null));
        } else if ("thirdPlatformUserId".equals(fieldName)) {
            instance.setThirdPlatformUserId(jsonParser.getValueAsString(null));
        } else if ("ticketDesc".equals(fieldName)) {
            instance.setTicketDesc(jsonParser.getValueAsString(null));
        } else if ("tileBackground".equals(fieldName)) {
            instance.setTileBackground(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        } else if ("upgradeExp".equals(fieldName)) {
            instance.setUpgradeExp(jsonParser.getValueAsInt());
        } else if ("userDisplayName".equals(fieldName)) {
            instance.setUserDisplayName(jsonParser.getValueAsString(null));
        } else if ("vipLevel".equals(fieldName)) {
            instance.setVipLevel(jsonParser.getValueAsString(null));
        } else if ("vips".equals(fieldName)) {
            // Only a JSON array is read element by element; a null or any other value sets vips to
            // null, and an empty array sets a zero-length array rather than null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> values = new ArrayList<String>();
                // Each element is read as a string: a JSON null element adds a null entry, and
                // numbers or booleans come through as their text. The loop ends with the parser on
                // END_ARRAY, which the caller's skipChildren leaves alone.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    values.add(jsonParser.getValueAsString(null));
                }
                // Copies the collected values into a String array sized to the list, since the
                // entity stores an array, not a list.
                instance.setVips(values.toArray(new String[values.size()]));
            } else {
                instance.setVips(null);
            }
        }
    }

    /**
     * Writes the fields of object to the generator. With writeStartAndEnd false it writes only the
     * key-value pairs, so a caller that has already opened an object can add these fields into it.
     */
    @Override
    public void serialize(DataUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // String fields are written only when non-null, so a null is left out rather than written
        // as JSON null; reading the output back through parse then leaves those fields null as
        // before.
        if (object.getActivityCode() != null) {
            jsonGenerator.writeStringField("activityCode", object.getActivityCode());
        }
        if (object.getActivityInsCode() != null) {
            jsonGenerator.writeStringField("activityInsCode", object.getActivityInsCode());
        }
        if (object.getActivityName() != null) {
            jsonGenerator.writeStringField("activityName", object.getActivityName());
        }
        // Int fields are always written, even when 0, so these keys appear in every output.
        jsonGenerator.writeNumberField("activityType", object.getActivityType());
        jsonGenerator.writeNumberField("background", object.getBackground());
        if (object.getBenifitPicUrl() != null) {
            jsonGenerator.writeStringField("benifitPicUrl", object.getBenifitPicUrl());
        }
        if (object.getBgUrl() != null) {
            jsonGenerator.writeStringField("bgUrl", object.getBgUrl());
        }
        jsonGenerator.writeNumberField("bornToday", object.getBornToday());
        if (object.getCategoryDesc() != null) {
            jsonGenerator.writeStringField("categoryDesc", object.getCategoryDesc());
        }
        if (object.getCategoryId() != null) {
            jsonGenerator.writeStringField("categoryId", object.getCategoryId());
        }
        if (object.getCategoryName() != null) {
            jsonGenerator.writeStringField("categoryName", object.getCategoryName());
        }
        if (object.getCategoryPic() != null) {
            jsonGenerator.writeStringField("categoryPic", object.getCategoryPic());
        }
        if (object.getCategoryPicMd5() != null) {
            jsonGenerator.writeStringField("categoryPicMd5", object.getCategoryPicMd5());
        }
        if (object.getContact() != null) {
            jsonGenerator.writeStringField("contact", object.getContact());
        }
        jsonGenerator.writeNumberField("couponType", object.getCouponType());
        if (object.getCurrentLevel() != null) {
            jsonGenerator.writeStringField("currentLevel", object.getCurrentLevel());
        }
        jsonGenerator.writeNumberField("currentLevelExp", object.getCurrentLevelExp());
        if (object.getCurrentStock() != null) {
            jsonGenerator.writeStringField("currentStock", object.getCurrentStock());
        }
        jsonGenerator.writeNumberField("drawedFlag", object.getDrawedFlag());
        jsonGenerator.writeNumberField("expDod", object.getExpDod());
        jsonGenerator.writeNumberField("expValue", object.getExpValue());
        if (object.getExperience() != null) {
            jsonGenerator.writeStringField("experience", object.getExperience());
        }
        if (object.getIconUrl() != null) {
            jsonGenerator.writeStringField("iconUrl", object.getIconUrl());
        }
        if (object.getIconUrlMD5() != null) {
            jsonGenerator.writeStringField("iconUrlMD5", object.getIconUrlMD5());
        }
        if (object.getInvalidDate() != null) {
            jsonGenerator.writeStringField("invalidDate", object.getInvalidDate());
        }
        // Booleans are always written too. isOffline and tileBackgroundMD5 have no key here or in
        // parseField, so they never appear in the JSON.
        jsonGenerator.writeBooleanField("isCategory", object.isCategory());
        if (object.getLevelLimitation() != null) {
            jsonGenerator.writeStringField("levelLimitation", object.getLevelLimitation());
        }
        if (object.getLevelLimitationName() != null) {
            jsonGenerator.writeStringField("levelLimitationName", object.getLevelLimitationName());
        }
        jsonGenerator.writeNumberField("loginStatus", object.getLoginStatus());
        if (object.getMedalIconMD5() != null) {
            jsonGenerator.writeStringField("medalIconMD5", object.getMedalIconMD5());
        }
        if (object.getMedalIconUrl() != null) {
            jsonGenerator.writeStringField("medalIconUrl", object.getMedalIconUrl());
        }
        if (object.getMemberDesc() != null) {
            jsonGenerator.writeStringField("memberDesc", object.getMemberDesc());
        }
        if (object.getMemberName() != null) {
            jsonGenerator.writeStringField("memberName", object.getMemberName());
        }
        if (object.getNextLevel() != null) {
            jsonGenerator.writeStringField("nextLevel", object.getNextLevel());
        }
        jsonGenerator.writeNumberField("nextLevelExp", object.getNextLevelExp());
        jsonGenerator.writeBooleanField("online", object.isonline());
        jsonGenerator.writeNumberField("openFlag", object.getOpenFlag());
        // pointValue starts at -1, so an object whose pointValue was never set is written as
        // "pointValue":-1.
        jsonGenerator.writeNumberField("pointValue", object.getPointValue());
        if (object.getPoints() != null) {
            jsonGenerator.writeStringField("points", object.getPoints());
        }
        if (object.getPosterPicUrl() != null) {
            jsonGenerator.writeStringField("posterPicUrl", object.getPosterPicUrl());
        }
        if (object.getPrice() != null) {
            jsonGenerator.writeStringField("price", object.getPrice());
        }
        if (object.getProductHighLightedFeature() != null) {
            jsonGenerator.writeStringField("productHighLightedFeature", object.getProductHighLightedFeature());
        }
        if (object.getProductID() != null) {
            jsonGenerator.writeStringField("productID", object.getProductID());
        }
        if (object.getProductName() != null) {
            jsonGenerator.writeStringField("productName", object.getProductName());
        }
        if (object.getProductSaleDetailsID() != null) {
            jsonGenerator.writeStringField("productSaleDetailsID", object.getProductSaleDetailsID());
        }
        if (object.getRightsLevelUrl() != null) {
            jsonGenerator.writeStringField("rightsLevelUrl", object.getRightsLevelUrl());
        }
        jsonGenerator.writeNumberField("settingType", object.getSettingType());
        jsonGenerator.writeNumberField("showType", object.getShowType());
        if (object.getStartAppUrl() != null) {
            jsonGenerator.writeStringField("startAppUrl", object.getStartAppUrl());
        }
        if (object.getStartVipLevel() != null) {
            jsonGenerator.writeStringField("startVipLevel", object.getStartVipLevel());
        }
        if (object.getStartVipLevelName() != null) {
            jsonGenerator.writeStringField("startVipLevelName", object.getStartVipLevelName());
        }
        jsonGenerator.writeNumberField("stockStateCode", object.getStockStateCode());
        if (object.getTaskId() != null) {
            jsonGenerator.writeStringField("taskId", object.getTaskId());
        }
        if (object.getThirdPlatformUserId() != null) {
            jsonGenerator.writeStringField("thirdPlatformUserId", object.getThirdPlatformUserId());
        }
        if (object.getTicketDesc() != null) {
            jsonGenerator.writeStringField("ticketDesc", object.getTicketDesc());
        }
        if (object.getTileBackground() != null) {
            jsonGenerator.writeStringField("tileBackground", object.getTileBackground());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        jsonGenerator.writeNumberField("upgradeExp", object.getUpgradeExp());
        if (object.getUserDisplayName() != null) {
            jsonGenerator.writeStringField("userDisplayName", object.getUserDisplayName());
        }
        if (object.getVipLevel() != null) {
            jsonGenerator.writeStringField("vipLevel", object.getVipLevel());
        }
        // A null array is left out entirely and an empty one is written as [], which parseField
        // reads back as null (missing key) and a zero-length array respectively.
        String[] vips = object.getVips();
        if (vips != null) {
            jsonGenerator.writeFieldName("vips");
            jsonGenerator.writeStartArray();
            
            for (String item : vips) {
                // Null entries are dropped, so ["a", null, "b"] is written as ["a","b"] and reads
                // back with two elements, "b" now at index 1.
                if (item != null) {
                    jsonGenerator.writeString(item);
                }
            }

            jsonGenerator.writeEndArray();
        }
        // Closes only the object this call opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
