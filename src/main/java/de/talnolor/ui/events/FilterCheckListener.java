/*
 * When a radio button in the filter bar is checked, reports the button's text as the new label and
 * passes its group index to the filter bar.
 */
package de.talnolor.ui.events;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.talnolor.android.sbahnberlin.R;

class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EventFilterBar filterBar;

    FilterCheckListener(EventFilterBar eventFilterBar) {
        filterBar = eventFilterBar;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        // Every radio button must carry an Integer group index under tag_event_group_index; a
        // missing tag fails when it is unboxed.
        int index = (Integer) rb.getTag(R.id.tag_event_group_index);
        filterBar.categoryListener.onLabelChanged(rb.getText().toString());
        filterBar.onRadioSelected(index);
    }
}
