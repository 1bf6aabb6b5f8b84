/*
 * Settings tab for the live map: it inflates a layout of optional controls, fills them from
 * LiveMapSettings and wires listeners that write changes back into that same object. The check,
 * click, product and mode listeners all hold this screen and reach its package-private fields.
 * prepare supplies the filter state that onCreateView hands to the product adapter, so it is
 * expected to run first. The OK button hands control to the settings page, and the train position
 * button opens a chooser whose pick returns to liveMapConfig.
 */
package de.talnolor.maps.screen;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.FloatHolder;
import de.talnolor.maps.hint.LineNumberMode;
import de.talnolor.maps.hint.LiveMapSettings;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.TrainsWithoutRtMode;
import de.talnolor.ui.adapter.ProductFilterAdapter;
import de.talnolor.ui.text.DialogFactory;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ContextUtils;

public class LiveMapSettingsScreen extends MapSettingsTab {

    ProductFilterAdapter productAdapter;

    ComplexButton trainPosModeButton;

    LiveMapSettingsPage settingsPage;

    LiveMapSettings liveMapConfig;

    private FloatHolder filterState;

    private MapConfig liveMapData;

    public LiveMapSettingsScreen(TalnolorFragment parent, MapConfig liveMapData,
                                 LiveMapSettings liveMapConfig, AppHost context) {
        super(context);
        // The page gets this tab as its displayer and, through confirm, as the fragment to return
        // to; parent is the screen behind it.
        settingsPage = new LiveMapSettingsPage(this, talnolorContext, this, parent);
        setActionListener(settingsPage);
        this.liveMapData = liveMapData;
        this.liveMapConfig = liveMapConfig;
    }

    @Override
    public void prepare(FloatHolder items) {
        super.prepare(items);
        // Kept for onCreateView; until this runs the field is null and the product adapter would
        // be built with null.
        filterState = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        SettingsCheckListener checkListener = new SettingsCheckListener(this);
        SettingsClickListener clickListener = new SettingsClickListener(this);

        View result = inflater.inflate(R.layout.haf_screen_livemap_settings, container, false);

        // Each control is looked up and null-checked, so a layout may leave any of them out and
        // that part of the setup is skipped.
        CustomListView filterList = result.findViewById(R.id.list_livemap_products);
        if (filterList != null) {
            productAdapter = new ProductFilterAdapter(
                    getContext(), filterState, liveMapConfig.getProducts());
            filterList.setAdapter(productAdapter);

            filterList.setOnItemClickListener(new ProductItemClickListener(this));
        }

        Button okBtn = result.findViewById(R.id.button_livemap_ok);
        if (okBtn != null) {
            okBtn.setOnClickListener(clickListener);
        }

        CheckBox networkCheck = result.findViewById(R.id.check_livemap_network);
        if (networkCheck != null) {
            // Without a network layer in the map data the box is hidden and gets no listener, so
            // the network setting cannot be changed from here.
            if (liveMapData == null || liveMapData.getNetworkLayer() == null) {
                networkCheck.setVisibility(View.GONE);
            } else {
                networkCheck.setChecked(liveMapConfig.isNetworkLayer());
                networkCheck.setOnCheckedChangeListener(checkListener);
            }
        }

        CheckBox trainnumberCheck = result.findViewById(R.id.check_livemap_trainnumbers);
        if (trainnumberCheck != null) {
            // The checked state is set before the listener is attached, so filling in the saved
            // value does not run it back through SettingsCheckListener.
            trainnumberCheck.setChecked(
                    liveMapConfig.getLineNumberMode() == LineNumberMode.Activated);
            // NotAvailable hides the box; Activated checks it, and any other mode leaves it
            // unchecked.
            if (liveMapConfig.getLineNumberMode() == LineNumberMode.NotAvailable) {
                trainnumberCheck.setVisibility(View.GONE);
            } else {
                trainnumberCheck.setOnCheckedChangeListener(checkListener);
            }
        }

        CheckBox trainsNoRtCheck = result.findViewById(R.id.check_livemap_trains_without_rt);
        if (trainsNoRtCheck != null) {
            // Same pattern as the line number box, driven by TrainsWithoutRtMode.
            trainsNoRtCheck.setChecked(
                    liveMapConfig.getTrainsWithoutRt() == TrainsWithoutRtMode.Activated);
            if (liveMapConfig.getTrainsWithoutRt() == TrainsWithoutRtMode.NotAvailable) {
                trainsNoRtCheck.setVisibility(View.GONE);
            } else {
                trainsNoRtCheck.setOnCheckedChangeListener(checkListener);
            }
        }

        trainPosModeButton = result.findViewById(R.id.button_livemap_trainposmode);
        if (trainPosModeButton != null) {
            // With fewer than two modes there is nothing to choose, so the button is hidden;
            // otherwise its summary shows the current mode's label.
            if (liveMapConfig.parseZugPosModes().length < 2) {
                trainPosModeButton.setVisibility(View.GONE);
            } else {
                trainPosModeButton.setSummaryText(
                        getTrainPosModeText(liveMapConfig.getZugPosMode()));
                trainPosModeButton.setOnClickListener(clickListener);
            }
        }

        TextView zoomNearerText = result.findViewById(R.id.text_livemap_prod_zoom_nearer);
        // The zoom-in hint stays visible unless the adapter exists and reports every product
        // visible.
        if (zoomNearerText != null && productAdapter != null && productAdapter.isAllVisible()) {
            zoomNearerText.setVisibility(View.GONE);
        }

        return result;
    }

    /**
     * Opens the train position mode chooser. Labels follow the order of parseZugPosModes, and
     * TrainPosModeClickListener maps the chosen index back through a fresh call to the same
     * method, so both rely on it returning the same order.
     */
    final void getDate() {
        TalnolorDataTypes.ZugPosMode[] modes = liveMapConfig.parseZugPosModes();
        String[] modeStrings = new String[modes.length];
        for (int i = 0; i < modeStrings.length; i++) {
            modeStrings[i] = getTrainPosModeText(modes[i]);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.haf_livemap_trainposmode_title).setItems(modeStrings,
                new TrainPosModeClickListener(this));

        Dialog d;
        // Only the way the dialog is built depends on the flag; both show the same title and
        // items.
        if (ContextUtils.trackingFlag) {
            d = DialogFactory.createDialog(builder, R.string.haf_livemap_trainposmode_title);
        } else {
            d = builder.create();
        }
        d.show();
    }

    /**
     * Modes other than the three handled, and null, give an empty string.
     */
    String getTrainPosModeText(TalnolorDataTypes.ZugPosMode mode) {
        String trainPosModeText = "";
        if (mode == TalnolorDataTypes.ZugPosMode.REPORT_ONLY) {
            trainPosModeText = getContext().getResources().getString(
                    R.string.haf_livemap_trainposmode_report_only);
        } else if (mode == TalnolorDataTypes.ZugPosMode.CALC) {
            trainPosModeText = getContext().getResources().getString(
                    R.string.haf_livemap_trainposmode_calc);
        } else if (mode == TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT_START) {
            trainPosModeText = getContext().getResources().getString(
                    R.string.haf_livemap_trainposmode_calc_for_report_start);
        }
        return trainPosModeText;
    }

    @Override
    public int finish() {
        // The returned value is the product tab's string resource id.
        return R.string.haf_map_filter_tab_product;
    }

}
