/*
 * Backs a RecyclerView editor that splits home-screen modules into an active list and an inactive
 * list under two header rows. Positions run: 0 active header, 1..A active modules, A+1 inactive
 * header, then the inactive modules, where A is activeItems.size(). moveItem, called from the
 * click and drag listeners, updates both lists and notifies the move. It then refreshes the
 * inactive hint and the first row, and rebinds the moved row for its new section. getAllItems and
 * getVisibilityStates report the result in matching order.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.home.HomeModuleEntry;
import de.talnolor.home.HomeModuleVisibility;
import de.talnolor.home.view.EditorViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeEditorAdapter extends RecyclerView.Adapter<EditorViewHolder>{

    /**
     * getItemType derives these types from the position alone. A single layout is inflated for
     * every row, so the type only picks which half of it is shown and how it is styled.
     */
    private static final int ITEM_TYPE_ACTIVE_MODULE = 0;
    private static final int ITEM_TYPE_INACTIVE_MODULE = 1;
    private static final int ITEM_TYPE_ACTIVE_HEADER = 2;
    private static final int ITEM_TYPE_INACTIVE_HEADER = 3;

    /**
     * Package-visible so EditorClickListener can compute the inactive header position. Its size A
     * places that header at A+1.
     */
    List<HomeModuleEntry> activeItems;
    private List<HomeModuleEntry> inactiveItems;

    private Context context;

    private RecyclerView recyclerView;
    /**
     * Holder last bound as the inactive header, kept so updateInactiveHint can toggle its drop
     * hint without a rebind. It stays null until that header has been bound.
     */
    private EditorViewHolder inactiveSectionHolder;

    ItemTouchHelper itemTouchHelper;

    public HomeEditorAdapter(Context context,  ItemTouchHelper itemTouchHelper, List<HomeModuleEntry> activeItems, List<HomeModuleEntry> inactiveItems, RecyclerView recyclerView) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;

        this.activeItems = activeItems;
        this.inactiveItems = inactiveItems;

        this.recyclerView = recyclerView;
    }

    @Override
    public EditorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The combined layout holds both a section part and a module part; the bind methods hide
        // whichever one does not apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_home_screen_editor_combined_item, parent, false);
        return new EditorViewHolder(view);
    }

    /**
     * Example with A=3 and two inactive items: a click on position 2 calls moveItem(2, 4), which
     * runs inactiveItems.add(0, activeItems.remove(1)) and leaves A=2. Moving 5 to 4 then runs
     * activeItems.add(3, inactiveItems.remove(0)).
     */
    public void moveItem(int oldPosition, int newPosition) {
        // Both types are read before the lists change, so they describe the old layout: the row's
        // origin and the slot it lands in.
        int oldType = getItemType(oldPosition);
        int newType = getItemType(newPosition);

        notifyItemMoved(oldPosition, newPosition);

        // Each index argument is evaluated before the remove call in the same statement, so it
        // still uses the old sizes. Dropping an inactive row onto the inactive header (A+1) counts
        // as a move into the active list, at its end.
        if (oldPosition <= activeItems.size() && newPosition > activeItems.size()) {
            // Moved from active to inactive list
            inactiveItems.add(newPosition - (activeItems.size() + 1), activeItems.remove(oldPosition - 1));
        } else if (oldPosition > activeItems.size() && newPosition <= (activeItems.size() + 1)) {
            // Moved from inactive to active list
            activeItems.add(newPosition - 1, inactiveItems.remove(oldPosition - activeItems.size() - 2));
        } else if (oldPosition <= activeItems.size() && newPosition <= activeItems.size()) {
            // Moved within active list
            Collections.swap(activeItems, oldPosition - 1, newPosition - 1);
        } else {
            // Moved within inactive list
            Collections.swap(inactiveItems, oldPosition - (activeItems.size() + 2), newPosition - (activeItems.size() + 2));
        }

        updateInactiveHint();
        updateFirstItemState();

        // Only a row that crossed sections is rebound. It gets the opposite styling of where it
        // came from: an old active module is drawn as inactive, and any other old type as active.
        // If the holder is not currently laid out, the lookup gives null and the normal bind
        // applies later.
        if (oldType != newType) {
            EditorViewHolder oldHolder = (EditorViewHolder) recyclerView.findViewHolderForAdapterPosition(newPosition);

            if (oldHolder != null) {
                bindModule(oldHolder, oldType != ITEM_TYPE_ACTIVE_MODULE ? ITEM_TYPE_ACTIVE_MODULE :
                        ITEM_TYPE_INACTIVE_MODULE, newPosition);
            }
        }
    }

    /**
     * Re-applies the status icon to position 1, the first active module. With a single active
     * module, updateStatusIcon strips its click and drag listeners, so the last active module
     * cannot be toggled or dragged.
     */
    private void updateFirstItemState() {
        EditorViewHolder firstHolder = (EditorViewHolder) recyclerView.findViewHolderForAdapterPosition(1);

        if (firstHolder != null) {
        if (activeItems.size() == 1) {
            updateStatusIcon(firstHolder, true);
            firstHolder.moduleHandle.setVisibility(View.GONE);
        } else {
            updateStatusIcon(firstHolder, true);
            firstHolder.moduleHandle.setVisibility(View.VISIBLE);
        }}
    }

    /**
     * The inactive header's drop hint is shown only while the inactive list is empty.
     */
    private void updateInactiveHint() {
        if (inactiveSectionHolder != null) {
            if (inactiveItems.isEmpty()) {
                inactiveSectionHolder.sectionDragTarget.setVisibility(View.VISIBLE);
            } else {
                inactiveSectionHolder.sectionDragTarget.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(EditorViewHolder holder, final int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads != null && !payloads.isEmpty()) {
            bindModule(holder, getItemType(position), position);
        }
    }

    @Override
    public void onBindViewHolder(EditorViewHolder holder, final int position) {
        int viewType = getItemType(position);

        if (viewType == ITEM_TYPE_ACTIVE_HEADER ||
                viewType == ITEM_TYPE_INACTIVE_HEADER) {
            bindSectionHeader(holder, viewType);
        } else {
            bindModule(holder, viewType, position);
        }
    }

    /**
     * Example with A=2: position 0 is the active header, 1–2 are active modules, 3 is the inactive
     * header, and 4 onward are inactive modules.
     */
    public int getItemType(int position) {
        int res = ITEM_TYPE_INACTIVE_MODULE;

        if (position == 0) {
            res = ITEM_TYPE_ACTIVE_HEADER;
        } else if (position <= activeItems.size()) {
            res = ITEM_TYPE_ACTIVE_MODULE;
        } else if (position == activeItems.size() + 1) {
            res = ITEM_TYPE_INACTIVE_HEADER;
        }

        return res;
    }

    private void bindSectionHeader(EditorViewHolder holder, int sectionType) {
        if (sectionType == ITEM_TYPE_ACTIVE_HEADER) {
            holder.sectionTitle.setText(R.string.haf_active_modules_section_title);
            holder.sectionDescription.setText(R.string.haf_active_modules_section_description);
            holder.sectionDragTarget.setVisibility(View.GONE);
        } else {
            // Remembered so later moves can toggle the empty-list hint on this exact holder.
            inactiveSectionHolder = holder;
            holder.sectionTitle.setText(R.string.haf_inactive_modules_section_title);
            holder.sectionDescription.setText(R.string.haf_inactive_modules_section_description);
            if (inactiveItems.isEmpty()) {
                holder.sectionDragTarget.setVisibility(View.VISIBLE);
            }
        }

        holder.moduleItem.setVisibility(View.GONE);
        holder.sectionItem.setVisibility(View.VISIBLE);
    }

    /**
     * moveItem calls this with an explicit type that may differ from what getItemType now reports
     * for the position. A null entry only switches the layout to the module part.
     */
    public void bindModule(EditorViewHolder holder, int moduleType, int position) {
        HomeModuleEntry item = getItemAt(position);

        holder.sectionItem.setVisibility(View.GONE);
        holder.moduleItem.setVisibility(View.VISIBLE);

        if (item != null) {
            switch (moduleType) {
                case ITEM_TYPE_ACTIVE_MODULE:
                    holder.moduleTitle.setTextColor(ContextCompat.getColor(context, R.color.haf_text_ultra_dark));
                    holder.moduleHandle.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_ultra_dark));
                    updateStatusIcon(holder, true);
                    break;
                case ITEM_TYPE_INACTIVE_MODULE:
                    updateStatusIcon(holder, false);
                    holder.moduleTitle.setTextColor(ContextCompat.getColor(context, R.color.haf_text_dark));
                    holder.moduleHandle.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_dark));
                    break;
                default:
                    break;
            }

            holder.moduleTitle.setText(item.getCaption());
        }
    }

    /**
     * Position p ≤ A maps to activeItems[p-1]; any other position maps to inactiveItems[p-A-2].
     * For example, A=2 and p=4 give inactive index 0. Only module positions are valid here, since
     * 0 would map to index -1.
     */
    private HomeModuleEntry getItemAt(int position) {
        return position <= activeItems.size() ?
                activeItems.get(position - 1) : inactiveItems.get(position - activeItems.size() - 2);
    }

    /**
     * New listeners bound to this holder are attached on every call, and they read the adapter
     * position only when an event fires. When at most one module is active, an active row loses
     * its click listener, its drag listener and its visible handle.
     */
    private void updateStatusIcon(EditorViewHolder holder, boolean isActiveModule) {
        holder.moduleAddRemove.setOnClickListener(new EditorClickListener(this, holder));

        holder.moduleHandle.setVisibility(View.VISIBLE);
        holder.moduleHandle.setOnTouchListener(new EditorTouchListener(this, holder));

        if (isActiveModule) {
            holder.moduleAddRemove.setImageResource(R.drawable.haf_ic_visibility);
            holder.moduleAddRemove.setColorFilter(ContextCompat.getColor(context, R.color.haf_primary));
            holder.moduleAddRemove.setContentDescription(context.getString(R.string.haf_descr_homescreen_editor_statusicon_active));
            if (activeItems.size() <= 1) {
                holder.moduleAddRemove.setOnClickListener(null);
                holder.moduleHandle.setVisibility(View.GONE);
                holder.moduleHandle.setOnTouchListener(null);
            }
        } else {
            holder.moduleAddRemove.setImageResource(R.drawable.haf_ic_visibility_off);
            holder.moduleAddRemove.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_dark));
            holder.moduleAddRemove.setContentDescription(context.getString(R.string.haf_descr_homescreen_editor_statusicon_inactive));
        }
    }

    @Override
    public int getItemCount() {
        // The extra 2 are the two section header rows.
        return activeItems.size() + inactiveItems.size() + 2;
    }

    /**
     * Active entries come first, then inactive, in a new list. Index i here lines up with index i
     * of getVisibilityStates.
     */
    public List<HomeModuleEntry> getAllItems() {
        List<HomeModuleEntry> newList = new ArrayList<>(activeItems);
        newList.addAll(inactiveItems);

        return newList;
    }

    public List<HomeModuleVisibility> getVisibilityStates() {
        List<HomeModuleVisibility> visibilityStates = new ArrayList<>();
        for (int i = 0; i < activeItems.size(); i++) {
            visibilityStates.add(HomeModuleVisibility.VISIBLE);
        }
        for (int j = 0; j < inactiveItems.size(); j++) {
            visibilityStates.add(HomeModuleVisibility.INVISIBLE);
        }

        return visibilityStates;
    }
}
