/*
 * Feeds a RecyclerView with one data-bound row per recognised runtime permission, showing its
 * name, icon, description and whether it is granted. The constructor turns the given permission
 * names into ShowPermissionButtonModel objects through createModel, drops unrecognised ones, marks
 * the last one kept and colours each by PermissionUtils.isGranted. PermissionViewHolder builds the
 * rows, and each row is bound by setting its model as a binding variable. refreshPermissionStates
 * reads the grants again into the same models.
 */
package de.talnolor.ui.view;

import android.Manifest;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<ShowPermissionButtonModel> models;
	private View.OnClickListener itemClickListener;

	/**
	 * Set once the first storage permission becomes a model, so read and write storage together
	 * yield a single row.
	 */
	private boolean storageShown = false;

	public PermissionAdapter(List<String> systemPermissionNames, Context context) {
		this.context = context;
		// Models are built once here; the list's size and order stay fixed for the adapter's
		// lifetime.
		this.models = buildModels(systemPermissionNames);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates PermissionViewHolder instances.
		bindPermissionView((PermissionViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createPermissionViewHolder(parent, viewType);
	}

	public PermissionViewHolder createPermissionViewHolder(ViewGroup parent, int viewType) {
		HafViewShowPermissionButtonBinding binding = HafViewShowPermissionButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new PermissionViewHolder(this, binding);
	}

	public void bindPermissionView(PermissionViewHolder cardViewHolder, int position) {
		// 65 is the binding variable id of the permission model
		cardViewHolder.getBinding().setVariable(65, models.get((position)));
		// Every row shares one listener; rows bound before setOnItemClickListener keep whichever
		// listener was current when they were bound.
		cardViewHolder.itemView.setOnClickListener(itemClickListener);
	}

	@Override
	public int getItemCount() {
		return models.size();
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Only the model objects change here; no notify call is made.
	 */
	public void refreshPermissionStates() {
		for (ShowPermissionButtonModel model : models) {
			applyPermissionState(model, PermissionUtils.isGranted(context, model.getSystemPermissionName()));
		}
	}


	private List<ShowPermissionButtonModel> buildModels(List<String> systemPermissionNames) {
		List<ShowPermissionButtonModel> tmpModels = new ArrayList<>();
		for (String systemPermissionName : systemPermissionNames) {
			ShowPermissionButtonModel model = createModel(systemPermissionName);
			// Null models, from unknown names or a repeated storage permission, leave no row.
			if (model != null) {
				model.setSystemPermissionName(systemPermissionName);
				applyPermissionState(model, PermissionUtils.isGranted(context, model.getSystemPermissionName()));
				tmpModels.add(model);
			}
		}
		// Only the final kept model is flagged as the last entry; empty input yields an empty list
		// and nothing is flagged.
		if (!tmpModels.isEmpty()) {
			tmpModels.get(tmpModels.size() - 1).setLastEntry(true);
		}
		return tmpModels;
	}


	private void applyPermissionState(ShowPermissionButtonModel model, boolean state) {
		if (model != null) {
			model.setOnOff(state);
			// Granted uses the on colour resource, denied the off colour.
			model.setOnOffColor(state ? R.color.haf_permission_on : R.color.haf_permission_off, context);
		}
	}

	/**
	 * Matches seven Manifest permission names in six branches, with the two storage names sharing
	 * one; any other name returns null.
	 */
	private ShowPermissionButtonModel createModel(String systemPermissionName) {

		if (Manifest.permission.READ_CONTACTS.equals(systemPermissionName)) {
			return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_contacts),
					ContextCompat.getDrawable(context, R.drawable.haf_ic_contacts),
					context.getString(R.string.haf_settings_permissions_contacts_descr));
		} else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(systemPermissionName)) {
			return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_location),
					ContextCompat.getDrawable(context, R.drawable.haf_ic_location),
					context.getString(R.string.haf_settings_permissions_location_descr));
		} else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(systemPermissionName)
				|| Manifest.permission.READ_EXTERNAL_STORAGE.equals(systemPermissionName)) {
			// For example, with WRITE then READ storage in the list, WRITE yields the storage row
			// and READ returns null.
			if (!storageShown) {
				storageShown = true;
				return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_storage),
						ContextCompat.getDrawable(context, R.drawable.haf_ic_storage),
						context.getString(R.string.haf_settings_permissions_storage_descr));
			} else {
				return null;
			}

		} else if (Manifest.permission.CAMERA.equals(systemPermissionName)) {
			return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_camera),
					ContextCompat.getDrawable(context, R.drawable.haf_ic_camera),
					context.getString(R.string.haf_settings_permissions_camera_descr));
		} else if (Manifest.permission.READ_PHONE_STATE.equals(systemPermissionName)) {
			return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_phone_state),
					ContextCompat.getDrawable(context, R.drawable.haf_ic_phone),
					context.getString(R.string.haf_settings_permissions_phone_state_descr));
		} else if (Manifest.permission.READ_CALENDAR.equals(systemPermissionName)) {
			return new ShowPermissionButtonModel(context.getString(R.string.haf_settings_permissions_name_calendar),
					ContextCompat.getDrawable(context, R.drawable.haf_ic_calendar),
					context.getString(R.string.haf_settings_permissions_calendar_descr));
		} else {
			return null;
		}
	}
}
