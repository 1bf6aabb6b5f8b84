package de.talnolor.ui.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Provides a container view group and lists of its views
 */
public interface LayoutChildrenProvider {

    /**
     * Builds the container for the given scene root.
     */
    ViewGroup createContainer(ViewGroup sceneRoot);

    List<View> getTrailingViews(ViewGroup container);

    List<View> getLeadingViews(ViewGroup container);
}
