package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import de.talnolor.utils.ProductGroupHelper;

/**
 * Row of toggles, one per product group of a resource array. The checked groups make up a bit mask
 * of products that is reported to a {@link ProductFilterIndexListener} whenever the user changes
 * it. A mask of -1 stands for the favorites filter.
 */
public class ProductFilterBar extends CustomListView {

    public static final int FILTER_MODE_PRODUCTS = 0;
    public static final int FILTER_MODE_FAVORITES = 1;

    ProductGroupHelper groupHelper;
    ProductFilterAdapter adapter;
    /**
     * Bits of all checked groups.
     */
    int selectedMask;
    private boolean maskSet;
    /**
     * Set while the bar changes its toggles itself, so the toggle listeners ignore those changes.
     */
    boolean updating;
    boolean suppressCallbacks;
    boolean showLabels;
    private boolean textMode;
    private boolean stretched;
    protected int filterMode = FILTER_MODE_PRODUCTS;
    /**
     * Positions of the checked groups.
     */
    protected Selection selection = new Selection();
    @Nullable
    private ProductFilterIndexListener selectionListener;

    public ProductFilterBar(Context context) {
        super(context);
    }

    public ProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectionChangedListener(@Nullable ProductFilterIndexListener listener) {
        this.selectionListener = listener;
    }

    /**
     * @param available  product bits that can be chosen, -1 for all groups of the array
     * @param groupArray the resource array of product groups
     */
    public void setAvailableProducts(int available, int groupArray) {
        groupHelper = available == -1
                ? new ProductGroupHelper(getContext(), groupArray)
                : new ProductGroupHelper(getContext(), groupArray, available);
        if (!maskSet) {
            selectedMask = getDefaultMask();
        }
        rebuild();
    }

    public void setSelectedProducts(int mask) {
        selectedMask = mask;
        maskSet = true;
        updateSelection();
        if (adapter != null && groupHelper != null) {
            updating = true;
            adapter.updateButtonStates();
            updating = false;
        }
    }

    public int getSelectedProducts() {
        return selectedMask;
    }

    public void setStretchItems(boolean stretch) {
        if (stretched != stretch) {
            stretched = stretch;
            rebuild();
        }
    }

    public boolean isStretched() {
        return stretched;
    }

    public void setShowText(boolean showText) {
        if (textMode != showText) {
            textMode = showText;
            rebuild();
        }
    }

    public boolean isTextMode() {
        return textMode;
    }

    public int getFilterMode() {
        return isFavoriteFilterSupported() ? filterMode : FILTER_MODE_PRODUCTS;
    }

    protected void createAdapter() {
        adapter = new ProductFilterAdapter(this);
    }

    protected boolean isFavoriteFilterSupported() {
        return adapter instanceof FavoriteProductFilterAdapter && ((FavoriteProductFilterAdapter) adapter).favoriteEnabled;
    }

    /**
     * Group position that is checked when a default is needed; -1 checks all groups.
     */
    protected int getDefaultSelection() {
        return -1;
    }

    int getDefaultMask() {
        if (groupHelper == null || groupHelper.getGroupCount() == 0) {
            return 0;
        }
        int pos = getDefaultSelection();
        if (pos >= 0 && pos < groupHelper.getGroupCount()) {
            return groupHelper.getBitfield(pos);
        }
        int mask = 0;
        for (int i = 0; i < groupHelper.getGroupCount(); i++) {
            mask |= groupHelper.getBitfield(i);
        }
        return mask;
    }

    /**
     * Reports a mask the user chose; -1 means favorites.
     */
    void applyFilter(int mask) {
        filterMode = mask == -1 ? FILTER_MODE_FAVORITES : FILTER_MODE_PRODUCTS;
        maskSet = true;
        updateSelection();
        if (selectionListener != null) {
            selectionListener.onIndexChanged(mask);
        }
    }

    private void updateSelection() {
        Selection s = new Selection();
        if (groupHelper != null) {
            for (int i = 0; i < groupHelper.getGroupCount(); i++) {
                if ((groupHelper.getBitfield(i) & selectedMask) != 0) {
                    s.positions.add(i);
                }
            }
        }
        selection = s;
    }

    private void rebuild() {
        if (groupHelper == null) {
            return;
        }
        updateSelection();
        updating = true;
        createAdapter();
        adapter.createButtons();
        setAdapter(adapter);
        adapter.updateButtonStates();
        updating = false;
    }

    /**
     * Positions of the checked product groups, in group order.
     */
    protected static class Selection {
        final java.util.List<Integer> positions = new java.util.ArrayList<>();

        public int getCount() {
            return positions.size();
        }

        public int get(int index) {
            return positions.get(index);
        }
    }
}
