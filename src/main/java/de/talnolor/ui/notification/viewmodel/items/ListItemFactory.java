/*
 * Abstract hook that wraps a data object of type T in its ListItem.
 */
package de.talnolor.ui.notification.viewmodel.items;

import de.talnolor.ui.notification.viewmodel.ListItem;

public abstract class ListItemFactory<T>
{ 
   public abstract ListItem<T> createItem(T item);
}
