/*
 * Row of toggle buttons, one for each quick selection group configured as a shortcut, that switch
 * groups of map layers and settings on or off. setManager builds the buttons from the scheduler's
 * config and tags each one with its group. ShortcutCheckListener pushes each toggle into the
 * selection manager, and ShortcutStateListener, registered while the view is attached, copies the
 * selection state back onto the buttons. The shared updatingChecks flag keeps these two listeners
 * from echoing each other's changes.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.livemap.MapRefreshScheduler;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.ui.view.ComplexToggleButton;

import java.lang.ref.WeakReference;

public class MobilityMapShortcutView extends LinearLayout {

	/**
	 * Raised while a listener writes selection changes or checked states, so the other listener
	 * skips its work instead of feeding the change back.
	 */
	boolean updatingChecks = false;
	/**
	 * Weak so the view does not keep the scheduler alive; it is only set by setManager.
	 */
	WeakReference<MapRefreshScheduler> managerRef;
	/**
	 * True only when the scheduler is enabled and at least one shortcut button was added.
	 */
	private boolean hasVisibleShortcuts;
	private ShortcutStateListener shortcutListener;

	public MobilityMapShortcutView(Context context) {
		super(context);
		initListener();
	}

	public MobilityMapShortcutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener();
	}

	public MobilityMapShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initListener();
	}

	private void initListener() {
		shortcutListener = new ShortcutStateListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registration happens only on attach and only while the scheduler is enabled, so if
		// setManager runs after attaching, no listener is registered until the next attach.
		MapRefreshScheduler scheduler = managerRef != null ? managerRef.get() : null;
		if (scheduler != null && scheduler.isEnabled()) {
			scheduler.getSelectionManager().addListener(shortcutListener);
			// Syncs once right away so the buttons reflect selection changes made while the view
			// was detached; the null mode is never read.
			shortcutListener.onMapModeChanged(null);
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		MapRefreshScheduler scheduler = managerRef != null ? managerRef.get() : null;
		if (scheduler != null && scheduler.isEnabled()) {
			scheduler.getSelectionManager().removeListener(shortcutListener);
		}
	}

	/**
	 * Each call appends a new set of buttons; children that already exist are not removed.
	 */
	public void setManager(@NonNull MapRefreshScheduler manager) {
		managerRef = new WeakReference<>(manager);

		if (manager.isEnabled()) {
			LayoutInflater inflater = LayoutInflater.from(getContext());

			for (QuickSelectionGroup group : manager.getConfig().getMobilityMap().getQuickSelectionGroup()) {
				// getShortcut returns a nullable Boolean, so null counts as not a shortcut.
				if (group.getShortcut() != null && group.getShortcut()) {
					ComplexToggleButton btn = (ComplexToggleButton) inflater.inflate(R.layout.haf_view_mobilitymap_shortcut_button, this, false);
					btn.setTag(group);

					btn.setOnCheckedChangeListener(new ShortcutCheckListener(this));
					btn.setOnClickListener(new ShortcutClickListener(this));

					setLabel(btn, group.getNameKey());
					setIcon(btn, group.getImageKey());
					setDescription(btn, group.getTalkbackKey(), btn.isChecked());

					// Groups enabled in the config are pre-checked only while the selection
					// manager has not yet loaded its state; after loading, the loaded state
					// decides through the state listener.
					if (!manager.getSelectionManager().isLoaded() && group.getEnabled() != null && group.getEnabled()) {
						btn.setChecked(true);
					}

					addView(btn);
				}
			}

		}

		// With no shortcuts the row is hidden, and nothing here makes it visible again.
		hasVisibleShortcuts = manager.isEnabled() && getChildCount() > 0;
		if (!hasVisibleShortcuts) {
			setVisibility(GONE);
		}
	}

	public boolean hasShortcuts() {
		return hasVisibleShortcuts;
	}

	private void setLabel(@NonNull ComplexToggleButton button, String key) {
		// getIdentifier returns 0 for an unknown name, so a null or unknown key clears the label.
		int stringIdentifier = key != null ? getContext().getResources().getIdentifier(key, "string", getContext().getApplicationInfo().packageName) : 0;

		if (stringIdentifier != 0) {
			button.setText(stringIdentifier);
		} else {
			button.setText(null);
		}
	}

	private void setIcon(@NonNull ComplexToggleButton button, String key) {
		// A null or unknown key leaves the layout's default icon in place.
		int drawableIdentifier = key != null ? getContext().getResources().getIdentifier(key, "drawable", getContext().getApplicationInfo().packageName) : 0;
		if (drawableIdentifier != 0) {
			button.setImageResource(drawableIdentifier);
		}
	}

	/**
	 * Builds the talkback text from the group's name string and an activated or deactivated word,
	 * so it has to be rebuilt whenever the checked state changes.
	 */
	final void setDescription(@NonNull ComplexToggleButton button, String key, boolean isChecked) {
		int identifier = key != null ? getContext().getResources().getIdentifier(key, "string", getContext().getApplicationInfo().packageName) : 0;

		if (identifier != 0) {
			button.setContentDescription(getContext().getResources()
					.getString(R.string.haf_descr_productfilter_item_text, getContext().getResources().getString(identifier), isChecked ?
							getContext().getResources().getString(R.string.haf_descr_productfilter_item_activated)
							:
							getContext().getResources().getString(R.string.haf_descr_productfilter_item_deactivated)));
		} else {
			// When no string resource matches the key, the description is cleared.
			button.setContentDescription(null);
		}
	}

}
