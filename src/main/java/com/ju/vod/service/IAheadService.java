/*
 * Contract for showing an ahead view with one or two buttons, hiding it, and asking whether it
 * shows.
 */
package com.ju.vod.service;

public interface IAheadService {
    
     void showAheadView(String button1,int oldPosition);
     
     void showAheadView(String tip, String button1, String button2);

     void hideAheadView();

     boolean isAheadShow();
}
