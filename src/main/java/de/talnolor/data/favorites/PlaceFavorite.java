package de.talnolor.data.favorites;

import de.talnolor.data.Location2;

/**
 * Favorite wrapping a Location2. Its key is the place's name, so renaming the place changes the
 * key.
 */
public class PlaceFavorite extends HistoryEntry {

    private Location2 place;

    public PlaceFavorite(Location2 place) {
        this.place = place;
    }

    /**
     * Synchronize the display name back to the name.
     */
    void syncWithPlace() {
        if (!isDeletable() && place.getDisplayName() != null) {
            place.setName(place.getDisplayName());
        }
    }

    @Override
    public String getKey() {
        // the internal name of the place is used as key
        return place.getName();
    }

    public Location2 getPlace() {
        return place;
    }

    @Override
    public String getDetail() {
        return place.getOriginalName();
    }

    @Override
    public void setLabel(String newKey) {

        if (!isDeletable()) {
            return;
        }

        // The same name means no rename and no itemRenamed event.
        if (place.getName().equals(newKey)) {
            // do not allow updating the name with the same value
            return;
        }

        String oldKey = getKey();
        place.setNameWithAlias(newKey);
        // Keys are compared after the call, so itemRenamed fires only when the key actually
        // changed.
        if (listener != null && !oldKey.equals(getKey())) {
            listener.itemRenamed(this, oldKey, getKey());
        }
    }

    @Override
    String getSortKey() {
        return "";
    }

    @Override
    public boolean isDeletable() {
        return true;
    }
}
