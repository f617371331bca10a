/*
 * Contract for one filter option: name, child options, selectable and default flags.
 */
package com.ju.view.filter.data;

import java.util.List;

public interface IJuFilterItemData {
    String getName();

    List<JuFilterItemData> getCascadeList();

    boolean selectable();

    boolean isDefault();
}
