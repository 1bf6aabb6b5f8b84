/*
 * Holds one permission row's generated data binding, whose root view becomes the item view;
 * PermissionAdapter sets the row's model through getBinding().
 */
package de.talnolor.ui.view;

import android.support.v7.widget.RecyclerView;

import de.talnolor.android.databinding.HafViewShowPermissionButtonBinding;

class PermissionViewHolder extends RecyclerView.ViewHolder{

	final PermissionAdapter owner;
	HafViewShowPermissionButtonBinding binding;

	PermissionViewHolder(PermissionAdapter owner, HafViewShowPermissionButtonBinding binding) {
		super(binding.getRoot());
		this.owner = owner;
		this.binding = binding;
		// Flushes pending bindings at once.
		this.binding.executePendingBindings();
	}

	HafViewShowPermissionButtonBinding getBinding(){
		return binding;
	}

}
