/*
 * Receives tag events from XmlStreamParser while an RSS feed is parsed and writes them into an
 * RssChannel. mainURL carries the tag name, with a leading slash for closing tags, as the
 * comparisons show; fields holds the attributes and content the text. currentTag records whether
 * parsing is at top level, inside an item or inside the image block, and so decides where a value
 * goes. An opening item tag creates an item, and later tags fill the last item in the vector.
 */
package de.talnolor.data.rss;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;

import java.util.Hashtable;

class RssFeedHandler implements MainHost {
    final RssChannel channel;
    /**
     * Milliseconds of the reference instant, or -1 when none was given, which turns validity
     * filtering off.
     */
    private final long referenceDate;
    private String currentTag;
    /**
     * Set by a validity tag that excludes the reference instant; the item is removed at its
     * closing tag, and the flag is then reset.
     */
    private boolean skipItem;

    RssFeedHandler(RssChannel channel, TalnolorDateTime referenceDate) {
        this.channel = channel;
        currentTag = "";
        this.referenceDate = referenceDate != null ? referenceDate.getMillis() : -1;
    }

    @Override
    public void finish() {}

    @Override
    public void refreshView() {
        channel.items.removeAllElements();
        currentTag = "";

        channel.setCopyright("");

    }

    @Override
    public boolean handleLink(String mainURL, Hashtable<String, String> fields,
                              boolean multiplePart, String content) {
        // Null content is treated as empty text.
        if (content == null) {
            content = "";
        }

        String startTime;
        String endTime;
        String tempTag;

        // Get last item
        RssItem item = channel.items.size() > 0 ? channel.items.lastElement() : null;

        // Feed data
        if (mainURL.equals("description") && currentTag.length() == 0) {
            channel.setCopyright(content);
        } else if (mainURL.equals("title") && currentTag.length() == 0) {
            channel.setTitle(content);
        } else if (mainURL.equals("link") && currentTag.length() == 0) {
            channel.setSubtitle(content);
        } else if (mainURL.equals("pubDate") && currentTag.length() == 0) {
            channel.parsePubDate(content);
        }

        // item was read before this branch appends, so at a closing item tag it is the item that
        // tag closes.
        if (mainURL.equals("item")) {
            currentTag = "item";
            channel.items.addElement(new RssItem(channel));
        } else if (mainURL.equals("/item")) {
            currentTag = "";
            if (skipItem) {
                channel.items.remove(item);
            }
            skipItem = false;
        } else if (currentTag.equals("item") && item != null) {
            switch (mainURL) {
                case "link":
                    item.setLink(XmlStreamParser.unescapeEntities(content));
                    break;
                case "title":
                    item.setTitle(XmlStreamParser.unescapeEntities(content));
                    break;
                case "description":
                    item.setDescription(XmlStreamParser.unescapeEntities(content));
                    break;
                // content:encoded also writes the description, so whichever of the two tags comes
                // later wins.
                case "content:encoded":
                    item.setDescription(XmlStreamParser.unescapeEntities(content));
                    break;
                case "guid":
                    item.setID(content);
                    break;
                case "pubDate":
                    item.setPubDate(content);
                    break;
                case "category":
                    item.setCategory(content);
                    break;
                case "validity":
                    startTime = fields.get("start");
                    // A missing start counts as 0 and a missing end as Long.MAX_VALUE, so an
                    // absent bound never excludes. Example: a reference of 1000 with a start of
                    // 2000 sets skipItem, while an item without attributes stays.
                    long start = startTime != null ? TalnolorDateTime.parseIso(startTime).getMillis() : 0;

                    endTime = fields.get("end");
                    long end = endTime != null ? TalnolorDateTime.parseIso(endTime).getMillis() : Long.MAX_VALUE;

                    if (referenceDate > 0 && (referenceDate > end || referenceDate < start)) {
                        skipItem = true;
                    }
                    break;
                case "enclosure":
                    tempTag = fields.get("type");
                    // Only the first image enclosure of an item is kept. Its url attribute wins
                    // over link when both are present.
                    if (tempTag != null && tempTag.startsWith("image/")) {
                        if (item.getImage().getLink() == null) {
                            String image = null;

                            tempTag = fields.get("link");
                            if (tempTag != null) {
                                image = tempTag;
                            }
                            tempTag = fields.get("url");
                            if (tempTag != null) {
                                image = tempTag;
                            }

                            if (image != null) {
                                item.getImage().setLink(image);
                            }
                        }
                    }
                    break;
                case "name":
                    item.setLineName(content);
                    break;
                case "color":
                    item.setLineColor(content);
                    break;
            }

        } else if (mainURL.equals("image")) {
            currentTag = "image";
        } else if (mainURL.equals("/image")) {
            currentTag = "";
        } else if (mainURL.equals("url") && currentTag.equals("image")) {
            // Inside the image block only url is used, and it is stored as the channel image's
            // link.
            channel.getImage().setLink(content);
        }
        return false;
    }

}
