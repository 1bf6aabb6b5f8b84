/*
 * Feeds Resource values into OverviewViewModel through a MutableLiveData that the model observes.
 * The test reads the model's derived LiveData fields after the main looper is drained. The
 * connection set is a dynamic proxy whose methods all return null, so only its identity counts.
 */
package de.talnolor.planner.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.Resource;

/**
 * The connection overview keeps showing an earlier result when a refresh fails, and shows the
 * error text in place of the list only when there is no result at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OverviewViewModelTest {

    @Test
    public void failedRefreshKeepsResultAndShowsErrorTextOnlyWithoutResult() {
        OverviewViewModel viewModel = new OverviewViewModel();
        MutableLiveData<Resource<ConnectionSet2>> search = new MutableLiveData<>();
        // Registered before any value is set, so each setValue below reaches the model.
        viewModel.observe(search);
        ConnectionSet2 earlierResult = (ConnectionSet2) Proxy.newProxyInstance(
                ConnectionSet2.class.getClassLoader(), new Class<?>[]{ConnectionSet2.class}, (proxy, method, args) -> null);

        search.setValue(Resource.error("no network", earlierResult));
        // Runs any work queued on the main looper before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows the earlier result is passed on as the same object.
        assertSame(earlierResult, viewModel.getConnections().getValue());
        assertEquals(Boolean.TRUE, viewModel.getConnectionsVisible().getValue());
        assertEquals(Boolean.FALSE, viewModel.getErrorVisible().getValue());
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());

        // The same error without a result reverses the display: the error is visible, the list is
        // hidden, and the text comes from the resource's message.
        search.setValue(Resource.error("no network", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, viewModel.getErrorVisible().getValue());
        assertEquals(Boolean.FALSE, viewModel.getConnectionsVisible().getValue());
        assertEquals("no network", viewModel.getErrorText().getValue());
    }
}
