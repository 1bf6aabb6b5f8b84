/*
 * Screen that lets the user pin a home-screen shortcut for either a connection request or a
 * station board request. Exactly one of the two requests is set, by one of the public
 * constructors, and connectionRequest != null decides the shortcut type everywhere. onCreateView
 * inflates the form and pre-fills the name via buildTitle. It also binds a ShortcutNameWatcher and
 * the add button. Clicking add goes through ShortcutAddListener to addShortcut(), which builds the
 * launch intent from the serialized request and the two checkbox states, and then dispatchBack().
 */
package de.talnolor.ui.screens;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.TalnolorApp;

public class ShortcutEditorFragment extends TalnolorFragment {

    private EditText nameInput;
    private ConnectionRequest connectionRequest;
    private StationBoardRequest stationRequest;
    private CheckBox currentTimeCheck;
    private CheckBox autoRequestCheck;
    /**
     * Package-visible; applyPendingStyle enables it only while the name is non-empty.
     */
    Button addButton;

    /**
     * Package-visible so ShortcutEditorCallbacks can hide the keyboard through it.
     */
    View rootView;

    public ShortcutEditorFragment(AppHost talnolorContext, TalnolorFragment baseScreen, ConnectionRequest connectionRequest) {
        this(talnolorContext, baseScreen);

        this.connectionRequest = connectionRequest;
    }

    public ShortcutEditorFragment(AppHost talnolorContext, TalnolorFragment baseScreen, StationBoardRequest stationRequest) {
        this(talnolorContext, baseScreen);

        this.stationRequest = stationRequest;
    }

    /**
     * Shared setup: the menu uses this fragment as provider and baseScreen as parent screen.
     */
    private ShortcutEditorFragment(AppHost talnolorContext, TalnolorFragment baseScreen) {
        super(talnolorContext);
        setActionListener(new ShortcutEditorCallbacks(this, talnolorContext, this, baseScreen));

        setTitle(getContext().getString(R.string.haf_shortcut_editor_screen_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        rootView = inflater.inflate(R.layout.haf_screen_shortcut_editor, container, false);
        autoRequestCheck = rootView.findViewById(R.id.check_auto_request);
        currentTimeCheck = rootView.findViewById(R.id.check_current_time);

        addButton = rootView.findViewById(R.id.btn_shortcut_add);
        nameInput = rootView.findViewById(R.id.input_shortcut_name);
        // The name starts as the generated title, so the add button can be used without typing.
        nameInput.setText(buildTitle(connectionRequest, stationRequest));

        bindNameWatcher(nameInput);
        bindAddButton(addButton);

        return rootView;
    }

    private void bindAddButton(Button addButton) {
        addButton.setOnClickListener(new ShortcutAddListener(this));
    }

    final void addShortcut() {
        // On launchers that cannot pin shortcuts, nothing is created and no message is shown.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getContext())) {
            // The id is the current time in milliseconds as a string, so shortcuts created at
            // different milliseconds get different ids.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getContext(), "" + new TalnolorDateTime().getMillis())
                    .setShortLabel(nameInput.getText().toString())
                    .setIcon(IconCompat.createWithResource(getContext(),
                            connectionRequest != null ? R.mipmap.haf_icon_connection : R.mipmap.haf_icon_station))
                    .setIntent(createShortcutIntent())
                    .build();

            // The result intent is wrapped in a broadcast PendingIntent (request code 0, no flags)
            // so the system can report a successful pin.
            Intent pinnedShortcutCallbackIntent =
                    ShortcutManagerCompat.createShortcutResultIntent(getContext(), shortcutInfo);

            PendingIntent successCallback = PendingIntent.getBroadcast(getContext(), /* request code */ 0,
                    pinnedShortcutCallbackIntent, /* flags */ 0);

            ShortcutManagerCompat.requestPinShortcut(getContext(), shortcutInfo,
                    successCallback.getIntentSender());
        }
    }

    /**
     * Precondition: if connectionRequest is null, stationRequest must be set, because it is
     * serialized unconditionally in that case.
     */
    private Intent createShortcutIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(getContext(), TalnolorApp.class);
        // NEW_TASK is required when starting from the launcher. SINGLE_TOP reuses TalnolorApp if it
        // is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle extras = new Bundle();
        // source 2: connection shortcut, 1: station shortcut
        extras.putInt("de.talnolor.android.source", connectionRequest != null ? 2 : 1);
        extras.putString("de.talnolor.android.requestdata", connectionRequest != null ?
                connectionRequest.serialize() : stationRequest.serialize());
        // Only the checkbox states are stored, so they are fixed at the moment the shortcut is
        // built.
        extras.putBoolean("de.talnolor.android.time", currentTimeCheck.isChecked());
        extras.putBoolean("de.talnolor.android.search", autoRequestCheck.isChecked());

        intent.putExtras(extras);

        return intent;
    }

    private String buildTitle(ConnectionRequest connectionRequest, StationBoardRequest stationRequest) {
        // A connection gives "Start <arrow> Target", for example "A <arrow> B" with the arrow
        // resource between spaces. A station gives "Name - " followed by the depart or arrival
        // string, chosen by stationRequest.isChecked().
        if (connectionRequest != null) {
            return connectionRequest.getStartLocation().getName() + " "
                    + getContext().getString(R.string.haf_arrow_right) + " "
                    + connectionRequest.getTarget().getName();
        } else {
            String tail = getContext().getString(stationRequest.isChecked()
                    ? R.string.haf_shortcut_editor_screen_depart : R.string.haf_shortcut_editor_screen_arrival);
            return stationRequest.getStartLocation().getName() + " - " + tail;
        }
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        // Needs onCreateView to have run, since addButton and nameInput are set there. Example: an
        // empty name gives length 0 and disables the button.
        addButton.setEnabled(nameInput.getText().length() != 0);
    }

    private void bindNameWatcher(EditText editText) {
        editText.addTextChangedListener(new ShortcutNameWatcher(this));
    }
}
