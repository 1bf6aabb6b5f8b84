package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;

/**
 * One group of the mobility map settings: the group's title and a check box per item. Checking
 * an item enables it in the quick selection.
 */
public class MobilityMapSettingsGroup extends LinearLayout {

    public MobilityMapSettingsGroup(Context context) {
        this(context, null);
    }

    public MobilityMapSettingsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @return true if at least one item of the group is enabled
     */
    public boolean setup(QuickSelectionGroup group, final QuickSelectionManager settings) {
        removeAllViews();
        boolean anyChecked = false;

        TextView title = new TextView(getContext());
        title.setText(text(group.getNameKey()));
        addView(title);

        if (group.getQuickSelectionItem() == null) {
            return false;
        }
        for (final QuickSelectionItem item : group.getQuickSelectionItem()) {
            CheckBox checkBox = new CheckBox(getContext());
            String key = item.getLayerRef() != null ? item.getLayerRef().getId()
                    : item.getSettingsRef() != null ? item.getSettingsRef().getId() : null;
            checkBox.setText(text(key));
            boolean checked = settings.isItemEnabled(item);
            anyChecked |= checked;
            checkBox.setChecked(checked);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    settings.setItemEnabled(item, isChecked);
                }
            });
            addView(checkBox);
        }
        return anyChecked;
    }

    /**
     * The string resource named by the key, else the key itself.
     */
    private CharSequence text(String key) {
        if (key == null) {
            return "";
        }
        int id = getContext().getResources().getIdentifier(key, "string", getContext().getPackageName());
        return id != 0 ? getContext().getString(id) : key;
    }
}
