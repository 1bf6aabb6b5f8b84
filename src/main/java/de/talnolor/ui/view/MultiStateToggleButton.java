/*
 * Builds a horizontal row of ComplexToggleButton children from parallel arrays of tags, texts,
 * descriptions and image ids, and tracks which of them are selected. Both setIcons overloads turn
 * their input into arrays and pass them to setElements. setElements rebuilds every child, gives
 * each button a ToggleValueClickListener with its index, and reports the initial selection.
 * setValue and setValueByTag either select one button exclusively or, in multi select mode, toggle
 * one. They tell the SelectionListener only when the set of selected tags has changed. setElements
 * must run before setValue, setValueByTag or getSelectedTags, because buttons stays null until
 * then.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Row of toggle buttons of which one or, in multi select mode, several can be selected.
 */

public class MultiStateToggleButton extends LinearLayout {
    /**
     * Layout for the first button; styled attribute index 1 replaces it when attributes are given.
     */
    private int leftLayoutRes = R.layout.haf_view_mstb_left;
    /**
     * Layout for the buttons between the first and the last (attribute index 0).
     */
    private int singleLayoutRes = R.layout.haf_view_mstb_single;
    /**
     * Layout for the last button (attribute index 2).
     */
    private int rightLayoutRes = R.layout.haf_view_mstb_right;
    /**
     * When true, setValue toggles only the given button; when false it selects that button and
     * clears all others. Read from attribute index 3, default false.
     */
    private boolean multiSelect;
    /**
     * Holds only the toggle buttons in order, not the spacer views, so its indices match the
     * positions used by setValue and ToggleValueClickListener.
     */
    private List<View> buttons; //!< list of all buttons

    private SelectionListener selectionListener;
    /**
     * Told about visibility changes through onVisibilityChanged.
     */
    private ToggleStateListener visibilityListener;

    public MultiStateToggleButton(Context context) {
        super(context);
        applyAttributes(null);
    }

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public MultiStateToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * Called from every constructor. Without attributes the field defaults stay. Values are read
     * by fixed index, so the styleable entries must be in this order: 0 middle layout, 1 left
     * layout, 2 right layout, 3 multi select.
     */
    private void applyAttributes(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.MultiStateToggleButton, 0, 0);
            try {
                multiSelect = array.getBoolean(3, false);
                leftLayoutRes = array.getResourceId(1, R.layout.haf_view_mstb_left);
                singleLayoutRes = array.getResourceId(0, R.layout.haf_view_mstb_single);
                rightLayoutRes = array.getResourceId(2, R.layout.haf_view_mstb_right);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the getters throws.
                array.recycle();
            }
        }
    }

    public void setOnSelectionChangedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setOnMapContentVisibilityChangedListener(ToggleStateListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Passes the flag to every child, spacer views included.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Android calls this when this view or one of its ancestors changes visibility; the listener
     * receives this view and the new visibility value.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibilityListener != null) {
            visibilityListener.onValueChanged(this, visibility);
        }
    }

    /**
     * If either resource lookup fails, its array stays null, and the failure surfaces as the
     * IllegalArgumentException below. Positions outside 0..size-1 are ignored: with 3 icons and
     * onPos {0, 5}, only the first button starts selected.
     */
    public void setIcons(int tagsRes, int resourcesRes, int... onPos) {
        String[] tagsArray = null;
        int[] imageResArray = null;
        try {
            imageResArray = getResources().getIntArray(resourcesRes);
            tagsArray = getResources().getStringArray(tagsRes);
        } catch (Exception ex) {
            // do nothing
        }

        if (tagsArray == null || imageResArray == null
                || tagsArray.length != imageResArray.length) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        int size = imageResArray.length;

        // Always sized to the element count, so setElements sees matching lengths and applies the
        // initial states.
        boolean[] onPositionsArray = new boolean[size];
        if (onPos != null) {
            for (int pos : onPos) {
                if (pos >= 0 && pos < size) {
                    onPositionsArray[pos] = true;
                }
            }
        }

        setElements(tagsArray, null, null, imageResArray, onPositionsArray);
    }

    /**
     * Null tags and resources count as empty; a null descriptionList gives empty descriptions. A
     * descriptionList needs at least as many entries as resourcesList, otherwise get(i) below throws.
     */
    public void setIcons(List<String> tagsList,
                         List<Integer> resourcesList,
                         List<String> descriptionList,
                         int... onPositions) {
        // in case we have no image resources, wrap with empty list
        if (resourcesList == null) {
            resourcesList = new ArrayList<>(0);
        }
        if (tagsList == null) {
            tagsList = new ArrayList<>(0);
        }
        if (descriptionList == null) {
            // nCopies gives one empty string per resource, so get(i) below succeeds.
            descriptionList = Collections.nCopies(resourcesList.size(), "");
        }

        // Checked after nulls become empty lists. Two null lists pass here, but setElements then
        // throws because there are zero elements.
        if (tagsList.size() != resourcesList.size()) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        int size = resourcesList.size();

        boolean[] onPositionsArray = new boolean[size];
        if (onPositions != null) {
            for (int pos : onPositions) {
                if (pos >= 0 && pos < size) {
                    onPositionsArray[pos] = true;
                }
            }
        }

        // Entries of resourcesList must not be null, because get(i) is unboxed into an int.
        final String[] tagsArray = new String[size];
        final int[] imageResArray = new int[size];
        final String[] descriptionArray = new String[size];
        for (int i = 0; i < size; i++) {
            tagsArray[i] = tagsList.get(i);
            imageResArray[i] = resourcesList.get(i);
            descriptionArray[i] = descriptionList.get(i);
        }

        setElements(tagsArray,
                null,
                descriptionArray,
                imageResArray,
                onPositionsArray);
    }

    /**
     * The button count is the larger of the text and image array lengths. Every array that is
     * given (texts, descriptions, ids) needs at least that many entries, and each tag must be
     * non-null for getSelectedTags.
     */
    public void setElements(String[] tags,
                            final CharSequence[] elements,
                            final CharSequence[] contentDescriptions,
                            final int[] resourceIds,
                            final boolean[] onPositions) {
        // there isn't any data for us to place in a toggle button
        final int elementsCount = Math.max(elements != null ? elements.length : 0,
                resourceIds != null ? resourceIds.length : 0);
        if (elementsCount == 0) {
            throw new IllegalArgumentException("neither texts nor images are setup");
        }
        if (tags == null || tags.length != elementsCount) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        // Initial states are applied only when onPositions has exactly one entry per element;
        // otherwise the buttons keep the selection state they were inflated with.
        boolean setupInitValues = onPositions != null && elementsCount == onPositions.length;

        // Removes the old buttons and spacers, so each call replaces the whole row.
        removeAllViews();

        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        buttons = new ArrayList<>(elementsCount);
        for (int i = 0; i < elementsCount; i++) {
            final ComplexToggleButton toggleButton;
            // A single element counts as first and uses the left layout. Two elements use the left
            // and right layouts, and only the middle ones use the single layout.
            if (i == 0) {
                // if it is the first element
                toggleButton = (ComplexToggleButton) inflater.inflate(leftLayoutRes, this, false);
            } else if (i == elementsCount - 1) {
                // if it is the last element
                toggleButton = (ComplexToggleButton) inflater.inflate(rightLayoutRes, this, false);
            } else {
                // if it is neither first nor last element
                toggleButton = (ComplexToggleButton) inflater.inflate(singleLayoutRes, this, false);
            }
            toggleButton.setTag(tags[i]);
            toggleButton.setText(elements != null ? elements[i] : "");
            toggleButton.setContentDescription(contentDescriptions != null ? contentDescriptions[i] : "");

            if (resourceIds != null && resourceIds[i] != 0) {
                toggleButton.setImageResource(resourceIds[i]);
            }

            // The index i equals the button's position in buttons, not its child index, because
            // spacers are placed between the buttons.
            toggleButton.setOnClickListener(new ToggleValueClickListener(this, i));

            // The spacer before the first button gets weight 1 and the later ones weight 2, and a
            // trailing spacer of weight 1 follows. For three buttons the weights are 1,2,2,1, so
            // the outer gaps are half as wide as the inner ones.
            int spacerPos;
            if (i == 0) {
                spacerPos = 1;
            } else {
                spacerPos = 2;
            }
            addSpacer(spacerPos);

            addView(toggleButton);

            if (setupInitValues) {
                setButtonSelected(toggleButton, onPositions[i]);
            }

            buttons.add(toggleButton);
        }
        // add one more spacer
        addSpacer(1);

        // Reported even when no button is selected; the listener then gets an empty array.
        if (this.selectionListener != null) {
            this.selectionListener.onItemsSelected(getSelectedTags());
        }
    }

    /**
     * With a wrap_content width no spacers are added and the buttons sit together. Otherwise a
     * zero-sized weighted view takes a share of the leftover width. Layout params must already be
     * set when this runs.
     */
    private void addSpacer(int weightSpacer) {
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            return;
        }
        View spacer = new View(getContext());
        LayoutParams spacerParams = new LayoutParams(0, 0, weightSpacer);
        spacer.setLayoutParams(spacerParams);
        addView(spacer);
    }

    /**
     * In single mode with 3 buttons, position 1 selects button 1 and clears buttons 0 and 2. An
     * out-of-range position clears every button in single mode and changes nothing in multi mode;
     * the listener is never called in either case.
     */
    public void setValue(int position) {
        // A snapshot taken before the change, compared below to skip notifications that change
        // nothing.
        String[] prevSelected = getSelectedTags();

        for (int i = 0; i < buttons.size(); i++) {
            if (this.multiSelect) {
                // in case of multiselection we just toggle the selected state
                if (i == position) {
                    View v = buttons.get(i);
                    if (v != null) {
                        setButtonSelected(v, !v.isSelected());
                    }
                }
            } else {
                // make one selected and deselect the others
                if (i == position) {
                    setButtonSelected(buttons.get(i), true);
                } else if (!this.multiSelect) {
                    setButtonSelected(buttons.get(i), false);
                }
            }
        }

        if (position >= 0 && position < buttons.size() && this.selectionListener != null) {
            // getSelectedTags walks the buttons in a fixed order, so the same selection always
            // gives equal arrays.
            if (!Arrays.equals(prevSelected, getSelectedTags())) {
                this.selectionListener.onItemsSelected(getSelectedTags());
            }
        }
    }

    /**
     * A null or empty tag does nothing. Only the first button whose tag is equal is used, and no
     * match leaves the selection unchanged. Both the toggling and the notification rules come from
     * setValue.
     */
    public void setValueByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        for (int i = 0; i < buttons.size(); i++) {
            Object t = buttons.get(i).getTag();
            if (tag.equals(t)) {
                setValue(i);
                break;
            }
        }
    }

    private void setButtonSelected(View button, boolean toggle) {
        if (button == null) {
            return;
        }
        button.setSelected(toggle);
    }

    /**
     * Returns the tags of the selected buttons in button order, using each tag's toString.
     */
    private String[] getSelectedTags() {
        List<String> selectedTags = new ArrayList<String>();
        for (View v : this.buttons) {
            if (v.isSelected()) {
                selectedTags.add(v.getTag().toString());
            }
        }
        return selectedTags.toArray(new String[selectedTags.size()]);
    }


}
