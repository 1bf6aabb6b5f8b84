package de.talnolor.ticketing.action;

/**
 * Has no members and no behaviour.
 */
class FavoritesPlaceholder {
}// end FavoritesPlaceholder
