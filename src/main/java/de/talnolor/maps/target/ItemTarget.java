/*
 * Map target for one location item, placed at the item's coordinates while keeping the item itself
 * available.
 */
package de.talnolor.maps.target;

import android.support.annotation.NonNull;

import de.talnolor.data.Location2;

public class ItemTarget extends LocationTarget
{

    private Location2 item;

    public ItemTarget(@NonNull Location2 item)
    {
        super(item.toCoordinates());
        this.item = item;
    }

    public Location2 getItem()
    {
        return item;
    }

}
