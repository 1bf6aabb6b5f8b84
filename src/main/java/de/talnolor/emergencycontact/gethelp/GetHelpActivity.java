/*
 * Emergency help screen. It builds the contact list and a GetHelpViewModel, then binds the view
 * model's status text, progress state, locating flag and contacts to the views, and asks for fine
 * location permission if it is missing. Location updates run only while the activity is resumed.
 * The helper listener and observer classes receive the activity itself and reach into its
 * contactAdapter and viewModel fields, so those fields must be assigned before anything can fire.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.app.permission.LocationRationale;
import de.talnolor.app.permission.PermissionChecker;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.emergencycontact.storage.EmergencyContactStorage;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.ui.view.DividerItemDecoration;
import de.talnolor.utils.BatteryLevel;
import de.talnolor.utils.livedata.DataBindings;

public class GetHelpActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Package-visible so ContactsObserver and LocatingObserver can update it directly.
     */
    ContactListAdapter contactAdapter;

    /**
     * Package-visible so GetHelpContactActionListener can read the current status text for the SMS
     * body.
     */
    GetHelpViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.haf_screen_get_help);
        applyStatusBarColor();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Created before setupListeners and the observers, all of which use it.
        contactAdapter = new ContactListAdapter();

        RecyclerView contactList = findViewById(R.id.emergency_contact_list);
        contactList.setAdapter(contactAdapter);
        contactList.addItemDecoration(new DividerItemDecoration(this, R.drawable.haf_divider));

        // The view model must exist before observeViewModel binds its LiveData.
        viewModel = new GetHelpViewModel(
                new StatusMessageProvider(this),
                new BatteryLevel(this),
                LocationServiceFactory.getService(this),
                EmergencyContactStorage.getInstance(this),
                new LocationResolver(getApplicationContext()));

        setupListeners();

        observeViewModel();

        // Permission is only requested here; onResume starts location updates whatever the
        // outcome.
        checkPermissions();
    }

    private void applyStatusBarColor() {
        // setStatusBarColor exists only from API 21; older devices keep the default bar. The added
        // flag lets the window draw the bar background so the color shows.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.haf_kidsapp_statusbar_background_get_help));
        }
    }

    private void setupListeners() {
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        contactAdapter.setActionListener(new GetHelpContactActionListener(this));
    }

    private void observeViewModel() {
        DataBindings.bindCharSequence(this, (TextView) findViewById(R.id.emergency_text_message), viewModel.getStatusText());
        DataBindings.bindGone((LifecycleOwner) this, findViewById(R.id.progress_emergency_location_update), viewModel.getLocating());
        // The locating flag decides whether each row's SMS button is enabled.
        viewModel.getLocatingFlag().observe(this, new LocatingObserver(this));
        viewModel.getContacts().observe(this, new ContactsObserver(this));
    }

    private void checkPermissions() {
        PermissionChecker checker = new FineLocationPermission(getApplicationContext());
        if (!checker.isGranted()) {
            new PermissionRequester(new ActivityPermissionHost(this),
                    checker, new LocationRationale(this), new DialogResultListener(this) )
                    .start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here pairs with the start in onResume, so no tracker stays registered while the
        // screen is paused.
        viewModel.stopLocationUpdates();
    }
}
