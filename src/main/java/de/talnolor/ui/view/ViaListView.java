/*
 * Builds maxVias ViaInputView rows. Each row is followed by a duration ComplexButton when the app
 * config flag VIA_DURATION_ENABLED is set. Rows use ids 0x10000 plus the index and buttons 0x20000
 * plus the index, and every setter finds its view that way by index. setMaxVias rebuilds
 * everything.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.utils.TextFormatter;

public class ViaListView extends LinearLayout {

    private boolean durationEnabled;

    /**
     * Defaults to one row; zero or less hides the whole view.
     */
    private int maxVias = 1;
    private CharSequence titleBase;

    public ViaListView(Context context) {
        super(context);
        // Rows are built here before the config and title are read, then built again by
        // loadConfig.
        rebuildVias();
        loadConfig(null);
    }

    public ViaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadConfig(attrs);
    }

    public ViaListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadConfig(attrs);
    }

    private void loadConfig(AttributeSet attrs) {
        durationEnabled = AppConfig.getInstance().getBoolean("VIA_DURATION_ENABLED", false);
        // The title is read before the rebuild so the numbering can use it.
        readTitleAttribute(attrs);
        rebuildVias();
    }

    private void readTitleAttribute(AttributeSet attrs) {
        TypedArray styledAttrs = getContext().getTheme().obtainStyledAttributes(
                attrs, de.talnolor.android.sbahnberlin.R.styleable.ViaListView, 0, 0);
        try {
            // May be null; each row's own title then serves as the base.
            titleBase = styledAttrs.getString(0);
        } finally {
            styledAttrs.recycle();
        }
    }

    private void rebuildVias() {
        removeAllViews();
        for (int i = 0; i < maxVias; i++) {
            final ViaInputView viaInputView = new ViaInputView(getContext());
            viaInputView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
            if(maxVias > 1) {
                // Example: base "Via" and maxVias 3 give "Via 1", "Via 2", "Via 3"; a single row
                // keeps its plain title.
                viaInputView.setTitle(titleBase != null ?
                        titleBase + " " + (i + 1) :
                        viaInputView.getTitle() + " " + (i + 1));
            }
            // Example: index 2 gets id 0x10002, and its duration button gets 0x20002.
            viaInputView.setId(0x10000 + i);
            addView(viaInputView);
            if(durationEnabled) {
                addDurationButton(i);
            }
        }

        // Example: maxVias 0 gives GONE.
        setVisibility(maxVias <= 0 ? GONE : VISIBLE);
    }

    private void addDurationButton(int i) {
        // Inflated without attaching, then added right after its via row.
        final ComplexButton durationButton = (ComplexButton)
                LayoutInflater.from(getContext())
                        .inflate(R.layout.haf_view_via_duration, this, false);

        durationButton.setId(0x20000 + i);

        if(maxVias > 1) {
            durationButton.setTitleText(durationButton.getTitleText() + " " + (i + 1));
        }

        addView(durationButton);
    }

    public void setDurationClickListener(int i, OnClickListener onClickListener) {
        View durationView = findViewById(0x20000 + i);
        // A missing button, such as with durations off or an index out of range, is ignored.
        if(durationView != null) {
            durationView.setOnClickListener(onClickListener);
        }
    }

    public void setDurationEnabled(int i, boolean enabled) {
        View durationView = findViewById(0x20000 + i);
        if(durationView != null) {
            durationView.setEnabled(enabled);
        }
    }

    public final void setMaxVias(int maxVias) {
        // All rows are new views, so earlier listeners and texts must be set again.
        this.maxVias = maxVias;
        rebuildVias();
    }

    public void setTitleBase(@Nullable CharSequence title) {
        // Does not rebuild; it takes effect at the next setMaxVias.
        this.titleBase = title;
    }

    public void setViaClickListener(int i, OnClickListener onClickListener) {
        // No null check here or in the via setters below: i must be in 0 to maxVias - 1.
        findViewById(0x10000 + i).setOnClickListener(onClickListener);
    }

    public void setViaDeleteListener(int i, OnClickListener onDeleteListener) {
        ViaInputView viaInputView = (ViaInputView) findViewById(0x10000 + i);
        viaInputView.setDeleteListener(onDeleteListener);
    }

    public void setViaDeleteVisibility(int i, int visibility) {
        ViaInputView viaInputView = (ViaInputView) findViewById(0x10000 + i);
        viaInputView.setDeleteVisibility(visibility);
    }

    public void setViaInputText(int i, String location) {
        ViaInputView viaInputView = (ViaInputView) findViewById(0x10000 + i);
        viaInputView.setInputText(location);
    }

    public void setDurationValue(int i, int duration) {
        ComplexButton durationView = (ComplexButton) findViewById(0x20000 + i);
        if(durationView != null) {
            durationView.setSummaryText(TextFormatter.formatDurationShort(getContext(), duration));
        }
    }
}
