/*
 * A bar of event category groups, taken from EventConfigManager, that narrows the event list. The
 * styleable's first attribute picks the mode once, at construction. Horizontal mode shows one
 * CheckBox per group, and a cleared box adds that group's categories to the filter. Vertical mode
 * shows radio buttons plus an "all" option, and onRadioSelected(i) filters out every group except
 * i. In both modes selectedFilters holds the excluded categories and is passed to the
 * CategoryChangeListener after each change.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.List;

public class EventFilterBar extends LinearLayout {

    /**
     * Indexed by group number; in vertical mode the array is sized, but every slot stays null
     * because only radio buttons are built.
     */
    private CheckBox[] categoryBoxes;
    private RadioGroup radioGroup;
    private EventConfigManager categoryProvider;

    private boolean vertical;

    /**
     * Names the categories left out of the list, not the shown ones; setFilter stores the caller's
     * list as it is.
     */
    List<String> selectedFilters = new ArrayList<>();

    private CategoryChangeListener filterListener;
    EventFilterCallback categoryListener;

    public EventFilterBar(Context context) {
        this(context, null);
    }

    public EventFilterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped in FilterBarThemeContext before the superclass gets it, so
        // getContext() in the attribute reading and inflation below returns the wrapper.
        super(new FilterBarThemeContext(context), attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public void setFilter(List<String> categories) {
        selectedFilters = categories;
        // Vertical mode has no checkboxes to sync, so only the stored list changes.
        if (vertical) {
            return;
        }
        // Every group starts included, then the group of each listed category is cleared. A
        // category that maps to no group (index below 0) is skipped. Example: listing one category
        // of group 2 clears box 2 only.
        for (CheckBox box : categoryBoxes) {
            box.setChecked(true);
        }
        for (String category : categories) {
            int box = categoryProvider.indexOfCategory(category);
            if (box >= 0) {
                categoryBoxes[box].setChecked(false);
            }
        }
    }

    public List<String> getFilter() {
        return selectedFilters;
    }

    public void setOnFilterChangeListener(CategoryChangeListener filterListener) {
        this.filterListener = filterListener;
        // In horizontal mode the new listener gets the current checkbox state at once; in vertical
        // mode it waits for a radio selection.
        if (!vertical) {
            notifyFilterChanged();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.eventFilterBar, 0, 0);
        try {
            // Index 0 is the styleable's first attribute, read as the vertical flag with
            // horizontal as the default; recycle in finally frees the TypedArray even if reading
            // fails.
            vertical = typedArray.getBoolean(0, false);
        }
        finally {
            typedArray.recycle();
        }

        // Must come after the flag is read, since setOrientation and buildCategoryViews branch on
        // it.
        categoryProvider = new EventConfigManager(getContext());
        setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        buildCategoryViews();
    }

    private void buildCategoryViews() {
        categoryBoxes = new CheckBox[categoryProvider.getGroupCount()];
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The radio container is inflated in both modes but is added to the bar only when
        // vertical.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.haf_button_event_category_vertical, this, false);
        radioGroup = root.findViewById(R.id.radio_group_event_filter);

        for (int i = 0; i < categoryProvider.getGroupCount(); i++) {
            addCategoryView(categoryProvider, i);
        }
        if (vertical) {
            RadioButton checkAll = root.findViewById(R.id.radio_all_events);
            checkAll.setOnClickListener(new FilterBarClickListener(this));
            // Tag -1 marks the "all events" button and matches the negative-index case in
            // onRadioSelected.
            checkAll.setTag(R.id.tag_event_group_index, -1);
            radioGroup.setOnCheckedChangeListener(new FilterCheckListener(this));
            addView(root);
        }
    }

    private void addCategoryView(EventConfigManager categories, int index) {
        if (vertical) {
            radioGroup.addView(createDivider());
            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_radiobutton, this, false);
            button.setText(categories.getGroupName(index));
            // Keeps the button's existing right drawable and puts the group icon on the left.
            button.setCompoundDrawablesWithIntrinsicBounds(categories.getGroupIcon(index), null, button.getCompoundDrawables()[2], null);
            button.setOnClickListener(new FilterBarClickListener(this));
            button.setTag(R.id.tag_event_group_index, index);
            button.setContentDescription(getContext().getString(R.string.haf_descr_events_category, button.getText()));
            radioGroup.addView(button);
        } else {
            CheckBox box = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_category, this, false);
            box.setText(categories.getGroupName(index));
            box.setBackgroundResource(categories.getGroupIconId(index));
            box.setOnCheckedChangeListener(new CategoryCheckListener(this));

            categoryBoxes[index] = box;
            addView(box);
        }
    }

    private View createDivider() {
        return LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_indent_big, this, false);
    }

    final void notifyFilterChanged() {
        selectedFilters = new ArrayList<>();
        for (int i = 0; i < categoryProvider.getGroupCount(); i++) {
            // A cleared box excludes its group. Example with three groups and only box 1 cleared:
            // the filter becomes exactly group 1's categories.
            if (!categoryBoxes[i].isChecked()) {
                selectedFilters.addAll(categoryProvider.getCategories(i));
            }
        }
        if (filterListener != null) {
            filterListener.onCategoriesChanged(selectedFilters);
        }
    }

    void onRadioSelected(int index) {
        selectedFilters = new ArrayList<>();
        // a negative index ("all events") excludes no category
        if (index >= 0) {
            // Example with groups 0, 1 and 2: index 1 puts the categories of groups 0 and 2 into
            // the filter, so only group 1 stays visible.
            for (int i = 0; i < categoryProvider.getGroupCount(); i++) {
                if (i != index) {
                    selectedFilters.addAll(categoryProvider.getCategories(i));
                }
            }
        }
        if (filterListener != null) {
            filterListener.onCategoriesChanged(selectedFilters);
        }
    }

    public void setCategorySelectListener(EventFilterCallback listener) {
        this.categoryListener = listener;
    }
}
