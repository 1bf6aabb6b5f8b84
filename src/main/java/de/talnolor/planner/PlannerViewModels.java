/*
 * Holds the planner's view models. Each one is created on its first get, and later gets return
 * that same instance. The request and avatar view models take their dependencies from the two
 * factories passed in.
 */
package de.talnolor.planner;

import android.support.annotation.NonNull;

import de.talnolor.planner.details.ConnectionDetailsViewModel;
import de.talnolor.planner.kidsapp.avatar.AvatarProvider;
import de.talnolor.planner.kidsapp.avatar.AvatarStore;
import de.talnolor.planner.kidsapp.avatar.KidsAppAvatarViewModel;
import de.talnolor.planner.navigate.viewmodels.NavigateViewModel;
import de.talnolor.planner.overview.OverviewViewModel;
import de.talnolor.planner.request.RequestViewModel;
import de.talnolor.planner.takemethere.TakeMeThereViewModel;

public class PlannerViewModels {

    /**
     * Used only for the request view model's formatter.
     */
    private final PlannerComponentFactory factory;
    private RequestViewModel requestViewModel;
    private OverviewViewModel overviewViewModel;
    private TakeMeThereViewModel takeMeThereViewModel;
    private ConnectionDetailsViewModel detailsViewModel;
    private NavigateViewModel navigateViewModel;
    private KidsAppAvatarViewModel avatarViewModel;
    private final AvatarFactory avatarFactory;

    public PlannerViewModels(PlannerComponentFactory factory, AvatarFactory avatarFactory) {
        this.factory = factory;
        this.avatarFactory = avatarFactory;
    }

    @NonNull
    public RequestViewModel getRequestViewModel() {
        if (requestViewModel == null) {
            // The formatter is created once together with the view model, so later calls reuse
            // both.
            requestViewModel = new RequestViewModel(factory.createRequest());
        }
        return requestViewModel;
    }

    @NonNull
    public OverviewViewModel getOverviewViewModel() {
        if (overviewViewModel == null) {
            // The overview, take-me-there, details and navigate view models need no dependencies
            // and are built with no arguments.
            overviewViewModel = new OverviewViewModel();
        }
        return overviewViewModel;
    }

    @NonNull
    public TakeMeThereViewModel getTakeMeThereViewModel() {
        if (takeMeThereViewModel == null) {
            takeMeThereViewModel = new TakeMeThereViewModel();
        }
        return takeMeThereViewModel;
    }

    @NonNull
    public ConnectionDetailsViewModel getDetailsViewModel() {
        if (detailsViewModel == null) {
            detailsViewModel = new ConnectionDetailsViewModel();
        }
        return detailsViewModel;
    }

    @NonNull
    public NavigateViewModel getNavigateViewModel() {
        if (navigateViewModel == null) {
            navigateViewModel = new NavigateViewModel();
        }
        return navigateViewModel;
    }

    @NonNull
    public KidsAppAvatarViewModel getAvatarViewModel() {
        if (avatarViewModel == null) {
            // One provider is shared by the AvatarStore and the view model, so both work on the
            // same instance; avatarFactory is called only on the first get.
            AvatarProvider avatarProvider = avatarFactory.createAvatar();
            avatarViewModel = new KidsAppAvatarViewModel(new AvatarStore(avatarProvider), avatarProvider);
        }
        return avatarViewModel;
    }

}
