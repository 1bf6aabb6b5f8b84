/*
 * Edits the line filter of a connection request. A radio group chooses whether the listed lines
 * are included or excluded, and a text field holds the lines as comma-separated text. The radio
 * listener writes the mode to the request at once. The lines are written only by applyFilter,
 * which the OK entry calls, and which markPaused also calls when options update immediately.
 * applyFilter then passes the request to the request provider.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.RequestProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.TextUtils2;

public class LineFilterScreen<T extends ConnectionRequest> extends TalnolorFragment {
    T connection;
    private RequestProvider<T> filterRequest;
    EditText lineFilterInput;
    /**
     * The screen the OK entry returns to.
     */
    TalnolorFragment parentScreen;

    public LineFilterScreen(AppHost appHost,
                            TalnolorFragment parentScreen,
                            T connection,
                            RequestProvider<T> requestProvider) {
        super(appHost);
        this.parentScreen = parentScreen;
        this.connection = connection;
        filterRequest = requestProvider;
        setTitle(getContext().getString(R.string.haf_option_line_filter));
        setActionListener(new LineFilterOkListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.haf_screen_option_line_filter, container, false);

        // radio group and check state

        RadioGroup group = (RadioGroup) root.findViewById(R.id.group_line_filter);
        // The initial check is made before the listener is attached, so showing the stored state
        // does not write back to the request.
        group.check(connection.isJourneyFilterLinesInclude() ? R.id.line_filter_include : R.id.line_filter_exclude);
        group.setOnCheckedChangeListener(new LineFilterRadioListener(this));

        // input

        lineFilterInput = (EditText) root.findViewById(R.id.input_line_filter);

        if (connection.getJourneyFilterLines() != null) {
            // With no stored lines, the field keeps its layout default.
            lineFilterInput.setText(TextUtils2.join(connection.getJourneyFilterLines(), ","));
        }

        // clear button

        ImageButton clearButton = (ImageButton) root.findViewById(R.id.button_reset_line_filter);

        // The clear button is optional in the layout.
        if (clearButton != null) {
            clearButton.setOnClickListener(new ClearLineFilterListener(this));
        }

        return root;
    }

    @Override
    public void markPaused() {
        super.markPaused();

        if (AppConfig.getInstance().isOptionsUpdateImmediately()) {
            applyFilter();
        }
    }

    final void applyFilter() {
        // An empty field clears the filter by storing null, not an empty array.
        if (lineFilterInput.getText() != null
                && lineFilterInput.getText().length() > 0) {
            this.connection.setJourneyFilterLines(TextUtils2.splitAny(lineFilterInput.getText().toString(),
                    ","));
        } else {
            this.connection.setJourneyFilterLines((String[]) null);
        }

        // The request is handed on even when the filter has not changed.
        filterRequest.setRequestParams(connection);
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
