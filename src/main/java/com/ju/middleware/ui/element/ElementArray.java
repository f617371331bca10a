/*
 * Ordered container of card StateElements. Each element is tagged with its insertion index and
 * flagged as poster or not, and queries pull image URLs, elements or the poster from the list.
 * UIElement inputs are wrapped in StatelessElement. The list is created on first add, so queries
 * treat a null list and an empty one alike and return null, or "" for the state-based poster URL.
 * The two state-image queries stop at the first poster. The ICardViewInfo size and poster methods
 * return 0 or null and ignore their setters.
 */
package com.ju.middleware.ui.element;

import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.StateElement;
import com.ju.element.StatelessElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;

import java.util.ArrayList;

/**
 * Elements
 */

public class ElementArray implements ICardViewInfo {
    public static final int MATCH_PARENT = -2;
    public static final int WRAP_CONTENT = -1;

    public boolean isNoDefaultBg() {
        return noDefaultBg;
    }

    public void setNoDefaultBg(boolean noDefaultBg) {
        this.noDefaultBg = noDefaultBg;
    }

    private boolean noDefaultBg = false;

    public ArrayList<StateElement> getUIElements() {
        return mElements;
    }

    /**
     * Package-private and null until the first add or initNoNullUIElements.
     */
    ArrayList<StateElement> mElements;

    public void initNoNullUIElements() {
        if (mElements == null) {
            mElements = new ArrayList<>();
        }
    }

    /**
     * Null elements are ignored; every add overload returns this for chaining.
     */
    public ElementArray addElement(UIElement element) {
        if (element != null) {
            addElement(new StatelessElement(element));
        }
        return this;
    }

    public ElementArray addElement(UIElement element, boolean isPoster) {
        if (element != null) {
            addElement(new StatelessElement(element), isPoster);
        }
        return this;
    }

    public ElementArray addElement(StateElement element) {
        return addElement(element, false);
    }

    /**
     * The tag is the index the element will take, so the third add gets tag 2; after clear() tags
     * restart at 0.
     */
    public ElementArray addElement(StateElement element, boolean isPoster) {
        if (element==null) {
            return this;
        }
        initNoNullUIElements();
        element.setPoster(isPoster);
        element.tag = getUIElements().size();
        getUIElements().add(element);
        return this;
    }

    public ElementArray addElement(StatelessElement element) {
        return addElement(element,false);
    }

    /**
     * Same body as the StateElement overload; StatelessElement is stored in the same StateElement
     * list.
     */
    public ElementArray addElement(StatelessElement element, boolean isPoster) {
        if (element==null) {
            return this;
        }
        initNoNullUIElements();
        element.setPoster(isPoster);
        element.tag = getUIElements().size();
        getUIElements().add(element);
        return this;
    }

    /**
     * Each element is cleared before the list is emptied; the list object is kept, so later adds
     * reuse it.
     */
    public void clear() {
        if (getUIElements() != null) {
            for (StateElement stateElement : getUIElements()) { // 逐个清理元素
                stateElement.clear();
            }
            getUIElements().clear();
        }
    }

    public boolean hasRelatedRightsCornerElement() {
        return this.isRightsChange;
    }

    public void setRightsChange(boolean rightsChange) {
        isRightsChange = rightsChange;
    }
    private boolean isRightsChange;

    /**
     * For each element the state 2 URL comes before the state 1 URL, and empty or gif URLs are
     * skipped. Scanning ends at the first poster, so [A, poster P, B] yields only A's URLs.
     */
    public ArrayList<String> getAllStateElementUrls() {
        if (isNullElements()) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (StateElement bigCardElement : getUIElements()) {
            if (bigCardElement.isPoster()) {
                break;
            }
            String imageUrl2 = bigCardElement.getImageUrl(2);
            if (!TextUtils.isEmpty(imageUrl2) && !GifHelper.isGifUrl(imageUrl2)) {
                urls.add(imageUrl2);
            }
            String imageUrl1 = bigCardElement.getImageUrl(1);
            if (!TextUtils.isEmpty(imageUrl1) && !GifHelper.isGifUrl(imageUrl1)) {
                urls.add(imageUrl1);
            }
        }
        return urls;
    }

    /**
     * Order is state 1 before state 2, the reverse of getAllStateElementUrls, so positions in the
     * two lists do not line up.
     */
    public ArrayList<UIElement> getStateElements() {
        if (isNullElements()) {
            return null;
        }
        ArrayList<UIElement> uiElements = new ArrayList<>();
        for (StateElement bigCardElement : getUIElements()) {
            if (bigCardElement.isPoster()) {
                break;
            }
            String imageUrl0 = bigCardElement.getImageUrl(1);
            if (!TextUtils.isEmpty(imageUrl0) && !GifHelper.isGifUrl(imageUrl0)) {
                uiElements.add(bigCardElement.getElement(1));
            }
            String imageUrl1 = bigCardElement.getImageUrl(2);
            if (!TextUtils.isEmpty(imageUrl1) && !GifHelper.isGifUrl(imageUrl1)) {
                uiElements.add(bigCardElement.getElement(2));
            }
        }
        return uiElements;
    }

    /**
     * Returns the first non-poster whose element for selectedState is a GifImageElement with a
     * non-empty URL; unlike the queries above, posters are skipped rather than ending the scan.
     */
    public GifImageElement getFirstStateGifElement(int selectedState) {
        if (isNullElements()) {
            return null;
        }

        for (StateElement bigCardElement : getUIElements()) {
            UIElement element = bigCardElement.getElement(selectedState);
            if (!(element instanceof GifImageElement)) {
                continue;
            }
            GifImageElement result = (GifImageElement) element;
            String gifUrl = result.getUrl();
            if (!bigCardElement.isPoster() && !TextUtils.isEmpty(gifUrl)) {
                return result;
            }
        }
        return null;
    }

    /**
     * 获取poster 图url
     *
     * @return 第一个poster
     */
    public String getPosterUrl(int selectedState) {
        // Returns "" rather than null when the list is empty, and also when no element is a
        // poster.
        if (isNullElements()) {
            return "";
        }
        String mPosterUrl = "";
        for (StateElement stateElement : getUIElements()) {

            if (stateElement.isPoster()) {
                mPosterUrl = stateElement.getImageUrl(selectedState);
                break;
            }
        }
        return mPosterUrl;
    }

    /**
     * Fail resource of the first poster for the given state; null when the list is empty or holds
     * no poster.
     */
    public ResourceIdBean getPosterFailIdBean(int selectedState) {
        if (isNullElements()) {
            return null;
        }
        ResourceIdBean posterFailIdBean = null;
        for (StateElement stateElement : getUIElements()) {

            if (stateElement.isPoster()) {
                posterFailIdBean = stateElement.getFailResourceIdBean(selectedState);
                break;
            }
        }
        return posterFailIdBean;
    }

    /**
     * 获取单个无状态图url （非poster）
     */
    public ArrayList<String> getStatelessElementUrls() {
        // Only StatelessElement non-posters count; unlike the state queries, scanning continues
        // past posters and gif URLs are not filtered.
        if (isNullElements()) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();

        for (StateElement stateElement : getUIElements()) {
            if (stateElement instanceof StatelessElement && !stateElement.isPoster()) {
                String imageUrl = ((StatelessElement) stateElement).getImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    urls.add(imageUrl);
                }
            }
        }
        return urls;
    }

    /**
     * Picks the same entries as getStatelessElementUrls, in the same order, but returns the
     * wrapped UIElement.
     */
    public ArrayList<UIElement> getStatelessElement() {
        if (isNullElements()) {
            return null;
        }
        ArrayList<UIElement> uiElements = new ArrayList<>();
        for (StateElement stateElement : getUIElements()) {
            if (stateElement instanceof StatelessElement && !stateElement.isPoster()) {
                if (!TextUtils.isEmpty(((StatelessElement) stateElement).getImageUrl())) {
                    uiElements.add(((StatelessElement) stateElement).uiElement);
                }
            }
        }
        return uiElements;
    }

    /**
     * A null list and an empty one both count as having no elements.
     */
    private boolean isNullElements() {
        return getUIElements() == null || getUIElements().size() == 0;
    }

    /**
     * The ICardViewInfo size accessors return 0 and the setters ignore their argument.
     */
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public void setWidth(int width) {

    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public void setHeight(int height) {

    }

    /**
     * Returns null, unlike the state-based overload, which returns "" when it finds nothing.
     */
    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public void setPosterUrl(String posterUrl) {

    }

    @Override
    public int getPosterRadio() {
        return 0;
    }

    @Override
    public void setPosterRadio(int posterRadio) {

    }
}
