/*
 * Displays one navigation step as a grid row: an icon, the code text, a subtitle, a formatted
 * distance, a PerlView line, and lists of attributes and messages. init inflates the layout and
 * looks up the views once. setNavigationElement stores the element, RouteInfo and color, fills
 * both lists, refreshes the texts through updateViews and sets a spoken description. Each
 * looked-up view may be absent from the layout, so every use is null-checked.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.GisElement;
import de.talnolor.data.Labeled;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ValueList;
import de.talnolor.ui.adapter.AttributeAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.JourneyMessageAdapter;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class IVNavigationLineView extends GridLayout {

    private PerlView perlView;
    private GisElement navigationElement;

    private ImageView instructionIcon;
    private TextView streetText;
    private TextView distanceText;
    private TextView instructionText;
    private CustomListView attrList;
    private CustomListView messageList;
    private RouteInfo line;
    private int color;


    public IVNavigationLineView(Context context) {
        this(context, null);
    }

    public IVNavigationLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IVNavigationLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The row is never shorter than the haf_min_conn_line_height dimension.
        setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_min_conn_line_height));

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ivnavigation_line, this, true);

        setFocusable(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        // A clickable background is applied only when neither XML nor a style has already set one.
        if (getBackground() == null) {
            ViewUtils.setClickableBackground(this);
        }

        findViews();

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.clickable}, 0, 0);
        try {
            // Clickable unless the android:clickable attribute says otherwise.
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }
    }

    private void findViews() {
        perlView = (PerlView) findViewById(R.id.perl);
        instructionIcon = (ImageView) findViewById(R.id.image_instruction_icon);
        streetText = (TextView) findViewById(R.id.text_street);
        instructionText = (TextView) findViewById(R.id.text_instruction);
        distanceText = (TextView) findViewById(R.id.text_instruction_distance);
        attrList = (CustomListView) findViewById(R.id.product_attr_list);
        messageList = (CustomListView) findViewById(R.id.rt_upper_message_list);

        // This replaces the NO that init sets before findViews runs, so the row itself is
        // announced using buildContentDescription.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private void updateViews() {
        if (instructionIcon != null) {
            instructionIcon.setImageDrawable(BitmapUtils.getProductDrawable(getContext(), line));
        }

        // Each text view is hidden when its value is missing, and the distance view is hidden when
        // the level is 0.
        if (instructionText != null) {
            instructionText.setText(line.getCode());
            if (line.getCode() == null) {
                instructionText.setVisibility(GONE);
            }
        }

        if (streetText != null) {
            streetText.setText(line.getSubtitle());

            if (line.getSubtitle() == null) {
                streetText.setVisibility(GONE);
            }
        }

        if (distanceText != null) {
            distanceText.setText(TextFormatter.formatDistance(getContext(), line.getLevel()));
            if (line.getLevel() == 0) {
                distanceText.setVisibility(GONE);
            }
        }

        if (perlView != null) {
            // The line style is derived from the stored GisElement and the color comes from
            // setNavigationElement.
            perlView.setLineStyle(PerlView.lineStyleFor(navigationElement));
            perlView.setColor(color);
        }
    }

    public final void setNavigationElement(GisElement e, RouteInfo line, int color) {
        this.navigationElement = e;
        this.line = line;
        this.color = color;

        if (attrList != null) {
            ValueList<Labeled> vl = line.getMessages();
            AttributeAdapter messageAdapter = new AttributeAdapter(getContext(), vl, null);
            attrList.setAdapter(messageAdapter);
        }
        if (messageList != null) {
            // The message list appears only when there are messages; the config flag picks between
            // a tag-mapped DetailListAdapter using the "NavigationElement" container and a
            // JourneyMessageAdapter.
            if (line.getMessageCount() > 0) {
                messageList.setVisibility(VISIBLE);
                if (AppConfig2.getInstance3().isUseTagsOnMessages()) {
                    MessageMapping messageMapping = MessageMapping.getInstance(getContext());
                    messageList.setAdapter(new DetailListAdapter<>(getContext(), messageMapping.getContainer("NavigationElement"), line, false));
                } else {
                    messageList.setAdapter(new JourneyMessageAdapter<>(getContext(), line));
                }
            } else {
                messageList.setVisibility(GONE);
            }
        }


        // updateViews reads line, navigationElement and color, so it must run after they are
        // stored.
        updateViews();

        setContentDescription(buildContentDescription());
    }

    /**
     * Example: code A with subtitle B gives "A, " followed by the formatted distance and a space;
     * B plus ", " is appended only when the code is null.
     */
    private CharSequence buildContentDescription() {
        String instructionDescription = "";
        if (line.getCode() != null) {
            instructionDescription = line.getCode();
        }
        instructionDescription += ", ";
        instructionDescription += TextFormatter.formatDistance(getContext(),line.getLevel()) + " ";
        if (line.getSubtitle() != null && line.getCode() == null) {
            instructionDescription += line.getSubtitle() + ", ";
        }
        return instructionDescription;
    }

    public PerlView getPerlView() {
        return perlView;
    }
}
