/*
 * Displays one station board row of grouped departures or arrivals, driven by a StationBoardInfo
 * presenter. Constructors inflate the layout and look up the child views. setEntries loads data
 * into the presenter and setViewModel replaces the presenter; both then call updateViews, which
 * copies presenter values into each view that exists. The time text is set in full and then
 * shortened by EntryTextEllipsizer, which reads the package-private presenter and timeView.
 * Subclasses choose the presenter and the message adapters through the protected factory methods.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.journeyinfo.StationBoardInfo;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class StationTableEntryGroupedView extends LinearLayout {

    /**
     * Package-private so EntryTextEllipsizer can read them; setViewModel can replace presenter,
     * and a null presenter makes updateViews do nothing.
     */
    StationBoardInfo presenter;
    TextView timeView;

    private ProductSignetView productSignet;
    private TextView arrowView;
    private TextView directionView;
    private TextView anabStationView;
    private TextView canceledView;
    private TextView himView;
    private TextView platformView;
    private ImageView productIcon;
    private CustomListView upperMessageList;
    private BaseDataAdapter messageAdapter;

    public StationTableEntryGroupedView(Context context) {
        super(context);
        init();
    }

    public StationTableEntryGroupedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StationTableEntryGroupedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs during construction, so an overriding createViewModel cannot rely on subclass
        // fields being set.
        presenter = createViewModel();
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true);
        findViews();
    }

    private void findViews() {
        productSignet = findViewById(R.id.text_line_name);
        arrowView = findViewById(R.id.text_arrow);
        directionView = findViewById(R.id.text_direction);
        anabStationView = findViewById(R.id.text_anabstation);
        canceledView = findViewById(R.id.text_canceled);
        himView = findViewById(R.id.text_him);
        platformView = findViewById(R.id.text_platform);
        productIcon = findViewById(R.id.image_product_icon);
        timeView = findViewById(R.id.text_time);
        upperMessageList = findViewById(R.id.rt_connection_upper_message_list);
    }

    private void updateViews() {
        if (this.presenter == null) {
            return;
        }
        // Each child view is null-checked because the inflated layout may omit it.
        if (platformView != null) {
            ViewUtils.setVisibleOrGone(platformView, presenter.hasPlatform());
            platformView.setText(presenter.getPlatformText());
            platformView.setTextColor(presenter.getTextColor());
        }
        if (directionView != null) {
            directionView.setMaxLines(presenter.getMaxCount());
            directionView.setEllipsize(presenter.getEllipsize());
            directionView.setText(presenter.getTimeText());
            // Gravity is only forced to the right in RTL layouts; it is never reset afterwards.
            if (ContextUtils.isRtlLayout(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }
        if (arrowView != null) {
            arrowView.setText(presenter.getArrowText());
        }
        if (anabStationView != null) {
            ViewUtils.setVisibleOrGone(anabStationView, presenter.isFlagged());
            anabStationView.setText(presenter.getStationDescription());
        }
        if (productIcon != null) {
            productIcon.setImageBitmap(presenter.getProductBitmap());
        }
        ViewUtils.setVisibleOrGone(productIcon, presenter.hasIcons());
        if (productSignet != null) {
            productSignet.setProduct(presenter.getSelectedJourney());
        }
        if (timeView != null) {
            // Setting the same layout params again makes the view request a new layout.
            timeView.setLayoutParams(timeView.getLayoutParams());
            // The times of all entries; the ellipsizer shortens them once the view has a width.
            timeView.setText(presenter.buildText());
            if (timeView != null) {
                // Posted so the ellipsizer runs after the pending layout pass, when the width is
                // known.
                timeView.post(new EntryTextEllipsizer(this));
            }
        }

        if (upperMessageList != null && presenter.getSelectedJourney() != null) {
            ConnectionListEntry selectedJourney = presenter.getSelectedJourney();
            // The adapter is rebuilt only when none exists or the journey's section is not the
            // same object as the adapter's data; otherwise the list is left as it was.
            if (messageAdapter == null || messageAdapter.getData() != presenter.getSelectedJourney().getSection()) {
                // With tags on messages the detail adapter is used, else the realtime message
                // adapter; subclasses may return null from either.
                if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
                    messageAdapter = createJourneyAdapter(selectedJourney);
                } else {
                    messageAdapter = createMessageAdapter(selectedJourney);
                }
                // The list and its divider are shown only for a non-empty adapter, whose subtitle
                // then becomes the presenter's extra text; otherwise both are hidden and the extra
                // text is cleared.
                if (messageAdapter != null && messageAdapter.getCount() > 0) {
                    upperMessageList.setAdapter(messageAdapter);
                    upperMessageList.setVisibility(View.VISIBLE);
                    ViewUtils.setVisibleOrGone(findViewById(R.id.rt_upper_message_list_divider), true);
                    presenter.setExtraText(messageAdapter.getSubtitle());
                } else {
                    upperMessageList.setVisibility(View.GONE);
                    ViewUtils.setVisibleOrGone(findViewById(R.id.rt_upper_message_list_divider), false);
                    presenter.setExtraText(null);
                }
            }
        }
        setContentDescription(presenter.getAccessibilityText());
    }

    @Nullable
    protected DetailListAdapter createJourneyAdapter(ConnectionListEntry connection) {
        MessageMapping messageMapping = MessageMapping.getInstance(getContext());
        return new DetailListAdapter<>(getContext(), messageMapping.getContainer("StationBoardJourney"), connection.getSection(), false);
    }

    @Nullable
    protected RealtimeMessageAdapter<Leg> createMessageAdapter(ConnectionListEntry connection) {
        return new RealtimeMessageAdapter(getContext(), connection.getSection());
    }

    /**
     * All presenter fields are set first so that the single updateViews call sees a complete
     * state.
     */
    public final void setEntries(List<ConnectionListEntry> items, boolean isDeparture, boolean isRealTime, int index, TalnolorDateTime selectedTime, boolean isFlagged) {
        presenter.setItems(items);
        presenter.setDeparture(isDeparture);
        presenter.setRealTime(isRealTime);
        presenter.setSelectedIndex(index);
        presenter.setReferenceTime(selectedTime);
        presenter.setFlagged(isFlagged);
        updateViews();
    }

    public void setViewModel(StationBoardInfo viewModel) {
        this.presenter = viewModel;
        updateViews();
    }

    /**
     * Default presenter; subclasses override this to supply another StationBoardInfo.
     */
    protected StationBoardInfo createViewModel() {
        return new StationBoardInfo(getContext());
    }
}
