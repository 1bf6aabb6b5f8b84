/*
 * Handles taps on a DialogScreen's item list. The owner's mode decides how tapped or collected
 * item values enter a child of the owner's base variables before the action chain runs. Mode 0
 * gathers every item's value, formatting times and dates and combining check items; mode 1 takes
 * only the tapped item; mode 2 either runs the chain or leaves the dialog, depending on the show
 * mode.
 */
package de.talnolor.ticketing.action.dialog;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.MenuMarker;
import de.talnolor.ticketing.action.ObjectStore;
import de.talnolor.ticketing.action.TicketDialogLoader;
import de.talnolor.ticketing.action.TicketVariables;
import de.talnolor.ticketing.action.VariableContext;
import de.talnolor.ticketing.dialog.CheckItem;
import de.talnolor.ticketing.dialog.DateItem;
import de.talnolor.ticketing.dialog.DefaultMenuItem;
import de.talnolor.ticketing.dialog.ItemProperty;
import de.talnolor.ticketing.dialog.ScreenItem;
import de.talnolor.ticketing.dialog.TimeItem;
import de.talnolor.ui.view.ItemClickCallback;

import java.util.Calendar;

class ItemClickListener implements ItemClickCallback
{
    final DialogScreen owner;
    ItemClickListener(DialogScreen self)
    {
        this.owner = self;
    }
    @Override
    public void onItemClick(final ViewGroup parent, final View view, final int position)
    {
        VariableContext vctx;

        ScreenItem item = owner.itemAdapter.getItem(position);

        // When activate returns true, the item has handled the tap itself and nothing else
        // happens.
        if (item.activate()) {
            return;
        }
        vctx = new VariableContext(owner.baseVariables);

        if (owner.mode == 0) {
            TalnolorDateTime m;

            // Mode 0 goes on only for the focus item, or for a DefaultMenuItem whose NextKey
            // equals the page key. Any other tap is ignored.
            if (owner.focusItem != null && item == owner.focusItem)  {

            } else if (! (item instanceof DefaultMenuItem && TextUtils.equals(item.getProperty(ItemProperty.NextKey), owner.pageKey))) {
                return;
            }
            int count = owner.itemAdapter.getCount();
            ScreenItem ref;
            String vkey, ckey, hfv;

            // collect the values of all items into the variable context
            for(int i=0 ; i<count; i++) {
                ref = owner.itemAdapter.getItem(i);

                vkey = ref.getProperty(ItemProperty.Variable);

                if (ref instanceof TimeItem) {

                    m = ((TimeItem)(ref)).getTime();
                    if (m != null) {
                        hfv = "";
                        int hour = m.getField(Calendar.HOUR_OF_DAY);
                        // Hour and minute are zero-padded to two digits: 7 and 5 give "07:05",
                        // while 14 and 30 give "14:30".
                        if (hour < 10) {
                            hfv += "0" + hour + ":";
                        } else {
                            hfv += hour + ":";
                        }

                        int minute = m.getField(Calendar.MINUTE);
                        if (minute < 10) {
                            hfv += "0" + minute;
                        } else {
                            hfv += minute;
                        }

                        vctx.set(vkey, hfv);
                    }
                } else if (ref instanceof CheckItem) {
                    // When getValue finds no value yet, the check item's value is stored alone;
                    // otherwise it is appended after a space, so values a then b under x give "a
                    // b". Each item also sets x.<value> to "1" when checked and "0" otherwise.
                    hfv = vctx.getValue(vkey);
                    ckey = ref.getValue();

                    if (hfv == null) {
                        vctx.set(vkey, ckey);
                    } else {
                        vctx.set(vkey, hfv + " " + ckey);
                    }

                    boolean isChecked = ((CheckItem) ref).isChecked();
                    vctx.set(vkey + "." + ckey, isChecked ? "1" : "0");
                } else if (ref.getValue() != null && (vkey != null && (
                        ! TextUtils.equals(vkey, owner.pageKey)
                        || (TextUtils.equals(vkey, owner.pageKey) && item == ref)))) {
                    vctx.set(vkey, ref.getValue());
                } else if (ref instanceof DateItem) {
                    m = ((DateItem)(ref)).getDate();
                    if (m != null) {
                        hfv = "";
                        hfv += m.getField(Calendar.YEAR) + "-";

                        // Calendar.MONTH counts from 0, so the field value 2 is written as "03".
                        // With day 5, the result ends in "-03-05".
                        int month = m.getField(Calendar.MONTH) + 1;
                        if (month < 10) {
                            hfv += "0" + month + "-";
                        } else {
                            hfv += month + "-";
                        }

                        int day = m.getField(Calendar.DAY_OF_MONTH);
                        if (day < 10) {
                            hfv += "0" + day;
                        } else {
                            hfv += day;
                        }

                        vctx.set(vkey, hfv);
                    }
                }
            }
            owner.runDialog(vctx,owner, null);
        } else if (owner.mode == 1) {
            // Mode 1 sets only the tapped item's variable, with no formatting.
            vctx.set(item.getProperty(ItemProperty.Variable), item.getValue());
            owner.runDialog(vctx,owner, null);
        } else if (owner.mode == 2) {
            // Mode 2 runs the chain only when the show mode is "show". Otherwise it clears the
            // cache and either restarts from the start screen or returns to the parent, as the
            // close menu event does.
            if (! "show".equals(owner.showMode)) {
                ObjectStore.clearCache();

                if (owner.backOption.equals("main")) {
                    new TicketVariables(owner.talnolorContext, TicketDialogLoader.START_SCREEN).createRequest((TalnolorFragment) null).open((MenuMarker) null);
                } else {
                    owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner. parentScreen, owner.parentScreen, 9);
                }
            } else {
                owner.runDialog(vctx,owner, null);
            }

        }
    }
}
