/*
 * Couples a content string with an HCIContentType tag. Both start null, and the setters take
 * @NonNull arguments.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIContent {

    @Expose
    private String content;
    @Expose
    private HCIContentType type;


    public String getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(@NonNull String content) {
        this.content = content;
    }

    /**
     * Returns null until setType has run.
     */
    public HCIContentType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(@NonNull HCIContentType type) {
        this.type = type;
    }

}
