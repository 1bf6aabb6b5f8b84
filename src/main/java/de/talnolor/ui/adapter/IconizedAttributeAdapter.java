/*
 * Shows each filtered attribute as a bare icon, with no footer row. Each getView call inflates a
 * new ImageView and fills it with the drawable for that attribute's value; views are not reused.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;
import de.talnolor.utils.AttributeHelper;

import java.util.List;

public class IconizedAttributeAdapter extends AttributeAdapter {

    public IconizedAttributeAdapter(Context context, ValueList<Labeled> list, List<TypedValue2<Labeled>> attributes) {
        super(context, list, attributes);
    }

    @Override
    public View getFooterView(ViewGroup parent) {
        // This adapter has no footer row.
        return null;
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the parent only supplies layout params and the list adds the
        // view itself.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.haf_view_iconized_attribute, parent, false);

        // The position indexes the filtered items held by FilteredListAdapter.
        TypedValue2<Labeled> attribute = items.get(position);
        // The helper is built from the attribute's wrapped value, and that value decides which
        // drawable getIcon returns.
        AttributeHelper helper = new AttributeHelper(context, attribute.getValue());
        imageView.setImageDrawable(helper.getIcon());

        return imageView;
    }
}
