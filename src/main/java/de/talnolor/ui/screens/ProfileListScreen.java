/*
 * Screen listing the saved request profiles of a RequestProfileManager. The screen is itself the
 * click, long-click and selection listener for the adapter's rows, which carry their profile in
 * the tag_profile view tag. A tap reports the profile to the selection listener, a long tap asks
 * for confirmation before deleting, and a selection deletes at once and offers undo in a snackbar.
 * The screen listens to the store from onCreate to onDestroy and redraws the list on each change.
 */
package de.talnolor.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileListener;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.adapter.ProfileListAdapter;
import de.talnolor.ui.view.ViewSelectionListener;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ViewUtils;

/**
 * Screen für eine Auswahl der Anfrageoptionsprofile.
 */
public class ProfileListScreen extends TalnolorFragment
        implements View.OnClickListener, View.OnLongClickListener, RequestProfileListener,
        ViewSelectionListener {

    /**
     * Created once per screen and shared with the adapter and with the delete and undo listeners.
     */
    RequestProfileManager profileStore;
    ProfileListAdapter profileAdapter;
    /**
     * Taken from the app host in the constructor; used for the adapter, the dialog and strings.
     */
    private Context context;
    private ProfileSelectionListener selectionListener;

    public ProfileListScreen(@NonNull AppHost talnolorContext,
                             @Nullable TalnolorFragment parentScreen,
                             @NonNull ProfileSelectionListener profileSelectionListener) {
        super(talnolorContext);

        setActionListener(new ActionMenu(talnolorContext.getContext(),
                talnolorContext.getFragmentStackManager(), talnolorContext, this, parentScreen));
        this.context = talnolorContext.getContext();
        this.profileStore = new RequestProfileManager();
        // Profil-Adapter.
        this.profileAdapter = new ProfileListAdapter(context, profileStore, this, this, this);
        this.selectionListener = profileSelectionListener;
        setTitle(context.getString(R.string.haf_option_profile_select));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_profile_list, container, false);
        // A new view is inflated on every call, while the adapter is kept and reused across views.
        setupList(rootView);
        return rootView;
    }

    /**
     * Initialisiert die Listendarstellung.
     *
     * @param view wurzel der Ansicht.
     */
    public void setupList(ViewGroup view) {
        // Liste bestimmen.
        ListView listView = view.findViewById(R.id.list_profiles);

        // Leerview.
        View emptyView = view.findViewById(R.id.profile_list_empty);
        // The empty view shows whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

        // Adapter für Daten.
        listView.setAdapter(profileAdapter);
        // Dividers are removed when the resource flag turns them off.
        if (!getContext().getResources().getBoolean(R.bool.haf_dividers_enabled)) {
            listView.setDivider(null);
        }
    }

    /**
     * Wurde angelegt. Registriere Listener bei Datenhaltung.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and removed in onDestroy, so store changes arrive for the fragment's
        // whole life, even while it has no view.
        profileStore.addListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void applyPendingStyle() {
        profileAdapter.notifyDataSetChanged();
        super.applyPendingStyle();
    }

    /**
     * Wird zerstoert. Deregistriere Listener bei Datenhaltung.
     */
    @Override
    public void onDestroy() {
        profileStore.removeListener(this);
        super.onDestroy();
    }

    /**
     * Die Datenbasis wurde geaendert. Aktualisiere Liste.
     */
    @Override
    public void onChanged() {
        profileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // A row without the tag passes null to the selection listener.
        selectionListener.onProfileSelected((RequestProfile)
                view.getTag(R.id.tag_profile));
    }

    /**
     * Lang-Klick auf Profil. Loeschen?
     *
     * @param view das Ziel
     * @return ob Event verarbeitet wird
     */
    @Override
    public boolean onLongClick(View view) {
        // Profil bestimmen
        RequestProfile profile = (RequestProfile)
                view.getTag(R.id.tag_profile);
        if (profile == null) {
            return false;
        }

        // Nachfragen loeschen?
        new AlertDialog.Builder(context)
                .setMessage(R.string.haf_profiles_delete)
                .setPositiveButton(R.string.haf_yes, new DeleteConfirmListener(this, profile))
                .setNegativeButton(R.string.haf_no, null)
                .show();
        // Returning true consumes the long click, so no normal click follows.
        return true;
    }

    /**
     * Zeigt an, dass der übergebene Verweis selektiert wurde.
     * Anzeige des Loeschen-Event in der Snackbar
     *
     * @param view selektierter Verweis.
     */
    @Override
    public void onViewSelected(View view) {
        RequestProfile profile = (RequestProfile) view.getTag(R.id.tag_profile);
        // The profile is removed before the snackbar is built, so undo has to save it again in
        // UndoDeleteListener.
        profileStore.remove(profile);
        profileAdapter.notifyDataSetChanged();
        View rootView = getView();
        // Without a view there is nowhere to show the snackbar, and the deletion stays without
        // undo.
        if (rootView == null) return;
        Snackbar snackbar = ViewUtils.makeSnackbar(rootView,
                context.getResources().getText(R.string.haf_undo_delete_option),
                Snackbar.LENGTH_LONG);
        // When makeSnackbar returns null, no undo is offered.
        if (snackbar != null) {
            snackbar.setAction(R.string.haf_undo,
                    new UndoDeleteListener(this, profile)).show();
        }
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
