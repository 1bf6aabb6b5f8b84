package de.talnolor.ticketing.web;

/**
 * A ticket bought in the web shop. The shop hands over its data; the ticket's page is then
 * fetched in the background and kept as HTML content.
 */
public class Ticket {

    /** Progress of fetching the ticket's page. */
    public enum State {
        LOADING,
        LOADED,
        FAILED
    }

    /** Kind of content the ticket holds. */
    public enum TicketType {
        HTML
    }

    private String id;
    private String reference;
    private String name;
    private String description;
    private String category;
    private String url;
    private long expirationTime;
    private long validFrom;
    private long validUntil;
    private State state;
    private TicketType type;
    private String content;
    private int responseCode;
    private long loadTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the ticket's name, shown as its title
     */
    public String getTitle() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the shop's description line of the ticket, which carries its price
     */
    public String getPrice() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * @return start of validity in milliseconds, 0 if unknown
     */
    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * @return end of validity in milliseconds, 0 if unknown
     */
    public long getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(long validUntil) {
        this.validUntil = validUntil;
    }

    public State getState() {
        return state;
    }

    /**
     * Setting LOADED records the load time.
     */
    public void setState(State state) {
        this.state = state;
        if (state == State.LOADED) {
            loadTime = System.currentTimeMillis();
        }
    }

    public TicketType getType() {
        return type;
    }

    public void setType(TicketType type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return the HTTP response code of the last fetch, 0 if none was made
     */
    public int getErrorCode() {
        return responseCode;
    }

    /**
     * @return when the content was last loaded in milliseconds, 0 if never
     */
    public long getLoadTime() {
        return loadTime;
    }
}
