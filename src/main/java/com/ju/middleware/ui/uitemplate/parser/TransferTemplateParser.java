/*
 * Splits a column whose template id is a key of a static table into one or more columns that use
 * the generic template -1. Each piece takes a fixed run of consecutive tiles and gets its own
 * width, height and title settings. transferTemplate first may retag type 6 and 7 columns as
 * template 61, then looks up the id; an id without a table entry comes back as the original column
 * in a one-element list. Each piece is a fresh ColumnShowBean filled by copyColumnShowBean, which
 * records the pre-split template id. Only the first piece keeps the column title and reports
 * exposure. isTemplateCanTransfer reads the same table.
 */
package com.ju.middleware.ui.uitemplate.parser;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.TemplateConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将旧模版拆分为多个通用模版的类
 */

public class TransferTemplateParser {

    /**
     * Maps an old template id to an ordered list of pieces, and that order is also tile order.
     * Example: 39 puts tiles 0-2 into a 508x286 column and tiles 3-6 into a 375x210 column.
     */
    private static Map<Integer, TemplateEntity[]> sTransferTemplateMap = new HashMap<>();

    static {

        // Pieces built with true as the fourth argument hide media titles in the resulting column.
        sTransferTemplateMap.put(2, new TemplateEntity[]{
                new TemplateEntity(2, 774, 210, true)
        });
        sTransferTemplateMap.put(17, new TemplateEntity[]{
                new TemplateEntity(4, 375, 210)
        });
        sTransferTemplateMap.put(37, new TemplateEntity[]{
                new TemplateEntity(3, 508, 286),
                new TemplateEntity(6, 242, 363),
        });

        sTransferTemplateMap.put(39, new TemplateEntity[]{
                new TemplateEntity(3, 508, 286),
                new TemplateEntity(4, 375, 210)
        });

        sTransferTemplateMap.put(43, new TemplateEntity[]{
                new TemplateEntity(2, 774, 210, true),
                new TemplateEntity(4, 375, 210)

        });
        sTransferTemplateMap.put(41, new TemplateEntity[]{
                new TemplateEntity(2, 774, 360),
                new TemplateEntity(4, 375, 210)

        });


        sTransferTemplateMap.put(48, new TemplateEntity[]{
                new TemplateEntity(1,1572, 280, true),
        });

        sTransferTemplateMap.put(49, new TemplateEntity[]{
                new TemplateEntity(2,774, 360, true),
        });

        sTransferTemplateMap.put(51, new TemplateEntity[]{
                new TemplateEntity(3,508, 286, true),
        });

        sTransferTemplateMap.put(52, new TemplateEntity[]{
                new TemplateEntity(6,242, 136, true),
        });


        sTransferTemplateMap.put(53, new TemplateEntity[]{
                new TemplateEntity(6,242, 363),
        });
        sTransferTemplateMap.put(59, new TemplateEntity[]{
                new TemplateEntity(2,774,210, true),
                new TemplateEntity(4,375,210, true),
        });
        // Template 60 repeats the same piece, so tiles 0-2 and 3-5 become two rows of equal size.
        sTransferTemplateMap.put(60, new TemplateEntity[]{
                new TemplateEntity(3,508, 286),
                new TemplateEntity(3,508, 286),
        });

        sTransferTemplateMap.put(61, new TemplateEntity[]{
                new TemplateEntity(3,508, 286, true),
                new TemplateEntity(4,375, 210, true),
        });


        sTransferTemplateMap.put(67, new TemplateEntity[]{
                new TemplateEntity(6,242, 242),
        });

        sTransferTemplateMap.put(73, new TemplateEntity[]{
                new TemplateEntity(3,508, 286),
        });

        sTransferTemplateMap.put(75, new TemplateEntity[]{
                new TemplateEntity(2,774, 435),
                new TemplateEntity(3,508, 286),
        });

        sTransferTemplateMap.put(76, new TemplateEntity[]{
                new TemplateEntity(2,774, 435),
                new TemplateEntity(4,375, 210),
        });
    }


    /**
     * One piece of a split: tileSize is both the tile slice length and the column's total count,
     * recWidth and colHeight go straight into the column, and hideTitle forces media title
     * visibility to 0. The three-argument constructor leaves hideTitle false.
     */
    private static class TemplateEntity {
        public int tileSize;
        public int recWidth;
        public int colHeight;
        public boolean hideTitle;

        public TemplateEntity(int tileSize, int recWidth, int colHeight) {
            this.tileSize = tileSize;
            this.recWidth = recWidth;
            this.colHeight = colHeight;
        }

        public TemplateEntity(int tileSize, int recWidth, int colHeight, boolean hideTitle) {
            this.tileSize = tileSize;
            this.recWidth = recWidth;
            this.colHeight = colHeight;
            this.hideTitle = hideTitle;
        }
    }


    /**
     * A type 6 or 7 column with subType from 2 to 6 inclusive is retagged 61 on the caller's own
     * bean before lookup. It is then always split 3+4 with hidden media titles, whatever its
     * template id was.
     */
    private static void transfer61(ColumnShowBean columnShowBean) {
        if ((columnShowBean.getType() == 6 || columnShowBean.getType() == 7)
                && columnShowBean.getSubType() >= 2
                && columnShowBean.getSubType() <= 6) {
            columnShowBean.setTemplateId(61);
        }
    }

    public static List<ColumnShowBean> transferTemplate(ColumnShowBean columnShowBean) {

        // A null column yields null, not an empty list.
        if (columnShowBean == null) return null;

        transfer61(columnShowBean);

        List<ColumnShowBean> result = new ArrayList<>();
        if (sTransferTemplateMap != null && sTransferTemplateMap.containsKey(columnShowBean.getTemplateId())) {
            TemplateEntity[] entities = sTransferTemplateMap.get(columnShowBean.getTemplateId());
            if(entities!=null){
                // An empty piece array keeps the original column unsplit.
                if(entities.length ==0){
                    result.add(columnShowBean);
                }else{

                    // totalCount is the number of source tiles already handed to earlier pieces,
                    // i.e. the start index of the next slice.
                    int totalCount = 0;
                    for (int i = 0, len = entities.length; i < len; i++) {
                        final TemplateEntity ce = entities[i];
                        if (ce != null) {
                            //#region 重新赋值ColumnBean数据
                            ColumnShowBean column = copyColumnShowBean(columnShowBean);
                            // Only the first piece shows the column title.
                            column.setTitleVisible(i == 0 ? columnShowBean.getTitleVisible() : 0);
                            // -1 is not a table key, so a piece passed back through
                            // isTemplateCanTransfer or transferTemplate is left as it is.
                            column.setTemplateId(-1);
                            column.setRecWidth(ce.recWidth);
                            column.setColHeight(ce.colHeight);
                            column.setTotalCount(ce.tileSize);
                            // A hidden-title piece forces 0; otherwise the source's media title
                            // setting carries over.
                            column.setMediaTitleVisible(ce.hideTitle ? 0 : columnShowBean.getMediaTitleVisible());
                            column.setMediaSubTitleVisible(columnShowBean.getMediaSubTitleVisible());
                            column.setMediaTitleFocusVisible(columnShowBean.getMediaTitleFocusVisible());
                            column.setMediaSubTitleFocusVisible(columnShowBean.getMediaSubTitleFocusVisible());
                            column.setIsSmartColor(columnShowBean.getIsSmartColor());
                            // Only the first piece reports the exposure log, so a split column is
                            // counted once.
                            column.isNoReportExposeLog = i != 0;


                            // The array is always tileSize long. Example: template 39 with 5
                            // source tiles gives piece one tiles 0-2 and piece two tiles 3-4, with
                            // its slots 2 and 3 null. Source tiles beyond the sum of all piece
                            // sizes are dropped.
                            TileShowBean[] jTiles = new TileShowBean[ce.tileSize];
                            if (columnShowBean.getTiles() != null && columnShowBean.getTiles().length > 0) {

                                for (int j = 0, size = columnShowBean.getTiles().length; j < size; j++) {
                                    if (j >= totalCount && j < totalCount + ce.tileSize) {
                                        jTiles[j - totalCount] = columnShowBean.getTiles()[j];
                                    }
                                }

                                // With null or empty source tiles the offset never advances, and
                                // every piece gets an all-null array of its tileSize.
                                totalCount = totalCount + ce.tileSize;
                            }
                            column.setTiles(jTiles);
                            //#endregion

                            result.add(column);
                        }
                    }

                }
            }else{
                result.add(columnShowBean);
            }
        } else {
            result.add(columnShowBean);
        }

        return result;
    }

    /**
     * 重新计算ColumnShowBean内容
     */
    private static ColumnShowBean copyColumnShowBean(ColumnShowBean columnShowBean) {
        // Copies column-level settings through their getters and setters, but not tiles, title
        // visibility, template id, width, height, total count or smart colour; callers set those
        // afterwards.
        ColumnShowBean jColumn = new ColumnShowBean();
        // A null source yields an empty bean rather than null.
        if (columnShowBean == null)
            return jColumn;

        // Records the template id before splitting, which is 61 for columns retagged by
        // transfer61.
        jColumn.setUnTransferTemplateId(columnShowBean.getTemplateId());
        jColumn.setColumnId(columnShowBean.getColumnId());
        jColumn.templateStyleInfo=columnShowBean.templateStyleInfo;
        jColumn.setTemplateType(columnShowBean.getTemplateType());
        jColumn.setMinColumnRecCount(columnShowBean.getMinColumnRecCount());
        jColumn.setOrientation(columnShowBean.getOrientation());
        jColumn.setColMaxSize(columnShowBean.getColMaxSize());
        jColumn.setColumnBackImage(columnShowBean.getColumnBackImage());
        jColumn.setBackColor1(columnShowBean.getBackColor1());
        jColumn.setBackColor2(columnShowBean.getBackColor2());
        jColumn.setMoreInfo(columnShowBean.getMoreInfo());
        jColumn.setEduCourseInfo(columnShowBean.getEduCourseInfo());
        jColumn.setExtendInfo(columnShowBean.getExtendInfo());
        jColumn.setColumnTitle(columnShowBean.getColumnTitle());
        jColumn.setSloganVisible(columnShowBean.getSloganVisible());
        jColumn.setThirdId(columnShowBean.getThirdId());
        jColumn.setIndex(columnShowBean.getIndex());
        jColumn.setMediaTitleVisible(columnShowBean.getMediaTitleVisible());
        jColumn.setMediaSubTitleVisible(columnShowBean.getMediaSubTitleVisible());
        jColumn.setVisible(columnShowBean.getVisible());
        jColumn.setAuditFlag(columnShowBean.getAuditFlag());
        jColumn.setDisplayMode(columnShowBean.getDisplayMode());
        jColumn.setType(columnShowBean.getType());
        jColumn.setSubType(columnShowBean.getSubType());
        jColumn.setAlgId(columnShowBean.getAlgId());
        jColumn.setTemplateStyleInfo(columnShowBean.getTemplateStyleInfo());
        jColumn.setEduChannelId(columnShowBean.getEduChannelId());
        jColumn.setOriginal(columnShowBean.getOriginal());
        jColumn.setIsVodVip(columnShowBean.getIsVodVip());
        jColumn.setIsShowScore(columnShowBean.getIsShowScore());
        jColumn.setIsShowPubdate(columnShowBean.getIsShowPubdate());
        jColumn.setBelongProduct(columnShowBean.getBelongProduct());
        jColumn.setIsDisplayMore(columnShowBean.getIsDisplayMore());
        jColumn.setColSceneCode(columnShowBean.getColSceneCode());
        jColumn.setIsShowMark(columnShowBean.getIsShowMark());
        jColumn.setIsMoreSignal(columnShowBean.getIsMoreSignal());
        jColumn.setIsShowPraiseNote(columnShowBean.getIsShowPraiseNote());
        jColumn.setSubTitle(columnShowBean.getSubTitle());
        jColumn.setVodPlayPoint(columnShowBean.getVodPlayPoint());
        jColumn.setMultitabType(columnShowBean.getMultitabType());
        jColumn.setTabList(columnShowBean.getTabList());

        jColumn.setTitlePositonFlag(columnShowBean.getTitlePositonFlag());
        jColumn.setIsRelatedShow(columnShowBean.getIsRelatedShow());
        jColumn.setRelatedId(columnShowBean.getRelatedId());
        jColumn.setSubRelatedId(columnShowBean.getSubRelatedId());

        jColumn.setSubColumns(columnShowBean.getSubColumns());
        jColumn.setColumnIcon(columnShowBean.getColumnIcon());
        jColumn.setColMetaInfo(columnShowBean.getColMetaInfo());
        jColumn.setRecParam(columnShowBean.getRecParam());
        jColumn.setIsShowFocusBackground(columnShowBean.getShowFocusBackground());
        jColumn.setIsShowPendant(columnShowBean.getShowPendant());
        return jColumn;
    }

    /**
     * True only for ids that are keys of the table; -1 is never one.
     */
    public static boolean isTemplateCanTransfer(int templateId) {
        if (sTransferTemplateMap != null && sTransferTemplateMap.containsKey(templateId)) {
            return true;
        }
        return false;
    }

    /**
     * 将一个模版拆成两个col：第一个存放动态item，第二个存放其余item
     *
     * @param columnShowBean
     * @param list
     */
    private static void transferDoubleToSingle(ColumnShowBean columnShowBean, List<ColumnShowBean> list) {
        // TemplateConfig decides how many leading tiles count as dynamic; those go into the first
        // column.
        int dynamicCount = TemplateConfig.getDynamicItemCount(columnShowBean, null);
        // The tile array must be non-null because its length is read directly. Example: 10 tiles
        // with 4 dynamic give columns of 4 and 6; 4 tiles that are all dynamic give count 0, so
        // only one column is added.
        int count = columnShowBean.getTiles().length - dynamicCount;
        int counta = 0;//已分配的item个数
        for (int i = 0; i < 2; i++) {
            if (count <= 0 && i == 1)//如果其余items个数为0个，则不生成第二个col
                return;
            int jColcount = i == 0 ? (dynamicCount) : count; //第一个col存放动态item，第二个col存放其余items
            ColumnShowBean jColumn = copyColumnShowBean(columnShowBean);
            jColumn.setTitleVisible(i == 0 ? columnShowBean.getTitleVisible() : 0);
            jColumn.setTemplateId(-1);
            // Both columns take width and height from the source's core data rather than from the
            // split table.
            jColumn.setRecWidth(columnShowBean.getCoreData().recWidth);

            jColumn.setColHeight(columnShowBean.getCoreData().colHeight);
            jColumn.setTotalCount(jColcount);
            // Only the first column reports the exposure log.
            jColumn.isNoReportExposeLog = !(i == 0);


            TileShowBean[] jTiles = new TileShowBean[jColcount];
            if (columnShowBean.getTiles() != null && columnShowBean.getTiles().length > 0) {

                for (int j = 0, size = columnShowBean.getTiles().length; j < size; j++) {
                    if (j >= counta && j < counta + jColcount) {
                        jTiles[j - counta] = columnShowBean.getTiles()[j];
                    }
                }

                // counta advances past the dynamic tiles, so the second column's slice starts
                // right after them.
                counta = counta + jColcount;
            }
            jColumn.setTiles(jTiles);

            // Columns are appended to the caller's list in order, dynamic column first.
            list.add(jColumn);
        }
    }


}
