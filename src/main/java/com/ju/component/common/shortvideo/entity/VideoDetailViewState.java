/*
 * Tracks whether the detail view has started; reset sets the flag back to false.
 */
package com.ju.component.common.shortvideo.entity;

public class VideoDetailViewState {
    public boolean viewStarted = false;

    public void reset(){
        viewStarted = false;
    }
}
