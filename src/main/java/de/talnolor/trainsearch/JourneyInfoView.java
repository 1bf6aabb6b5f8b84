/*
 * Compound view showing one train journey: a name signet, a product icon, a start-to-end
 * description, a date and an operation-day hint. Each constructor inflates the content layout into
 * the view itself and caches the child views. setAndShowData then builds every text from a
 * ConnectionResult and writes it out, blanking each field when the connection is null. Rows for
 * lists are created through the static inflate, which loads a layout whose root is this view
 * class.
 */
package de.talnolor.trainsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionResult;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class JourneyInfoView extends ConstraintLayout {
    public JourneyInfoView(Context context) {
        super(context);
        initViews();
    }

    public JourneyInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public JourneyInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Cached by initViews and nullable because the layout may lack an id; the signet and icon are
     * null-checked before use.
     */
    @Nullable
    private ProductSignetView trainNameView;
    @Nullable
    private TextView dateView;
    @Nullable
    private TextView descriptionView;
    @Nullable
    private TextView operationDaysView;
    @Nullable
    private ImageView iconView;

    private void initViews() {
        // Passing true attaches the content as this view's own children, and the returned root is
        // this view, so the lookups below search those children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_journey_info_content, this, true);
        trainNameView = rootView.findViewById(R.id.text_train_name);
        descriptionView = rootView.findViewById(R.id.text_journey_description);
        iconView = rootView.findViewById(R.id.image_trainsearch_product_icon);
        dateView = rootView.findViewById(R.id.text_train_date);
        operationDaysView = rootView.findViewById(R.id.text_journey_operation_days);
    }

    /**
     * Starts from empty strings and a null icon, so a row reused for a connection lacking some
     * data, or for null, is cleared rather than keeping the previous journey's values. The
     * description needs both names: start "A" and end "B" give "A <arrow> B", with the arrow taken
     * from resources. If either name is missing, the description stays empty.
     */
    public void setAndShowData(@Nullable ConnectionResult connection) {
        String description = "";
        String date = "";
        String operationDays = "";
        Drawable icon = null;

        if (connection != null) {
            if (connection.getStartName() != null && connection.getEndName() != null) {
                description = connection.getStartName() + " " + getContext().getString(R.string.haf_arrow_right) + " " + connection.getEndName();
            }

            if (connection.getTime() != null)
                date = TextFormatter.formatDate(getContext(), connection.getTime());

            if (connection.getHints() != null)
                operationDays = connection.getHints().getTitle();

            // The icon is resolved only for a non-null connection; otherwise the image is cleared
            // below.
            icon = new ProductIconHelper(getContext(), connection).getIcon();
        }

        // The signet receives the connection even when it is null.
        if (trainNameView != null)
            trainNameView.setProduct(connection);

        if (iconView != null)
            iconView.setImageDrawable(icon);

        ViewUtils.setText(descriptionView, description);
        ViewUtils.setText(dateView, date);
        ViewUtils.setText(operationDaysView, operationDays);
    }

    @NonNull
    public static JourneyInfoView inflate(@NonNull Context context, @Nullable ViewGroup parent) {
        return (JourneyInfoView) LayoutInflater.from(context)
                .inflate(R.layout.haf_view_journey_info, parent, false);
    }
}
