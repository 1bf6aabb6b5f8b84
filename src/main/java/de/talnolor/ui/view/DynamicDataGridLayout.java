package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.CellGrid;
import de.talnolor.data.TransportLeg;
import de.talnolor.utils.ViewUtils;

import java.util.HashMap;

/**
 * GridLayout filled from a CellGrid, one child per non-null cell. Calling setDataGrid again
 * discards all earlier children and builds the grid anew.
 */
public class DynamicDataGridLayout extends GridLayout {

    /**
     * Maps a column index to a layout resource id. A cell with non-zero flags still overrides
     * this, because the flags are inflated instead.
     */
    private HashMap<Integer, Integer> columnLayouts = new HashMap<>();
    private CellGrid dataGrid;

    public DynamicDataGridLayout(Context context) {
        super(context);
    }

    public DynamicDataGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicDataGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Define a special layout for one column
     * @param column column the layout should be applied to
     * @param layout The id of the layout that is used to inflate the view
     */
    public void setLayoutForColumn(int column, int layout) {
        this.columnLayouts.put(column, layout);
    }

    /**
     * Set the dataset for this view. The view will be rebuild
     * @param dataGrid The new dataset
     */
    public void setDataGrid(CellGrid dataGrid) {
        this.dataGrid = dataGrid;
        this.rebuildGrid();
    }

    /**
     * Runs through the dataGrid and creates the views, one by one.
     */
    private void rebuildGrid() {
        // Old children go first so that repeated setDataGrid calls do not stack views. A null grid
        // leaves the layout empty.
        removeAllViews();
        if (dataGrid == null) {return;} //no dataset set yet

        setColumnCount(dataGrid.getColumns());
        setRowCount(dataGrid.getRows());

        TransportLeg entry;
        TextView perhapsText;
        LayoutParams layoutParams;
        float weight;
        for (int row = 0; row < dataGrid.getRows(); row++) {
            for (int column = 0; column < dataGrid.getColumns(); column++) {
                // getCell takes the column first, then the row. A null cell gets no view and
                // leaves its grid position empty.
                entry = dataGrid.getCell(column, row);
                if (entry != null) {
                    perhapsText = createCellView(column, entry);
                    ViewUtils.setText(perhapsText, entry.getFirstValue());

                    int priority = entry.getPriority();
                    // The priority is used as a drawable resource id shown above the text, with 0
                    // meaning no drawable.
                    if (priority != 0) {
                        perhapsText.setCompoundDrawablesWithIntrinsicBounds(0, priority, 0, 0);
                    }
                    weight = entry.getWeight();
                    int index = entry.getIndex();
                    // prepare cell layout
                    if (weight > 0) { layoutParams = new LayoutParams(spec(row), spec(column, weight));}
                    else { layoutParams = new LayoutParams(spec(row), spec(column, index));
                    }
                    layoutParams.setGravity(Gravity.FILL);
                    // important: for the relative weights to work, it is crucial that the width is
                    // set to 0
                    if (index > 1 || (weight <= 0 && column == dataGrid.getColumns() - 1)) {
                        layoutParams.width = 0;
                    }
                    perhapsText.setLayoutParams(layoutParams);
                    // add to the grid
                    addView(perhapsText);
                }
            }
        }
    }

    // creates views for the dataset. It inflates the layout that has been defined for this column
    // or uses the default textview.
    private TextView createCellView(int column, TransportLeg cell) {
        TextView view = null;
        // Non-zero flags are taken as a layout id and win over the column layout. The inflated
        // root is only used if it is a TextView with id R.id.text; otherwise a plain TextView is
        // created.
        if ((columnLayouts.containsKey(column) || cell.getFlags() != 0)) {
            View layout = LayoutInflater.from(getContext()).inflate(cell.getFlags() != 0 ? cell.getFlags() : columnLayouts.get(column), null, false);
            if (layout != null && layout instanceof TextView && layout.getId() == R.id.text) {
                view =  (TextView) layout;
            }
        }
        if (view == null) {
            view = new TextView(getContext());
            view.setGravity(Gravity.LEFT | Gravity.TOP);
            // 80dp minimum width, e.g. 160 px at density 2.0.
            view.setMinWidth((int) (getContext().getResources().getDisplayMetrics().density * 80));
        }
        // Only cells whose filter has a non-empty value become clickable.
        if (cell.getFilter() != null && !TextUtils.isEmpty(cell.getFilter().getValue())) {
            // make the cell clickable
            view.setOnClickListener(new CarSharingClickListener(this, cell));
        }
        return view;
    }

}
