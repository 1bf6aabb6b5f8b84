/*
 * Holds a link's display text together with a content type and a target string. The no-argument
 * form makes an empty link of type WITHOUT_CONTENT with a null target. setContent changes the type
 * and target together and leaves the text unchanged.
 */
package de.talnolor.data;

public class ContentLink {
    private String target;
    private String text;
    private ContentType type;

    public ContentLink() {
        this.text = "";
        this.type = ContentType.WITHOUT_CONTENT;
        this.target = null;
    }

    public ContentLink(String str, ContentType contentType, String str2) {
        this.text = str;
        this.type = contentType;
        this.target = str2;
    }

    public String getText() {
        return this.text;
    }

    public void setContent(ContentType contentType, String str) {
        this.target = str;
        this.type = contentType;
    }

    public String getTarget() {
        return this.target;
    }

    public ContentType getType() {
        return this.type;
    }
}
