/*
 * Holds one column: its list of tiles and a type code string.
 */
package com.ju.middleware.ui.adapt.social.entity.attentions;

import java.io.Serializable;
import java.util.ArrayList;

public class Column implements Serializable {

    public ArrayList<Tile> tiles;
    public String typeCode;


}
