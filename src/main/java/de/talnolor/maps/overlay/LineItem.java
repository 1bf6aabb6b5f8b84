package de.talnolor.maps.overlay;

/**
 * A route line on the map whose look can be changed after it was added.
 */
public interface LineItem extends Overlay {

    boolean isHighlighted();

    void setHighlighted(boolean enabled);

    void setOutlineWidth(float width);

    void setClickable(boolean clickable);

    void setLineWidth(float width);

    void setOpacity(float opacity);

    void setListener(LineStyle listener);
}
