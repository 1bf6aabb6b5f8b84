/*
 * Fills the icon picker grid with the icon ids from TakeMeThereIcons, showing each as a TextView
 * with the icon's text and a scaled drawable above it. The id list is built once in the
 * constructor. Unless the TAKEMETHERE_ICONS_REUSE_ENABLED config flag is true, the constructor
 * drops every key already held by a stored item, except the screen's current icon. Each bound cell
 * gets an IconClickListener, which reads the chosen id back from icons by adapter position.
 */
package de.talnolor.ui.takemethere.edit;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TakeMeThereIcons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class IconAdapter extends RecyclerView.Adapter<IconViewHolder> {

    private TakeMeThereIcons iconProvider;
    /**
     * Package-visible so IconClickListener can map a tapped position back to its id. The order
     * follows iconProvider.getIconIds(), minus any removed keys.
     */
    List<String> icons;

    final IconSelectionScreen screen;

    IconAdapter(IconSelectionScreen fragment) {
        this.screen = fragment;
        iconProvider = new TakeMeThereIcons(fragment.getContext());

        TakeMeThereManager locations = TakeMeThereManager.getInstance();

        icons = new ArrayList<>(Arrays.asList(iconProvider.getIconIds()));

        AppConfig2 config = AppConfig2.getInstance();

        // Remove already used icons if re-use isn't allowed
        if (!config.getBoolean("TAKEMETHERE_ICONS_REUSE_ENABLED", false)) {
            // Each stored item's key is treated as an icon id here. Null items and null keys are
            // skipped.
            for (int i = 0; i < locations.getCount(); i++) {
                TakeMeThereItem item = locations.getItemAt(i);

                if (item == null)
                    continue;

                if (item.getKey() == null)
                    continue;

                // The icon passed in as current stays selectable, so editing an item never hides
                // its own icon. Example: if items hold keys A and B and the current icon is A,
                // only B is removed.
                if (item.getKey().equals(fragment.currentIcon))
                    continue;

                // List.remove(Object) drops only the first match and does nothing if the key is
                // not in the list.
                icons.remove(item.getKey());
            }
        }
    }

    public IconViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(screen.getContext());

        TextView item = (TextView) inflater.inflate(R.layout.haf_takemethere_iconpicker_item, parent, false);
        item.setClickable(true);

        return new IconViewHolder(this, item);
    }

    public void bindItem(IconViewHolder itemHolder, int itemIndex) {
        itemHolder.titleView.setText(iconProvider.getIconText(icons.get(itemIndex)));

        itemHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                new BitmapDrawable(screen.getContext().getResources(),
                        BitmapUtils.scaleDrawable(screen.getContext(),
                                iconProvider.getIconDrawable(icons.get(itemIndex)),
                                (int) screen.getResources().getDimension(R.dimen.haf_takemethere_icon_size))),
                null,
                null
        );

        // A new listener is made on every bind, since holders are reused for other positions. The
        // listener reads the position at tap time, not at bind time.
        itemHolder.titleView.setOnClickListener(new IconClickListener(this, itemHolder));
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        bindItem(holder, position);
    }
}
