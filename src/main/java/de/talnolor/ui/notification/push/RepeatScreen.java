/*
 * Shows one check box per weekday for a connection-options object and writes the selection back as
 * its product flags when accepted. The constructor stores parent and options and sets title and
 * action menu; onCreateView fills the shared checkbox layout through PushSubscribeViews, which
 * records the boxes in checkBoxes. RepeatAcceptClickListener later reads that vector, so the boxes
 * must exist before accept is pressed.
 */
package de.talnolor.ui.notification.push;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.Vector;

/**
 * Screen with CheckBoxes for the weekdays, for repeating the push-notification on certain days-of-week
 */
public class RepeatScreen extends TalnolorFragment {

    private Button acceptButton;
    /**
     * Edited in place; the same options object the opening screen passed in.
     */
    ConnectionOptions connection;
    private ViewGroup container;
    /**
     * Filled in onCreateView and read by RepeatAcceptClickListener; created once per screen
     * object.
     */
    Vector<CheckBox> checkBoxes;
    /**
     * Screen shown again after accepting.
     */
    TalnolorFragment parent;

    /**
     * @param talnolorContext The Context of the Application for accessing `FragmentStackManager`
     * @param parentScreen    The previous Screen {@see TalnolorFragment} that called this Screen
     * @param options      The connection options whose repetition is edited
     */
    public RepeatScreen(AppHost talnolorContext, TalnolorFragment parentScreen, ConnectionOptions options) {
        super(talnolorContext);
        parent = parentScreen;
        connection = options;
        checkBoxes = new Vector<>();

        Context context = talnolorContext.getContext();
        setTitle(context.getResources().getString(R.string.haf_push_repeat));
        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (ViewGroup) inflater.inflate(R.layout.haf_screen_checkboxes, container,
                false);
        // acceptButton is found before setAcceptListener() runs, because setAcceptListener attaches the accept listener
        // to it.
        acceptButton = this.container.findViewById(R.id.accept_button);
        acceptButton.setVisibility(View.VISIBLE);
        acceptButton.setText(R.string.haf_accept);
        TextView headerText = this.container.findViewById(R.id.checkboxes_header_text);
        // When getMinChangeMinutes returns 3 the header is the generic repeat description;
        // otherwise it is the info text filled with the options' locale value and their departure
        // formatted by formatDateStyled.
        headerText.setText(connection.getMinChangeMinutes() == 3 ?
                getContext().getString(R.string.haf_push_repeat_description) :
                getContext().getString(
                        R.string.haf_push_repeat_info,
                        connection.getLocale(),
                        TextFormatter.formatDateStyled(
                                getContext(),
                                connection.getDeparture(),
                                true,
                                TimeFormatStyle.NORMAL
                        )
                )
        );
        LinearLayout checkboxesContainer = this.container.findViewById(R.id.checkboxes_container);
        // Creates the weekday boxes from the current options and records them in checkBoxes.
        PushSubscribeViews.addWeekdayCheckboxes(getContext(), checkboxesContainer, connection, checkBoxes);
        // The accept listener is attached last, after the boxes it will read are in place.
        setAcceptListener();
        return this.container;
    }

    private void setAcceptListener() {
        acceptButton.setOnClickListener(new RepeatAcceptClickListener(this));
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
