package de.talnolor.ui.planner.options;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.ComplexButton;

import java.util.ArrayList;
import java.util.List;

public class MultimodalOptions extends ConnectionOptions {

    public MultimodalOptions(AppHost xui, TalnolorFragment ui, ConnectionRequest rq) {
        super(xui, ui, rq);
    }

    /**
     * Reacts to changed inputs, ie: updates summary for each option. Calls <code>super.refreshSummaries()</code> to do
     * so.
     */
    @Override
    public void refreshSummaries() {
        super.refreshSummaries();
        //refresh if entries changed
        for (int i = 0; i < viaButtons.size(); i++) {
            viaButtons.get(i).updateSummary();
        }
    }


    /**
     * Starts empty so refreshing before createView updates no buttons.
     */
    List<OptionsButton> viaButtons = new ArrayList<>();

    /**
     * Inflates view showing certain options in a table layout, define which options are shown here
     *
     * @param container Fragment top view
     */
    @Override
    public ViewGroup createView(ViewGroup container) {
        // The list is rebuilt on each call so repeated view creation does not duplicate buttons.
        ViewGroup contentView = super.createView(container);
        viaButtons = new ArrayList<>();
        // The via button needs a max via count above zero; otherwise it is hidden if the
        // layout has it.
        if (AppConfig2.getInstance3().getMaxVias() > 0) {
            viaButtons.add(new OptionsButton(this, contentView, R.id.button_via_options, ConnectionOptionType.VIA));
        } else {
            ComplexButton b = contentView.findViewById(R.id.button_via_options);
            if (b != null) {
                b.setVisibility(View.GONE);
            }
        }
        // The anti-via button depends on the max anti-vias setting; the findViewById result is
        // checked because the layout may lack the button.
        if (AppConfig2.getInstance3().getMaxAntiVias() > 0) {
            viaButtons.add(new OptionsButton(this, contentView, R.id.button_antivia_options, ConnectionOptionType.ANTI_VIA));
        } else {
            ComplexButton b = contentView.findViewById(R.id.button_antivia_options);
            if (b != null) {
                b.setVisibility(View.GONE);
            }
        }
        // These four mode buttons are always added, without any config check.
        viaButtons.add(new OptionsButton(this, contentView, R.id.button_public_transport_options, ConnectionOptionType.PUBLIC_TRANSPORT));
        viaButtons.add(new OptionsButton(this, contentView, R.id.button_walk_options, ConnectionOptionType.WALK));
        viaButtons.add(new OptionsButton(this, contentView, R.id.button_bike_options, ConnectionOptionType.BIKE));
        viaButtons.add(new OptionsButton(this, contentView, R.id.button_car_options, ConnectionOptionType.CAR));

        return contentView;
    }

    /**
     * Only calls resetRequest; the mode screens opened from the buttons hold the actual settings.
     */
    @Override
    public void applyOptions() {
        resetRequest();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.haf_options_connection_multimodal;
    }

    @Override
    protected boolean isBasicMode() {
        return true;
    }
}
