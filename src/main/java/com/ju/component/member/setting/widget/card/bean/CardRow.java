package com.ju.component.member.setting.widget.card.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of setting cards: its type, title and sub-title, the cards, and whether it is the last
 * row of the page (which gets a top margin).
 */
public class CardRow {

    private String type;
    private String title;
    private String subTitle;
    private List<Card> cards = new ArrayList<>();
    private boolean last;
    private int topMargin;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public String toString() {
        return "CardRow{type=" + type + ", title=" + title + ", subTitle=" + subTitle + ", cards=" + cards
                + ", last=" + last + ", topMargin=" + topMargin + "}";
    }
}
