package de.talnolor.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared list view builds its rows from its adapter: an empty adapter shows the adapter's
 * empty view, rows get dividers between them, and a tap on a row reports that row's position.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomListViewTest {

    /** Rows are clickable text views; the empty view stands alone. */
    static class TextAdapter extends CustomListAdapter {
        final List<String> texts = new ArrayList<>();
        final View emptyView;
        private final Context context;

        TextAdapter(Context context) {
            this.context = context;
            this.emptyView = new TextView(context);
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            TextView row = new TextView(context);
            row.setText(texts.get(position));
            row.setClickable(true);
            return row;
        }

        @Override
        public View getFooterView(ViewGroup parent) {
            return emptyView;
        }
    }

    @Test
    public void rowsFollowTheAdapterAndTapsReportTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        CustomListView list = new CustomListView(context);
        TextAdapter adapter = new TextAdapter(context);

        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertSame(adapter.emptyView, list.getChildAt(0));

        adapter.texts.addAll(Arrays.asList("first", "second", "third"));
        list.setAddDividers(true);
        adapter.refresh();
        shadowOf(Looper.getMainLooper()).idle();

        // rows and the dividers between them: row, divider, row, divider, row
        assertEquals(5, list.getChildCount());
        assertEquals("third", ((TextView) list.getChildAt(4)).getText().toString());

        final int[] tapped = {-1};
        list.setOnItemClickListener((parent, view, position) -> tapped[0] = position);
        list.getChildAt(4).performClick();
        assertEquals(2, tapped[0]);
    }
}
