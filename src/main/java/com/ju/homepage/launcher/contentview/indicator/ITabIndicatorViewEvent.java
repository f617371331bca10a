/*
 * Defines the callbacks a tab indicator reports as focus enters or leaves the tab bar, as up and
 * down keys move focus, and as its status or a single tab's focus changes. Two key handlers return
 * a boolean, and status changes carry an IndicatorStatus value object.
 */
package com.ju.homepage.launcher.contentview.indicator;

public interface ITabIndicatorViewEvent {
    /**
     * 当TabIndicatorView的焦点由子View移动到TabBarView时调用此方法。
     */
    void onTabbarEnterFocus();
    void onTabBarleaveFocus();

    void onIndicatorStatusChanged(IndicatorStatus newStatus);

    /**
     * 当TabIndicatorView向由TabBarView移动到子View时调用此方法。
     */
    boolean onIndicatorDownKeyEvent(TabIndicatorInfo data);


    /**
     * 当从TabIndicatorView向TabBarView移动时调用此方法。
     */
    boolean onIndicatorUpKeyEvent(String direction);


    /**
     * 当TabIndicatorView的焦点单个主导航由子View移动到TabBarView时调用此方法。
     * 
     * @param isFocus
     *            表示队列是否有焦点了，有焦点为true，否则为false。
     * */
    void onTabFocusChange(TabIndicatorInfo info, boolean isFocus);

    /**
     * Mutable value object: the index and consecutiveKey are set in the constructor, sideBarIndex
     * stays 0 until its setter is called, and animate starts true.
     */
    class IndicatorStatus {
        private int index;
        private int sideBarIndex;
        private boolean consecutiveKey;
        private boolean animate = true;

        public IndicatorStatus(int index, boolean consecutiveKey) {
            this.index = index;
            this.consecutiveKey = consecutiveKey;
        }

        public int getIndex() {
            return index;
        }

        public boolean isConsecutiveKey() {
            return consecutiveKey;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setConsecutiveKey(boolean consecutiveKey) {
            this.consecutiveKey = consecutiveKey;
        }

        /**
         * Reads the same field as isConsecutiveKey, so setConsecutiveKey changes both results.
         */
        public boolean isScroll() {
            return consecutiveKey;
        }

        @Override
        public String toString() {
            return "IndicatorStatus{" +
                    "index=" + index +
                    ", sideBarIndex=" + sideBarIndex +
                    ", consecutiveKey=" + consecutiveKey +
                    ", animate=" + animate +
                    '}';
        }

        public int getSideBarIndex() {
            return sideBarIndex;
        }

        public void setSideBarIndex(int sideBarIndex) {
            this.sideBarIndex = sideBarIndex;
        }

        /**
         * Animation stays on unless a caller passes false here.
         */
        public void setAnimate(boolean animate) {
            this.animate = animate;
        }

        public boolean getAnimate() {
            return animate;
        }
    }
}
