/*
 * Adapts external content from an HCI response into journey details: the main content and each
 * alternative become ResultContent, and the text serves as the title. With null input every field
 * stays unset.
 */
package de.talnolor.data.hci;

import de.talnolor.data.JourneyDetails;
import de.talnolor.data.RouteSource;
import de.talnolor.hci.model.HCIContent;
import de.talnolor.hci.model.HCIExternalContent;

import java.util.ArrayList;
import java.util.List;

public class ExternalContent implements JourneyDetails {

    private RouteSource content;

    private String text;

    private String textShort;

    private int icon;

    private List<RouteSource> alternatives;

    public ExternalContent(HCIExternalContent content) {
        if (content != null) {
            if (content.getContent() != null) {
                this.content = new ResultContent(content.getContent().getType(), content.getContent().getContent());
            }
            this.text = content.getText();
            this.textShort = content.getTextS();

            // The icon index is boxed and may be null; it is only unboxed when present, otherwise
            // icon stays 0.
            if (content.getIconX() != null)
                this.icon = content.getIconX();

            List<RouteSource> alternatives = new ArrayList<>();
            // Alternatives keep their response order.
            for (HCIContent alt : content.getContentAlt()) {
                alternatives.add(new ResultContent(alt.getType(), alt.getContent()));
            }
            this.alternatives = alternatives;
        }
    }

    @Override
    public RouteSource getSection() {
        return content;
    }

    @Override
    public List<RouteSource> getSections() {
        return alternatives;
    }

    @Override
    public String getTitle() {
        return this.text;
    }
}
