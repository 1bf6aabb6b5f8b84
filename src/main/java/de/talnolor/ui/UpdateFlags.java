/*
 * Parses a PaddingMarginUpdater tag such as "P|top|bottom" into an UpdateType and four side flags.
 * The type comes from the text before the first pipe, through UpdateType.fromCode, which throws
 * for unknown codes. Each side is found by a substring test on the whole tag, so order and
 * duplicates do not matter. Example: "T|left|top" gives Translation with left and top true.
 */
package de.talnolor.ui;

import android.support.annotation.NonNull;

/**
 * Class to store info about type description of a specific child view.
 *
 * @see PaddingMarginUpdater
 */
class UpdateFlags {
    private UpdateType type;

    private boolean updateLeft;
    private boolean updateTop;
    private boolean updateRight;
    private boolean updateBottom;

    public UpdateFlags(@NonNull String tag) {
        // split takes a regex, so the pipe is escaped; "P|left" splits into "P" and "left".
        String[] typePositions = tag.split("\\|");
        this.type = UpdateType.fromCode(typePositions[0]);
        // Matches anywhere in the tag, which includes the type letter, so "left|left" counts the
        // same as "left".
        this.updateLeft = tag.contains("left");
        this.updateTop = tag.contains("top");
        this.updateRight = tag.contains("right");
        this.updateBottom = tag.contains("bottom");
    }

    /**
     * Never null, because fromCode throws instead of returning null.
     */
    @NonNull
    public UpdateType getType() {
        return type;
    }

    public boolean isUpdateLeft() {
        return updateLeft;
    }

    public boolean isUpdateTop() {
        return updateTop;
    }

    public boolean isUpdateRight() {
        return updateRight;
    }

    public boolean isUpdateBottom() {
        return updateBottom;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                ": updateType " + type + "; " +
                "updateLeft " + updateLeft + "; " +
                "updateTop " + updateTop + "; " +
                "updateRight " + updateRight + "; " +
                "updateBottom " + updateBottom + "; ";
    }
}
