/*
 * Contract for panels that can be shown, hidden and queried for visibility.
 */
package com.ju.component.member.weather.activity.view;

import android.view.View;

public interface IPanel {
    public View getView();

    public void show();

    public void hide();

    public int getPanelVisibility();
}
