/*
 * Single-method command run when a list entry is activated.
 */
package de.talnolor.ui.notification.viewmodel;

public interface ItemAction
{
   void execute();
}
