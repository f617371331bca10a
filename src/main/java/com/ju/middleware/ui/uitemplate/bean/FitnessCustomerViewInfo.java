/*
 * Carries poster image URLs for a card and exposes them through IShowInfo. getTitle and
 * getVoiceTitle always return null, so only the poster and special poster reach callers through
 * that interface. Values arrive through the one-argument constructor, the setters or, for the
 * public fields, direct assignment.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class FitnessCustomerViewInfo  implements IShowInfo {
    public String posterDownAnonymousUrl;
    public String posterUpUrl;
    public String posterDownLoginUrl;
    public String posterUrl;
    /**
     * The only private field, so setSpecialPosterUrl is its only writer from outside the class.
     */
    private String specialPosterUrl;
    /**
     * Has a setter but no getter here; read it through the public field.
     */
    public String focusPosterUrl;

    public String getPosterDownAnonymousUrl() {
        return posterDownAnonymousUrl;
    }

    public void setPosterDownAnonymousUrl(String posterDownAnonymousUrl) {
        this.posterDownAnonymousUrl = posterDownAnonymousUrl;
    }

    public String getPosterUpUrl() {
        return posterUpUrl;
    }

    public void setPosterUpUrl(String posterUpUrl) {
        this.posterUpUrl = posterUpUrl;
    }

    public String getPosterDownLoginUrl() {
        return posterDownLoginUrl;
    }

    public void setPosterDownLoginUrl(String posterDownLoginUrl) {
        this.posterDownLoginUrl = posterDownLoginUrl;
    }

    public FitnessCustomerViewInfo() {
    }

    /**
     * Sets posterUrl only; every other URL stays null until set.
     */
    public FitnessCustomerViewInfo(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }
}
