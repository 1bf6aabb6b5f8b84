/*
 * Holds one piece of external content with alternatives: a main HCIContent, a list of alternative
 * HCIContent objects, an Integer, two text strings and two provider strings, each with plain
 * accessors. Only provider and providerName carry an @Extension tag, the same one on both.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIExternalContent {

    /**
     * contentAlt starts as an empty mutable list, and getContentAlt returns that same list, so
     * callers can add to it in place. setContentAlt may replace it with null.
     */
    @Expose
    private List<HCIContent> contentAlt = new ArrayList<>();
    @Expose
    private Integer iconX;
    @Expose
    private String text;
    @Expose
    private String textS;
    @Expose
    private HCIContent content;
    @Expose
    @Extension("NT.3")
    private String provider;
    @Expose
    @Extension("NT.3")
    private String providerName;

    @Nullable
    public HCIContent getContent() {
        return content;
    }

    public void setContent(HCIContent content) {
        this.content = content;
    }

    public List<HCIContent> getContentAlt() {
        return contentAlt;
    }

    public void setContentAlt(List<HCIContent> contentAlt) {
        this.contentAlt = contentAlt;
    }

    @Nullable
    public Integer getIconX() {
        return iconX;
    }

    public void setIconX(Integer iconX) {
        this.iconX = iconX;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Nullable
    public String getTextS() {
        return textS;
    }

    public void setTextS(String textS) {
        this.textS = textS;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

}
