/*
 * Renders a list of labeled attributes as rows, each with an icon and HTML-formatted text. Rows
 * are read from the inherited items list, and AttributeHelper supplies both the icon and the text
 * for each item's value. The hide-empty-icons flag is read only when a row is built, so it must be
 * set before the list draws.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;
import de.talnolor.utils.AttributeHelper;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class AttributeAdapter extends FilteredListAdapter {

    protected Context context;
    /**
     * When true, rows whose attribute label is empty get no icon and leave no blank space for one.
     */
    private boolean hideEmptyIcons;

    public AttributeAdapter(Context context, ValueList<Labeled> attributes,
            List<TypedValue2<Labeled>> filterValues) {
        super(attributes, filterValues);
        this.context = context;
    }

    /**
     * Protected so subclasses can change a row's text; getView renders whatever this returns as
     * HTML.
     */
    protected String getAttributeText(int position) {
        Labeled attribute = items.get(position).getValue();
        AttributeHelper helper = new AttributeHelper(context, attribute);
        return helper.getText();
    }

    public void setHideEmptyIcons(boolean hideEmptyIcons) {
        this.hideEmptyIcons = hideEmptyIcons;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, so no earlier row view is reused.
        View row = inflater.inflate(R.layout.haf_view_complete_attribute, parent, false);
        TypedValue2<Labeled> item = items.get(position);
        ImageView icon = (ImageView) row.findViewById(R.id.attribute_icon);
        // The label decides hiding, not the icon. GONE removes the icon's space, while an empty
        // label with the flag off still asks AttributeHelper for an icon.
        if (hideEmptyIcons && TextUtils.isEmpty(item.getValue().getLabel())) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(new AttributeHelper(context, item.getValue()).getIcon());
        }
        TextView text = (TextView) row.findViewById(R.id.attribute_text);
        ViewUtils.setHtmlText(text, getAttributeText(position));
        return row;
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }
}
