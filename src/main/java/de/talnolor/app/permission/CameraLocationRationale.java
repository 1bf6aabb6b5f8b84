package de.talnolor.app.permission;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains camera and fine location before requesting. Other denied permissions get no text.
 */
public class CameraLocationRationale implements RationaleDisplay {

	private Activity activity;

	public CameraLocationRationale(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean needsRationale(PermissionCheckResultMap results) {
		final List<String> rationalePermissions = findRationalePermissions(results);
		return !rationalePermissions.isEmpty();
	}

	/**
	 * A permission needs explaining only when it is denied and the platform asks for a rationale.
	 * Before API 23 that call returns false.
	 */
	private List<String> findRationalePermissions(PermissionCheckResultMap results) {
		List<String> rationalePermissions = new ArrayList<>();

		for (String permission : results.keySet()) {
			if (!results.isGranted(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				rationalePermissions.add(permission);
			}
		}

		return rationalePermissions;
	}

	@Override
	public void showRationale(PermissionCheckResultMap results, RationaleCallback callback) {
		final List<String> rationalePermissions = findRationalePermissions(results);
		// The OK button has no handler, so any close goes through the dismiss listener, which
		// always continues with the request.
		final AlertDialog.Builder adb = new AlertDialog.Builder(activity)
				.setPositiveButton(R.string.haf_ok, null)
				.setOnDismissListener(new RationaleDismissListener(this, callback))
				.setTitle(R.string.haf_permission_appstart_rationale_title);

		final SpannableStringBuilder builder = new SpannableStringBuilder();

		if (rationalePermissions.contains(Manifest.permission.CAMERA)) {
			builder.append(formatTitle(activity.getText(R.string.haf_permission_camera_rationale_title)));
			builder.append(activity.getText(R.string.haf_permission_camera_rationale));
		}

		if (rationalePermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
			// The blank line only separates sections and never precedes the first.
			if (builder.length() > 0) {
				builder.append(Html.fromHtml("<br><br>"));
			}
			builder.append(formatTitle(activity.getText(R.string.haf_permission_location_rationale_title)));
			builder.append(activity.getText(R.string.haf_permission_location_rationale));
		}

		adb.setMessage(builder);

		adb.create().show();
	}

	private CharSequence formatTitle(CharSequence input) {
		// The title is parsed as HTML, so "Camera" becomes bold "Camera: " before the body text.
		return Html.fromHtml("<b>" + input + ":</b> ");
	}
}
