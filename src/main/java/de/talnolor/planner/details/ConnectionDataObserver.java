/*
 * Forwards each non-null connection resource from the loader's LiveData to the details view model,
 * which splits it into connection, loading, availability and error outputs.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.Connection2;
import de.talnolor.data.Resource;

class ConnectionDataObserver implements Observer<Resource<Connection2>> {
    final ConnectionDetailsViewModel viewModel;

    ConnectionDataObserver(ConnectionDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(@Nullable Resource<Connection2> connectionResource) {
        if (connectionResource != null) {
            viewModel.handleResource(connectionResource);
        }
    }
}
