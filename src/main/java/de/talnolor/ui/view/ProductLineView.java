/*
 * A list row that shows one section of a connection: product icon and title or line signet,
 * direction, transfer time, message and attribute lists, altitude figures, feedback controls, a
 * walk preview map and a bike height profile. setSection stores the host, section and connection,
 * attaches message adapters and sorts the section's attributes into three lists, then calls
 * updateContent to fill the widgets from that state. setExpanded switches which parts are visible
 * without rerunning updateContent, and both end by rebuilding the accessibility description from
 * what is visible. The preview map is loaded by a background thread and is marked pending in
 * previewPending when the row is detached or hidden, then restarted on attach or when visible
 * again. Widgets are looked up once and null-checked, so a layout may leave any of them out.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.Journey2;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.planner.details.BikeHeightProfileViewModel;
import de.talnolor.ui.adapter.AttributeAdapter;
import de.talnolor.ui.adapter.AttributeListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.IconizedAttributeAdapter;
import de.talnolor.ui.adapter.RealtimeMessageAdapter;
import de.talnolor.ui.feedback.FeedbackButtonView;
import de.talnolor.ui.feedback.FeedbackResultView;
import de.talnolor.ui.text.ProductTitleFormatter;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.AttributeHelper;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Expansion state lives in the package-visible field expanded, which setExpanded writes and
 * isExpanded reads.
 */
public class ProductLineView extends ExpandableView {

    private PerlView lineView;
    private ImageView productIcon;

    private TextView productName;
    private ProductSignetView lineNameSignet;

    private TextView direction;
    private TextView productInfos;
    private ImageButton rightCommandButton;
    private CustomListView upperMessageList;
    private CustomListView lowerMessageList;
    private CustomListView productAttributeList;
    private CustomListView iconizedAttributeList;
    private CustomListView highPrioAttributeList;
    private CustomListView iconizedMessageList;
    private CustomListView trainInfoList;
    private TextView transferProductName;
    private TextView productCycle;
    private TextView positiveAltitude;
    private TextView negativeAltitude;
    private TextView maximumAltitude;
    private TextView minimumAltitude;
    private View travelInfoLayout;
    private FeedbackButtonView feedbackButton;
    private FeedbackResultView feedbackResult;

    /**
     * Set only when message tags are enabled: the closed adapter feeds upperMessageList, the
     * opened one lowerMessageList and the info one iconizedMessageList, and
     * buildContentDescription reads their subtitles.
     */
    private DetailListAdapter<JourneySection> closedJourneyAdapter;
    private DetailListAdapter<JourneySection> journeyInfoAdapter;
    private DetailListAdapter<JourneySection> openedJourneyAdapter;
    private BikeHeightProfileViewModel bikeHeightProfileViewModel;

    private ImageView transferIcon;
    boolean expanded = false;
    AppHost appContext;
    JourneySection section;
    private boolean showBottomDivider = false;
    /**
     * Filled by updateAttributeLists; after it runs the three lists share no entries, with every
     * attribute of the section in exactly one of them.
     */
    private List<TypedValue2<Labeled>> importantAttributes = new ArrayList<>();
    private List<TypedValue2<Labeled>> highPriorityAttributes = new ArrayList<>();
    private List<TypedValue2<Labeled>> otherAttributes = new ArrayList<>();

    /**
     * Drives the rt_bad_element notice, which is shown only when message tags are disabled.
     */
    private boolean badElement = false;
    private Connection2 journey;
    /**
     * Position of section within journey; the transfer block reads the legs at sectionIndex − 1
     * and sectionIndex + 1.
     */
    private int sectionIndex;
    private Context context;

    private View walkPreviewMap;
    /**
     * The map view's layout id is replaced by this generated id in findViews, and
     * canShowPreviewMap looks the map up by it.
     */
    int walkPreviewMapId;
    BasicMapScreen previewMapScreen;
    AbstractMapLayer previewMapHelper;
    /**
     * True when a preview was showing as the row was detached or hidden; compareAndSet on attach
     * or show clears it, so one pending state yields one restart.
     */
    AtomicBoolean previewPending = new AtomicBoolean(false);
    View.OnClickListener previewMapClickListener;
    String previewMapContentDescription;
    private boolean attached;

    public ProductLineView(Context context) {
        this(context, null);
    }

    public ProductLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProductLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation must come before findViews, and a clickable background is added only when the
     * layout or style gave none, so a styled background is kept.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_line, this, true);
        if (getBackground() == null) {
            ViewUtils.setClickableBackground(this);
        }
        findViews();
        applyAttributes(attrs);

    }

    private void findViews() {
        lineView = findViewById(R.id.perl);
        productIcon = findViewById(R.id.image_product_icon);
        productName = findViewById(R.id.text_product);
        lineNameSignet = findViewById(R.id.text_line_name);

        direction = findViewById(R.id.text_direction);
        productInfos = findViewById(R.id.text_product_infos);

        rightCommandButton = findViewById(R.id.button_right_action);
        upperMessageList = findViewById(R.id.rt_upper_message_list);
        lowerMessageList = findViewById(R.id.rt_lower_message_list);
        iconizedMessageList = findViewById(R.id.rt_iconized_message_list);
        iconizedAttributeList = findViewById(R.id.iconized_product_attr_list);
        highPrioAttributeList = findViewById(R.id.high_prio_product_attr_list);
        productAttributeList = findViewById(R.id.product_attr_list);
        trainInfoList = findViewById(R.id.train_info_list);
        transferIcon = findViewById(R.id.image_product_icon_transfer);
        transferProductName = findViewById(R.id.text_product_name_transfer);
        productCycle = findViewById(R.id.text_product_cycle);

        travelInfoLayout = findViewById(R.id.layout_connection_travel_infos);
        positiveAltitude = findViewById(R.id.text_connection_positive_altitude);
        negativeAltitude = findViewById(R.id.text_connection_negative_altitude);
        maximumAltitude = findViewById(R.id.text_connection_maximum_altitude);
        minimumAltitude = findViewById(R.id.text_connection_minimum_altitude);

        feedbackButton = findViewById(R.id.haf_feedback_view);
        feedbackResult = findViewById(R.id.haf_feedback_result_view);

        walkPreviewMap = findViewById(R.id.map_walk_preview);
        if (walkPreviewMap != null) {
            walkPreviewMapId = ViewUtils.nextId();
            walkPreviewMap.setId(walkPreviewMapId);
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        // Only android:clickable is read from the XML; a row without it defaults to clickable, and
        // the TypedArray is recycled even if reading throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable}, 0, 0);
        try {
            boolean clickable = a.getBoolean(0, true);
            setClickable(clickable);
        } finally {
            a.recycle();
        }
    }

    /**
     * Requires setSection to have run: section is dereferenced unconditionally, and journey is
     * read in the transfer block.
     */
    private void updateContent() {
        ProductIconHelper iconHelper = new ProductIconHelper(getContext(), section);

        if (productIcon != null) {
            // The product bitmap is scaled to the journey-details maximum icon height.
            int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight);
            productIcon.setImageBitmap(iconHelper.getScaledIconBitmap(maxHeight));
        }

        View bottomDivider = findViewById(R.id.divider_bottom);
        int divColorCollapsed = R.color.haf_divider_collapsed;
        if (bottomDivider != null) {
            bottomDivider.setVisibility(showBottomDivider ? VISIBLE : GONE);
            bottomDivider.setBackgroundResource(expanded ? R.color.haf_divider_expanded : divColorCollapsed);
        }

        View startDivider = findViewById(R.id.divider_bottom_start);
        if (startDivider != null) {
            // The theme value is an index into ViewUtils.VISIBILITIES with default 2; the start
            // divider shows only when the bottom divider is requested and that table entry is
            // VISIBLE.
            TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
            int divAttr = a.getInteger(0, 2);
            int visibility = ViewUtils.VISIBILITIES[divAttr];

            ViewUtils.setVisibleOrGone(startDivider, showBottomDivider && visibility == View.VISIBLE);
            a.recycle();

            startDivider.setBackgroundResource(expanded ? R.color.haf_divider_expanded : divColorCollapsed);
        }

        // A layout with productName uses the formatted title; only layouts without it fall back to
        // the line signet, and sections that are neither ConnectionSet nor GisElement leave the
        // signet as it is.
        if (productName != null) {
            ProductTitleFormatter productTitleFormatter = ProductTitleFormatter.create(context, section);
            productName.setText(productTitleFormatter.build());
        } else if (lineNameSignet != null) {
            if (section instanceof ConnectionSet) {
                lineNameSignet.setProduct((ConnectionSet) section);
                lineNameSignet.setProductResourceProvider(iconHelper);
                lineNameSignet.setVisibility(View.VISIBLE);
                findViewById(R.id.image_arrow).setVisibility(View.GONE);
                if (direction != null) {
                    direction.setText(TextFormatter.getDirectionText(getContext(), (ConnectionSet) section, true));
                }
            } else if (section instanceof GisElement) {
                lineNameSignet.setVisibility(View.GONE);
                findViewById(R.id.image_arrow).setVisibility(View.GONE);
                if (direction != null) {
                    direction.setText(TextFormatter.getSectionDescription(context, section));
                    ViewUtils.setTextStyle(direction, R.style.HaCon_Widget_Stop_Walk);
                }
            }
        }

        // Product info is only ever switched on here, so for sections that are not ConnectionSet
        // the text keeps its layout visibility.
        if (productInfos != null && section instanceof ConnectionSet) {
            String productInfo = TextFormatter.describeSection(getContext(), section, true, true, false, true);

            productInfos.setText(productInfo);
            productInfos.setVisibility(View.VISIBLE);
        }

        if (transferIcon != null && transferProductName != null) {
            // A transfer line appears only for a GisElement section that has a leg before and a
            // leg after it; in any other case both transfer views are hidden.
            if (sectionIndex - 1 >= 0 && sectionIndex + 1 < journey.getLegCount() && section instanceof GisElement) {
                int duration = journey.getSection(sectionIndex - 1).getChangeDuration();
                // The previous section's change duration is used as the transfer value. Below 1, it is
                // replaced by the gap in minutes from the previous arrival to the next departure,
                // with both times placed on the journey's start day. Example: arrival 10:50 and
                // departure 12:05 give 725 − 650 = 75 minutes. That becomes 1 * 100 + 15 = 115 in
                // hhmm form below.
                if (duration < 1) {
                    duration = new TalnolorDateTime(journey.getStart().getDaysSince1980(), journey.getSection(sectionIndex + 1).getDeparture().getDepartureTime()).getMinutes()
                            - new TalnolorDateTime(journey.getStart().getDaysSince1980(), journey.getSection(sectionIndex - 1).getArrival().getArrivalTime()).getMinutes();
                }
                // minutes are passed on in hhmm form
                transferProductName.setText(context.getString(R.string.haf_change_time_min, TextFormatter.formatDuration(context, duration / 60 * 100 + duration % 60, true)));

                try {
                    transferIcon.setVisibility(View.VISIBLE);
                    transferIcon.setImageDrawable(ProductIconHelper.forChange(getContext()).getIcon());
                } catch (Exception e) {
                    transferIcon.setVisibility(View.INVISIBLE);
                }

                transferIcon.setVisibility(View.VISIBLE);
                transferProductName.setVisibility(View.VISIBLE);
            } else {
                transferIcon.setVisibility(View.GONE);
                transferProductName.setVisibility(View.GONE);
            }
        }

        // The upper list is hidden when empty, and also while expanded in tag mode, where the
        // lower list carries the opened-journey messages.
        if (upperMessageList != null) {
            if (upperMessageList.getAdapter() == null || upperMessageList.getAdapter().getCount() <= 0
                    || (isExpanded() && AppConfig2.getInstance3().isUseTagsOnMessages())) {
                upperMessageList.setVisibility(View.GONE);
            } else
                upperMessageList.setVisibility(View.VISIBLE);
        }
        // The lower list is shown only while expanded and only with at least one entry.
        if (lowerMessageList != null) {
            if (lowerMessageList.getAdapter() == null || lowerMessageList.getAdapter().getCount() <= 0
                    || !isExpanded())
                lowerMessageList.setVisibility(View.GONE);
            else
                lowerMessageList.setVisibility(View.VISIBLE);
        }
        if (iconizedMessageList != null) {
            if (iconizedMessageList.getAdapter() == null || iconizedMessageList.getAdapter().getCount() <= 0)
                iconizedMessageList.setVisibility(View.GONE);
            else
                iconizedMessageList.setVisibility(View.VISIBLE);
        }

        // Receives the capped icon list that updateAttributeLists built.
        if (iconizedAttributeList != null) {
            IconizedAttributeAdapter adapter = new IconizedAttributeAdapter(getContext(), section.getStops(), importantAttributes);
            iconizedAttributeList.setAdapter(adapter);
        }

        if (highPrioAttributeList != null) {
            AttributeAdapter adapter;
            // Journey2 sections get the list adapter built from the journey; any other section
            // gets the plain adapter over its attribute collection.
            if (section instanceof Journey2)
                adapter = new AttributeListAdapter(getContext(), (Journey2) section, highPriorityAttributes);
            else
                adapter = new AttributeAdapter(getContext(), section.getStops(), highPriorityAttributes);
            highPrioAttributeList.setAdapter(adapter);
            // The high-priority list is hidden whenever it has no entries.
            highPrioAttributeList.setVisibility(highPriorityAttributes.size() == 0 ? View.GONE : View.VISIBLE);
        }

        if (productAttributeList != null) {
            AttributeAdapter adapter;
            if (section instanceof Journey2)
                adapter = new AttributeListAdapter(getContext(), (Journey2) section, otherAttributes);
            else
                adapter = new AttributeAdapter(getContext(), section.getStops(), otherAttributes);
            // With the deviation flag on, empty icons are hidden only for GIS sections of type
            // DEVIATION; with the flag off the adapter's default is kept.
            if (AppConfig2.getInstance3().isDisplayDeviationSectionFromAttributes())
                adapter.setHideEmptyIcons((section instanceof GisElement) && (((GisElement) section).getGisType() == TalnolorDataTypes.IVGisType.DEVIATION));
            productAttributeList.setAdapter(adapter);

            // Hidden when the section has no attributes at all; otherwise visibility stays as
            // setExpanded last set it.
            if (section.getStops().getCount() == 0)
                productAttributeList.setVisibility(View.GONE);

            // With the deviation flag on, a collapsed DEVIATION section still shows its remaining
            // attributes when there are any and the list is not already visible.
            if (AppConfig2.getInstance3().isDisplayDeviationSectionFromAttributes() && !otherAttributes.isEmpty() && productAttributeList.getVisibility() != View.VISIBLE && !isExpanded()) {
                if ((section instanceof GisElement) && (((GisElement) section).getGisType() == TalnolorDataTypes.IVGisType.DEVIATION))
                    productAttributeList.setVisibility(View.VISIBLE);
            }
        }
        // GIS sections get a line style derived from the element; all other sections are drawn
        // solid.
        if (lineView != null) {
            LineStyle lineStyle;
            if (section instanceof GisElement) {
                lineStyle = PerlView.lineStyleFor((GisElement) section);
            } else {
                lineStyle = LineStyle.SOLID;
            }
            lineView.setLineStyle(lineStyle);

            int color = iconHelper.getColor();
            // A color of -1 from the icon helper falls back to the value of getSignetType.
            if (color == -1)
                color = iconHelper.getSignetType();
            lineView.setColor(color);
        }

        if (productCycle != null) {
            CharSequence text = TextFormatter.getFrequencyText(getContext(), section);
            productCycle.setText(text);
            // TextUtils.isEmpty covers both null and empty text, so a section without a frequency
            // hides the line.
            productCycle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        // The four altitude lines appear only for GisElement sections, fed by getDuration2,
        // getChangeTime, getWalkTime and getMinChangeTime in that order; a negative value hides
        // its line while zero is still shown.
        if (positiveAltitude != null) {
            if (!(section instanceof GisElement) || section.getDuration2() < 0)
                positiveAltitude.setVisibility(View.GONE);
            else {
                positiveAltitude.setText(context.getString(R.string.haf_positive_altitude, TextFormatter.formatAltitude(context, section.getDuration2())));
                positiveAltitude.setVisibility(View.VISIBLE);
            }
        }

        if (negativeAltitude != null) {
            if (!(section instanceof GisElement) || section.getChangeTime() < 0)
                negativeAltitude.setVisibility(View.GONE);
            else {
                negativeAltitude.setText(context.getString(R.string.haf_negative_altitude, TextFormatter.formatAltitude(context, section.getChangeTime())));
                negativeAltitude.setVisibility(View.VISIBLE);
            }
        }

        if (maximumAltitude != null) {
            if (!(section instanceof GisElement) || section.getWalkTime() < 0)
                maximumAltitude.setVisibility(View.GONE);
            else {
                maximumAltitude.setText(context.getString(R.string.haf_maximum_altitude, TextFormatter.formatAltitude(context, section.getWalkTime())));
                maximumAltitude.setVisibility(View.VISIBLE);
            }
        }

        if (minimumAltitude != null) {
            if (!(section instanceof GisElement) || section.getMinChangeTime() < 0)
                minimumAltitude.setVisibility(View.GONE);
            else {
                minimumAltitude.setText(context.getString(R.string.haf_minimum_altitude, TextFormatter.formatAltitude(context, section.getMinChangeTime())));
                minimumAltitude.setVisibility(View.VISIBLE);
            }
        }

        // Feedback is wired only for a ConnectionSet with a journey and with passenger feedback
        // enabled in the config; otherwise both fields are dropped to null, so
        // setFeedbackButtonViewVisibility and later updates skip them for the rest of this view's
        // life.
        if (feedbackButton != null && feedbackResult != null && section instanceof ConnectionSet && ((ConnectionSet) section).getJourney() != null
                && AppConfig2.getInstance3().isEnablePassengerFeedback()) {
            feedbackButton.start(appContext, section);
            feedbackResult.setFeedbackTarget(appContext, section);
        } else {
            feedbackButton = null;
            feedbackResult = null;
        }

        // These come last because the description reads the visibility of product infos, cycle,
        // altitudes and the bad-element notice set above.
        updateBadElementView();

        setContentDescription(buildContentDescription());
    }

    private void updateBadElementView() {
        // With message tags enabled the notice stays hidden whatever badElement is.
        ViewUtils.setVisibleOrGone(findViewById(R.id.rt_bad_element), !AppConfig2.getInstance3().isUseTagsOnMessages() && badElement);
    }

    public void setRightCommandButtonIcon(int iconRes) {
        if (rightCommandButton != null) {
            // -1 means no icon: the button becomes INVISIBLE and so keeps its space in the row,
            // and any other value is used as a drawable resource.
            if (iconRes == -1) {
                rightCommandButton.setVisibility(View.INVISIBLE);
            } else {
                rightCommandButton.setImageResource(iconRes);
                rightCommandButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightCommandButtonDescription(String description) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(description);
        }
    }

    public void setRightCommandButtonClickable(boolean clickable) {
        if (rightCommandButton != null) {
            rightCommandButton.setClickable(clickable);
        }
    }

    public void setRightCommandButtonBackground(Drawable drawable) {
        if (rightCommandButton != null) {
            ViewCompat.setBackground(rightCommandButton, drawable);
        }
    }

    public void setRightCommandButtonListener(View.OnClickListener listener) {
        if (rightCommandButton != null) {
            rightCommandButton.setOnClickListener(listener);
        }
    }

    /**
     * Order matters: adapters are attached first and the attribute lists are rebuilt before
     * updateContent, which reads both; the bike profile model created here is also needed later by
     * setExpanded.
     */
    public final void setSection(AppHost appHost, JourneySection section, Connection2 conn) {
        this.appContext = appHost;
        this.section = section;
        this.journey = conn;
        this.bikeHeightProfileViewModel = new BikeHeightProfileViewModel(section);

        // In tag mode each present list gets a DetailListAdapter over its named message container;
        // otherwise only the upper list gets realtime messages, and the other lists keep whatever
        // adapter they already had.
        if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
            MessageMapping mapping = MessageMapping.getInstance(context);

            if (upperMessageList != null) {
                closedJourneyAdapter = new DetailListAdapter<>(context, mapping.getContainer("ConnectionDetailsJourneyClosed"), section, false);
                upperMessageList.setAdapter(closedJourneyAdapter);
            }
            if (lowerMessageList != null) {
                openedJourneyAdapter = new DetailListAdapter<>(context, mapping.getContainer("ConnectionDetailsJourneyOpened"), section, false);
                lowerMessageList.setAdapter(openedJourneyAdapter);
            }
            if (iconizedMessageList != null) {
                journeyInfoAdapter = new DetailListAdapter<>(context, mapping.getContainer("ConnectionDetailsJourneyInfo"), section, false);
                iconizedMessageList.setAdapter(journeyInfoAdapter);
            }
            if (trainInfoList != null) {
                DetailListAdapter<JourneySection> trainFooterAdapter = new DetailListAdapter<>(context, mapping.getContainer("ConnectionDetailsTrainRideFooter"), section, false);
                trainInfoList.setAdapter(trainFooterAdapter);
            }
        } else {
            if (upperMessageList != null) {
                RealtimeMessageAdapter<JourneySection> messageAdapter = new RealtimeMessageAdapter<>(context, section);
                upperMessageList.setAdapter(messageAdapter);
            }
        }

        updateAttributeLists();
        updateContent();
    }

    /**
     * Parts are joined with "; " after the section description, and only views that are currently
     * visible contribute, so this must run after visibilities are set.
     */
    private CharSequence buildContentDescription() {
        StringBuilder description = new StringBuilder();

        description.append(ConnectionDescriptions.sectionDescription(getContext(), section));

        if (productInfos != null && productInfos.getVisibility() == View.VISIBLE) {
            description.append("; ").append(ConnectionDescriptions.fullSectionDescription(getContext(), section));
        }

        if (journeyInfoAdapter != null) {
            // The journey-info subtitle is appended directly, without a separator.
            description.append(journeyInfoAdapter.getSubtitle());
        }

        if (productCycle != null && productCycle.getVisibility() == View.VISIBLE) {
            description.append("; ").append(productCycle.getText());
        }

        TextView badElement = this.findViewById(R.id.rt_bad_element);
        if (badElement != null && badElement.getVisibility() == View.VISIBLE) {
            description.append("; ").append(badElement.getText());
        }

        // Collapsed rows describe the closed-journey messages and expanded rows the opened ones.
        if (!expanded && closedJourneyAdapter != null) {
            description.append("; ").append(closedJourneyAdapter.getSubtitle());
        } else if (expanded && openedJourneyAdapter != null) {
            description.append("; ").append(openedJourneyAdapter.getSubtitle());
        }

        // Attributes are described in one pass, in the order important, high priority, other.
        if (importantAttributes.size() > 0 || highPriorityAttributes.size() > 0 || otherAttributes.size() > 0) {
            List<TypedValue2<Labeled>> combined = new ArrayList<>();
            combined.addAll(importantAttributes);
            combined.addAll(highPriorityAttributes);
            combined.addAll(otherAttributes);

            description.append("; ").append(ConnectionDescriptions.attributesDescription(getContext(), combined));
        }

        // Altitudes are joined with ", " and the last one, maximum, is followed by a space.
        if (positiveAltitude != null && positiveAltitude.getVisibility() == View.VISIBLE) {
            description.append(positiveAltitude.getText()).append(", ");
        }
        if (negativeAltitude != null && negativeAltitude.getVisibility() == View.VISIBLE) {
            description.append(negativeAltitude.getText()).append(", ");
        }
        if (minimumAltitude != null && minimumAltitude.getVisibility() == View.VISIBLE) {
            description.append(minimumAltitude.getText()).append(", ");
        }
        if (maximumAltitude != null && maximumAltitude.getVisibility() == View.VISIBLE) {
            description.append(maximumAltitude.getText()).append(" ");
        }

        return description.toString();
    }

    /**
     * Adds the attributes of this row's section to the map under their labels. A label already in
     * the map keeps its first attribute, so the legend lists each attribute once, in row order.
     */
    public void fillAttributeMap(HashMap<String, Labeled> attributes) {
        // Does nothing before setSection has supplied a section.
        if (section == null) {
            return;
        }
        for (int i = 0; i < section.getStops().getCount(); i++) {
            Labeled value = section.getStops().getValueAt(i).getValue();
            if (value != null && !attributes.containsKey(value.getLabel())) {
                attributes.put(value.getLabel(), value);
            }
        }
    }

    public PerlView getLineView() {
        return lineView;
    }

    /**
     * Requires a section whose attribute values are all non-null, since getValue() is dereferenced
     * for each entry.
     */
    private void updateAttributeLists() {
        importantAttributes.clear();
        highPriorityAttributes.clear();
        otherAttributes.clear();
        boolean stopEx = !(section instanceof GisElement);
        boolean vFlag = false;
        for (int i = 0; i < section.getStops().getCount(); i++) {
            TypedValue2<Labeled> attribute = section.getStops().getValueAt(i);

            // With the default threshold 2, types 0, 1 and 2 count as high priority, while
            // negative types and types above 2 fall through to the icon check.
            if (attribute.getValue().getType() >= 0 && attribute.getValue().getType() <= AppConfig2.getInstance3().getInt("IMPORTANT_ATTRIBUTE_THRESHOLD", 2)) {
                highPriorityAttributes.add(attribute);
            } else if (stopEx && new AttributeHelper(getContext(), attribute.getValue()).hasIcon()) {
                // The cap trims to three once a fifth icon attribute appears: with five, a1 to a4
                // are added, a5 removes a4 and sets vFlag, and later ones are skipped, leaving a1
                // to a3, while a4 and a5 stay in the other list.
                if (importantAttributes.size() == 4) {
                    importantAttributes.remove(3);
                    vFlag = true;
                } else if (!vFlag) {
                    importantAttributes.add(attribute);
                } //if variation-flag is set all other important attributes are treated as normal
            }

            // Every attribute is added here and the two sorted lists are subtracted afterwards;
            // removeAll uses equals, so an attribute equal to a sorted one is removed as well.
            otherAttributes.add(attribute);
        }
        otherAttributes.removeAll(highPriorityAttributes);
        otherAttributes.removeAll(importantAttributes);
    }

    /**
     * Applies the expanded or collapsed visibility rules directly without rerunning updateContent,
     * so the deviation and empty-list rules from updateContent are not reapplied here.
     */
    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            if (productAttributeList != null) {
                // Expanding shows the product attribute list even when its adapter is empty.
                productAttributeList.setVisibility(View.VISIBLE);
            }

            // In tag mode the upper list holds closed-journey messages, so it is hidden while
            // expanded.
            if (upperMessageList != null && AppConfig2.getInstance3().isUseTagsOnMessages()) {
                upperMessageList.setVisibility(View.GONE);
            }

            if (lowerMessageList != null) {
                if (lowerMessageList.getAdapter() == null || lowerMessageList.getAdapter().getCount() <= 0) {
                    lowerMessageList.setVisibility(View.GONE);
                } else {
                    lowerMessageList.setVisibility(View.VISIBLE);
                }
            }

            if (travelInfoLayout != null) {
                travelInfoLayout.setVisibility(View.VISIBLE);
            }
            // show feedback button if passenger feedback enabled
            setFeedbackButtonViewVisibility(View.VISIBLE);
            startWalkPreview();
        } else {
            if (productAttributeList != null) {
                productAttributeList.setVisibility(View.GONE);
            }

            if (upperMessageList != null) {
                if (upperMessageList.getAdapter() == null || upperMessageList.getAdapter().getCount() <= 0) {
                    upperMessageList.setVisibility(View.GONE);
                } else {
                    upperMessageList.setVisibility(View.VISIBLE);
                }
            }

            if (lowerMessageList != null) {
                lowerMessageList.setVisibility(View.GONE);
            }
            if (travelInfoLayout != null) {
                travelInfoLayout.setVisibility(View.GONE);
            }
            setFeedbackButtonViewVisibility(View.GONE);
            // Collapsing only hides the map container; cancelling happens on detach or when the
            // row is hidden.
            hidePreviewMap();
        }

        // Depends on the model created in setSection, so setExpanded must not run before
        // setSection.
        updateBikeHeightProfile(expanded);

        View bottomDivider = findViewById(R.id.divider_bottom);
        int dividerColorCollapsedId = R.color.haf_divider_collapsed;
        if (bottomDivider != null) {
            bottomDivider.setBackgroundResource(expanded ? R.color.haf_divider_expanded : dividerColorCollapsedId);
        }

        View startDivider = findViewById(R.id.divider_bottom_start);
        if (startDivider != null) {
            startDivider.setBackgroundResource(expanded ? R.color.haf_divider_expanded : dividerColorCollapsedId);
        }
        setContentDescription(buildContentDescription());
    }

    /**
     * Affects only ConnectionSet rows whose feedback views survived the check in updateContent.
     */
    public void setFeedbackButtonViewVisibility(int visibility) {
        if (feedbackButton != null && section instanceof ConnectionSet) {
            feedbackButton.setVisibility(visibility);
        }
    }

    /**
     * Each expansion that passes canShowPreviewMap starts a new loader thread.
     */
    private void startWalkPreview() {
        if (!canShowPreviewMap()) {
            return;
        }

        if (walkPreviewMap != null) {
            walkPreviewMap.setVisibility(VISIBLE);
        }

        new Thread(new ProductLineMapLoader(this)).start();
    }


    /**
     * Called by the loader; the attach step is passed to ContextUtils.runOnMainThread instead of
     * running on the loader's thread.
     */
    final void loadPreviewMap() {
        ContextUtils.runOnMainThread(new ProductLineAttachRunnable(this));
    }

    /**
     * The remove step is likewise passed to ContextUtils.runOnMainThread, so it can be called from
     * any thread.
     */
    private void cancelPreviewMapTask() {
        ContextUtils.runOnMainThread(new ProductLineRemoveRunnable(this));
    }

    private void hidePreviewMap() {
        if (walkPreviewMap != null) {
            walkPreviewMap.setVisibility(GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * True when there are other attributes, feedback is enabled globally, a preview map can be
     * shown, or the lower and upper message lists hold different numbers of entries.
     */
    public boolean hasDetails() {
        return otherAttributes.size() > 0 || FeedbackButtonView.isFeedbackEnabled()
                || canShowPreviewMap()
                || (lowerMessageList != null && lowerMessageList.getAdapter() != null && upperMessageList != null
                && lowerMessageList.getAdapter() != null && lowerMessageList.getAdapter().getCount() != upperMessageList.getAdapter().getCount());
    }

    /**
     * Every condition must hold: tracking flag off, the config switch on, a GIS section, the map
     * view present, and departure and arrival at different locations, so a walk that starts and
     * ends at the same place gets no map.
     */
    private boolean canShowPreviewMap() {
        return !ContextUtils.trackingFlag && AppConfig2.getInstance3().getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true)
                && section instanceof GisElement && findViewById(walkPreviewMapId) != null
                && !android.text.TextUtils.equals(section.getDeparture().getLocation().getUniqueKey(), section.getArrival().getLocation().getUniqueKey());
    }

    /**
     * Reruns the whole of updateContent, so it also needs setSection to have been called first.
     */
    public void setIsBadElement(boolean isBadElement) {
        this.badElement = isBadElement;
        updateContent();
    }

    /**
     * Takes effect only at the next updateContent, through setSection or setIsBadElement.
     */
    public void setShowBottomDivider(boolean show) {
        this.showBottomDivider = show;
    }

    /**
     * Unlike fillAttributeMap, this overwrites labels already in the map, so the last row with a
     * label wins.
     */
    public void collectImportantAttributes(HashMap<String, Labeled> attributes) {
        for (TypedValue2<Labeled> attribute : importantAttributes) {
            attributes.put(attribute.getValue().getLabel(), attribute.getValue());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // compareAndSet clears the pending flag as it reads it, so attaching twice restarts the
        // preview only once.
        if (previewPending.compareAndSet(true, false))
            startWalkPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // The preview is marked pending only if its map screen was added and the row is expanded
        // and can still show a map, so collapsed rows do not reload it on reattach.
        previewPending.set(previewMapScreen != null && previewMapScreen.isAdded() && expanded && canShowPreviewMap());
        cancelPreviewMapTask();
    }

    /**
     * Kept in a field so it is available when previewMapScreen is set later, and passed on at once
     * if the screen already exists.
     */
    public void setPreviewMapClickListener(OnClickListener clickListener) {
        previewMapClickListener = clickListener;
        if (previewMapScreen != null)
            previewMapScreen.setClickListener(previewMapClickListener);
    }

    /**
     * Stored for a map screen set later, and forwarded at once if one exists.
     */
    public void setPreviewMapContentDescription(String s) {
        previewMapContentDescription = s;
        if (previewMapScreen != null)
            previewMapScreen.setContentDescriptionText(previewMapContentDescription);
    }

    /**
     * Android also calls this when an ancestor's visibility changes; hiding is handled like a
     * detach and showing like an attach.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            previewPending.set(previewMapScreen != null && previewMapScreen.isAdded() && expanded && canShowPreviewMap());
            cancelPreviewMapTask();
        } else if (visibility == View.VISIBLE) {
            if (previewPending.compareAndSet(true, false))
                startWalkPreview();
        }
    }

    /**
     * Returns at once when the section has no bike profile; otherwise expanding loads the profile
     * page each time and collapsing only hides its container.
     */
    private void updateBikeHeightProfile(boolean expanded) {
        if (!bikeHeightProfileViewModel.isBikeProfileAvailable()) {
            return;
        }

        if (expanded) {
            // The stub and container are made visible before the WebView is looked up, and a
            // missing WebView skips the loading step.
            ViewUtils.setVisibleOrGone(findViewById(R.id.viewstub_bike_height_profile), true);
            ViewUtils.setVisibleOrGone(findViewById(R.id.container_bike_height_profile), true);
            WebView webView = findViewById(R.id.webview_bike_height_profile);
            if (webView != null) {
                // JavaScript and DOM storage are switched on for the profile page, and the
                // progress view is shown before loadUrl starts.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new ProductLineWebViewClient(this, this.getContext()));
                ViewUtils.setVisibleOrGone(findViewById(R.id.progress_bike_height_profile), true);
                webView.loadUrl(bikeHeightProfileViewModel.getProfileUrl());
            }
        } else {
            ViewUtils.setVisibleOrGone(findViewById(R.id.container_bike_height_profile), false);
        }
    }
}
