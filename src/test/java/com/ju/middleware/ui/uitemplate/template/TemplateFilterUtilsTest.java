package com.ju.middleware.ui.uitemplate.template;

import static org.junit.Assert.assertArrayEquals;

import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A column marked as related to a tile of an album is bound to that album as its sub column.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFilterUtilsTest {

    private static TileShowBean tile(long id) {
        TileShowBean tile = new TileShowBean();
        tile.setId(id);
        tile.setShowInfo(new DataShowInfo());
        return tile;
    }

    @Test
    public void relatedColumnIsBoundToItsAlbumTile() {
        TileShowBean first = tile(1);
        TileShowBean second = tile(2);
        ColumnShowBean album = new ColumnShowBean();
        album.setColumnId("7");
        album.setTiles(new TileShowBean[]{first, second});
        ColumnShowBean related = new ColumnShowBean();
        related.setIsRelatedShow(1);
        related.setRelatedId("7");
        related.setSubRelatedId("2");
        related.setTiles(new TileShowBean[]{tile(9)});

        TemplateFilterUtils.bindRelatedTemplate(new ColumnShowBean[]{album, related});

        assertArrayEquals(new TileShowBean[]{second}, album.getTiles());
        assertArrayEquals(new ColumnShowBean[]{related}, album.getSubColumns());
    }
}
