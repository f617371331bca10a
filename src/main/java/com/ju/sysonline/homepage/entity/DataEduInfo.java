/*
 * Holds one catalogue item, with ids, titles, price, flags, play ways, category lists and fitness
 * details. Most fields are reached through getters and setters, and a few are public fields used
 * directly. The companion JSON mapper fills an instance made by the no-argument constructor,
 * setting only the keys it finds. For passing between Android components, the Parcel constructor
 * reads every field in exactly the order writeToParcel writes them, and CREATOR builds instances
 * from a Parcel. Every field starts at its Java default of 0 or null except eduIndex, which starts
 * at -1.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances can be rebuilt two ways: from JSON, which sets only the keys present, and from a
 * Parcel, which assigns every field. Because of this, channelIds and authVipIds can be null after
 * JSON but are always lists after unparceling. Serializable adds default Java serialization, which
 * is separate from the Parcel format.
 */
public class DataEduInfo implements Serializable, Parcelable {

    /**
     * eduIndex starts at -1 and the others at 0. The JSON mapper overwrites eduIndex only when the
     * key is present, so an instance parsed without that key keeps -1.
     */
    private int total, current, eduIndex = -1, voiceStartPosition;

    /**
     * These public fields have no accessors. The JSON mapper and the Parcel code read and assign
     * them directly.
     */
    public long categoryId;
    public String cateoryName;
    public int channelId, isNew;
    /**
     * Kept as a String, unlike the int flags such as isFitness. Both JSON and Parcel handle it as
     * text.
     */
    public String isOwnFitness;
    public long mediaId; // 课程id
    public String trailerUrl;
    private String imagePostUrlNew;

    /**
     * Stored as a float, so the JSON mapper narrows the parsed double when storing it here.
     */
    private float separatePrice;
    private String readLanguage;
    private String updateMark;
    private int isFitness;
    /**
     * Kept as an array rather than a list. It is parcelled with writeTypedArray and rebuilt with
     * PlayWay.CREATOR, so PlayWay must implement Parcelable.
     */
    private PlayWay[] playWays;
    public long venderId;
    private int avgTime, isFee;
    private String mediaTitle;
    private int isLimitFree; //是否限免 1为限免，0为不限免
    private String brand;//子系统品牌
    private int isExercise; //是否有随堂练

    private long timeLength; //精品课 时长

    private String gradeId;
    private String termId;
    private String gradeName;
    private String subjectId;

    /**
     * The JSON mapper starts from this constructor and then sets fields one by one, so any key it
     * does not see keeps its default.
     */
    public DataEduInfo() {
    }

    /**
     * May be null after JSON parsing when the key is absent or its value is not an array. After
     * unparceling it is always a list.
     */
    private List<Long> channelIds; //推荐栏目集合
    private List<Long> authVipIds; //授权类型集合

    private String fitnessPeriod;
    private String fitnessIntensity;
    private String fitnessDifficult;
    private String fitnessGoals;
    private String fitnessDailyTime;
    private String fitnessEnergyConsume;
    private String fitnessFrequency;
    private String fitnessType;
    /**
     * Stored as an int, while timeLength and onlineTime are longs. The mapper reads each with the
     * matching getValueAs method.
     */
    private int averageTimeLength;

    private int isFinished;
    private String studySpaceTileGradeTitle;
    private String studySpaceTileGradeId;
    private String studySpaceTileResourceId;

    private int is_4k;//是否为4k
    private String figureId;
    private String figureName;
    private String levelTwoCollection;
    private String textBookId;
    private String textBookName;
    private long onlineTime;
    private String collectionId;
    private String collection;
    private String teacher;

    private String subjectName;
    private int buyType;//购买类型：1:产品包 2:单品

    private String knowledgeModuleId;//系列课id

    public String getFigureId() {
        return figureId;
    }

    public void setFigureId(String figureId) {
        this.figureId = figureId;
    }

    public String getFigureName() {
        return figureName;
    }

    public void setFigureName(String figureName) {
        this.figureName = figureName;
    }

    public String getLevelTwoCollection() {
        return levelTwoCollection;
    }

    public void setLevelTwoCollection(String levelTwoCollection) {
        this.levelTwoCollection = levelTwoCollection;
    }

    public String getTextBookId() {
        return textBookId;
    }

    public void setTextBookId(String textBookId) {
        this.textBookId = textBookId;
    }

    public String getTextBookName() {
        return textBookName;
    }

    public void setTextBookName(String textBookName) {
        this.textBookName = textBookName;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public String getStudySpaceTileGradeTitle() {
        return studySpaceTileGradeTitle;
    }

    public void setStudySpaceTileGradeTitle(String studySpaceTileGradeTitle) {
        this.studySpaceTileGradeTitle = studySpaceTileGradeTitle;
    }

    public String getStudySpaceTileGradeId() {
        return studySpaceTileGradeId;
    }

    public void setStudySpaceTileGradeId(String studySpaceTileGradeId) {
        this.studySpaceTileGradeId = studySpaceTileGradeId;
    }

    public String getStudySpaceTileResourceId() {
        return studySpaceTileResourceId;
    }

    public void setStudySpaceTileResourceId(String studySpaceTileResourceId) {
        this.studySpaceTileResourceId = studySpaceTileResourceId;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public int getAverageTimeLength() {
        return averageTimeLength;
    }

    public void setAverageTimeLength(int averageTimeLength) {
        this.averageTimeLength = averageTimeLength;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public int getAvgTime() {
        return avgTime;
    }

    public void setAvgTime(int avgTime) {
        this.avgTime = avgTime;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsFee(int isFee) {
        this.isFee = isFee;
    }

    /**
     * Returns the internal array itself, so writing into the returned array changes this object.
     */
    public PlayWay[] getPlayWays() {
        return playWays;
    }

    /**
     * Keeps the given array reference without copying it.
     */
    public void setPlayWays(PlayWay[] playWays) {
        this.playWays = playWays;
    }

    public String getImagePostUrlNew() {
        return imagePostUrlNew;
    }

    public void setImagePostUrlNew(String imagePostUrlNew) {
        this.imagePostUrlNew = imagePostUrlNew;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getEduIndex() {
        return eduIndex;
    }

    /**
     * Accepts any int. -1 is only the initial value and has no special handling in this class.
     */
    public void setEduIndex(int eduIndex) {
        this.eduIndex = eduIndex;
    }

    public float getSeparatePrice() {
        return separatePrice;
    }

    public void setSeparatePrice(float separatePrice) {
        this.separatePrice = separatePrice;
    }

    public int getVoiceStartPosition() {
        return voiceStartPosition;
    }

    public void setVoiceStartPosition(int voiceStartPosition) {
        this.voiceStartPosition = voiceStartPosition;
    }

    public String getReadLanguage() {
        return readLanguage;
    }

    public void setReadLanguage(String readLanguage) {
        this.readLanguage = readLanguage;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

    public int getIsFitness() {
        return isFitness;
    }

    public void setIsFitness(int isFitness) {
        this.isFitness = isFitness;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getIsExercise() {
        return isExercise;
    }

    public void setIsExercise(int isExercise) {
        this.isExercise = isExercise;
    }

    //精品课 时长
    public long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object and what writeToParcel
     * and the mapper later write.
     */
    public List<Long> getChannelIds() {
        return channelIds;
    }

    /**
     * Keeps the caller's list, so later changes the caller makes to that list show through
     * getChannelIds.
     */
    public void setChannelIds(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    public List<Long> getAuthVipIds() {
        return authVipIds;
    }

    /**
     * Stores the reference as given, the same as setChannelIds, and null is accepted.
     */
    public void setAuthVipIds(List<Long> authVipIds) {
        this.authVipIds = authVipIds;
    }

    public String getFitnessPeriod() {
        return fitnessPeriod;
    }

    public void setFitnessPeriod(String fitnessPeriod) {
        this.fitnessPeriod = fitnessPeriod;
    }

    public String getFitnessIntensity() {
        return fitnessIntensity;
    }

    public void setFitnessIntensity(String fitnessIntensity) {
        this.fitnessIntensity = fitnessIntensity;
    }

    public String getFitnessDifficult() {
        return fitnessDifficult;
    }

    public void setFitnessDifficult(String fitnessDifficult) {
        this.fitnessDifficult = fitnessDifficult;
    }

    public String getFitnessGoals() {
        return fitnessGoals;
    }

    public void setFitnessGoals(String fitnessGoals) {
        this.fitnessGoals = fitnessGoals;
    }

    public String getFitnessDailyTime() {
        return fitnessDailyTime;
    }

    public void setFitnessDailyTime(String fitnessDailyTime) {
        this.fitnessDailyTime = fitnessDailyTime;
    }

    public String getFitnessEnergyConsume() {
        return fitnessEnergyConsume;
    }

    public void setFitnessEnergyConsume(String fitnessEnergyConsume) {
        this.fitnessEnergyConsume = fitnessEnergyConsume;
    }

    public String getFitnessFrequency() {
        return fitnessFrequency;
    }

    public void setFitnessFrequency(String fitnessFrequency) {
        this.fitnessFrequency = fitnessFrequency;
    }

    public String getFitnessType() {
        return fitnessType;
    }

    public void setFitnessType(String fitnessType) {
        this.fitnessType = fitnessType;
    }

    public int getIs_4k() {
        return is_4k;
    }

    public void setIs_4k(int is_4k) {
        this.is_4k = is_4k;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public String getKnowledgeModuleId() {
        return knowledgeModuleId;
    }

    public void setKnowledgeModuleId(String knowledgeModuleId) {
        this.knowledgeModuleId = knowledgeModuleId;
    }

    /**
     * Covers only five fields, so two items with different ids or titles can print the same text.
     */
    @Override
    public String toString() {
        return "DataEduInfo{" +
                "total=" + total +
                ", current=" + current +
                ", eduIndex=" + eduIndex +
                ", imagePostUrlNew='" + imagePostUrlNew + '\'' +
                ", separatePrice=" + separatePrice +
                '}';
    }

    /**
     * Reads fields in the same order and with the same types that writeToParcel writes them.
     * Parcel data carries no field names, so one read out of place shifts every later field. A new
     * field needs a read here and a write in writeToParcel at the same position.
     */
    protected DataEduInfo(Parcel in) {
        total = in.readInt();
        current = in.readInt();
        // eduIndex is overwritten here, so the -1 default only applies to objects made with the
        // no-argument constructor.
        eduIndex = in.readInt();
        voiceStartPosition = in.readInt();

        categoryId = in.readLong();
        cateoryName = in.readString();
        channelId = in.readInt();
        isNew = in.readInt();
        isOwnFitness = in.readString();
        mediaId = in.readLong();
        trailerUrl = in.readString();
        imagePostUrlNew = in.readString();
        separatePrice = in.readFloat();
        readLanguage = in.readString();
        updateMark = in.readString();
        isFitness = in.readInt();
        // Pairs with writeTypedArray below, and each element is rebuilt by PlayWay.CREATOR.
        playWays = in.createTypedArray(PlayWay.CREATOR);
        venderId = in.readLong();
        avgTime = in.readInt();
        isFee = in.readInt();
        mediaTitle = in.readString();
        isLimitFree = in.readInt();
        brand = in.readString();
        isExercise = in.readInt();
        timeLength = in.readLong();
        gradeId = in.readString();
        termId = in.readString();
        gradeName = in.readString();
        subjectId = in.readString();

        // A fresh list is assigned first because readList adds elements into an existing list
        // rather than returning one. The class loader passed is used to resolve the element types.
        channelIds = new ArrayList<>();
        in.readList(channelIds,Long.class.getClassLoader());
        authVipIds = new ArrayList<>();
        in.readList(authVipIds,Long.class.getClassLoader());
        fitnessPeriod = in.readString();
        fitnessIntensity = in.readString();
        fitnessDifficult = in.readString();
        fitnessGoals = in.readString();
        fitnessDailyTime = in.readString();
        fitnessEnergyConsume = in.readString();
        fitnessFrequency = in.readString();
        fitnessType = in.readString();
        averageTimeLength = in.readInt();
        isFinished = in.readInt();
        studySpaceTileGradeTitle = in.readString();
        studySpaceTileGradeId = in.readString();
        studySpaceTileResourceId = in.readString();
        is_4k = in.readInt();

        // These reads come last, after is_4k, matching the tail of writeToParcel that starts with
        // figureId.
        figureId = in.readString();
        figureName = in.readString();
        levelTwoCollection = in.readString();
        textBookId = in.readString();
        textBookName = in.readString();
        onlineTime = in.readLong();
        collectionId = in.readString();
        collection = in.readString();
        teacher = in.readString();
        subjectName = in.readString();
        buyType = in.readInt();
        knowledgeModuleId = in.readString();
    }

    /**
     * Writes every field, including ones the JSON mapper may have left null, in the order the
     * Parcel constructor reads them. A null string is written so that readString returns null
     * again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(current);
        dest.writeInt(eduIndex);
        dest.writeInt(voiceStartPosition);

        dest.writeLong(categoryId);
        dest.writeString(cateoryName);
        dest.writeInt(channelId);
        dest.writeInt(isNew);
        dest.writeString(isOwnFitness);
        dest.writeLong(mediaId);
        dest.writeString(trailerUrl);
        dest.writeString(imagePostUrlNew);
        dest.writeFloat(separatePrice);
        dest.writeString(readLanguage);
        dest.writeString(updateMark);
        dest.writeInt(isFitness);
        // flags is passed through, so each PlayWay is written with the same flags this object
        // received.
        dest.writeTypedArray(playWays,flags);
        dest.writeLong(venderId);
        dest.writeInt(avgTime);
        dest.writeInt(isFee);
        dest.writeString(mediaTitle);
        dest.writeInt(isLimitFree);
        dest.writeString(brand);
        dest.writeInt(isExercise);
        dest.writeLong(timeLength);
        dest.writeString(gradeId);
        dest.writeString(termId);
        dest.writeString(gradeName);
        dest.writeString(subjectId);
        // writeList records each element with its type, which is what lets readList rebuild the
        // Long values. These two lists must stay between subjectId and fitnessPeriod to line up
        // with the reads.
        dest.writeList(channelIds);
        dest.writeList(authVipIds);
        dest.writeString(fitnessPeriod);
        dest.writeString(fitnessIntensity);
        dest.writeString(fitnessDifficult);
        dest.writeString(fitnessGoals);
        dest.writeString(fitnessDailyTime);
        dest.writeString(fitnessEnergyConsume);
        dest.writeString(fitnessFrequency);
        dest.writeString(fitnessType);
        dest.writeInt(averageTimeLength);
        dest.writeInt(isFinished);
        dest.writeString(studySpaceTileGradeTitle);
        dest.writeString(studySpaceTileGradeId);
        dest.writeString(studySpaceTileResourceId);
        dest.writeInt(is_4k);

        dest.writeString(figureId);
        dest.writeString(figureName);
        dest.writeString(levelTwoCollection);
        dest.writeString(textBookId);
        dest.writeString(textBookName);
        dest.writeLong(onlineTime);
        dest.writeString(collectionId);
        dest.writeString(collection);
        dest.writeString(teacher);
        dest.writeString(subjectName);
        // buyType is the only int among the final writes and must stay between subjectName and
        // knowledgeModuleId.
        dest.writeInt(buyType);
        dest.writeString(knowledgeModuleId);
    }

    /**
     * 0 means the parcelled data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the field name CREATOR when unparceling. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of the given size with every slot
     * null.
     */
    public static final Creator<DataEduInfo> CREATOR = new Creator<DataEduInfo>() {
        @Override
        public DataEduInfo createFromParcel(Parcel in) {
            return new DataEduInfo(in);
        }

        @Override
        public DataEduInfo[] newArray(int size) {
            return new DataEduInfo[size];
        }
    };
}
