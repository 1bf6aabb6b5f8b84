package de.talnolor.data.favorites.viewmodel;

import de.talnolor.data.history.viewmodel.HistoryViewModel;

/**
 * List row for the take-me-there bar at the top of the history list. There is only one such row,
 * so its id is fixed.
 */
public class TakeMeThereItem extends HistoryViewModel {

    /** View type 6, between the history request types (0 to 5) and title/header (7, 8). */
    public static final int TYPE_TAKEMETHERE = 6;

    public TakeMeThereItem() {
        super(TYPE_TAKEMETHERE);
    }

    @Override
    public long getId() {
        return TYPE_TAKEMETHERE;
    }
}
