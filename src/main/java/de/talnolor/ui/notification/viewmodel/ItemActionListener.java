/*
 * Receives per-item gestures: click, long click, delete, edit and share.
 */
package de.talnolor.ui.notification.viewmodel;

public interface ItemActionListener<T>
{
   void onClick(T item);
   
   void onLongClick(T item);
   
   void onDelete(T item);
   
   void onEdit(T item);
   
   void onShare(T item);
}
