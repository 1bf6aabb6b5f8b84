package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.Location2;
import de.talnolor.data.LocationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * This product to icon mapper maps product groups to icons.
 */
public class ProductGroupHelper {

	/**
	 * These entries are indices into the haf_prodgroup_* arrays, in the order they appear in the
	 * resource array.
	 */
	private int[] groups;
	private final Context context;

	public ProductGroupHelper(Context context, int resId) {
		this.context = context;
		groups = context.getResources().getIntArray(resId);
	}

	public ProductGroupHelper(Context context, int resId, int bitfield) {
		this(context, resId);
		groups = selectGroups(bitfield);
	}

	public ProductGroupHelper(Context context, int resId, Location2 location) {
		this(context, resId);
		if (location != null && location.getProducts() != null) {
			int bitField = 0;
			for (LocationInfo product : location.getProducts()) {
				// getTrackCount is treated as a product bit mask here and ORed across all
				// products. With null products, all groups stay unfiltered.
				bitField |= product.getTrackCount();
			}
			groups = selectGroups(bitField);
		}
	}

	/**
	 * Earlier groups claim their products first. With group bitfields 0b011 then 0b110 and input
	 * 0b010, only the first group is chosen. With input 0b110, both are chosen, because bit 0b100
	 * is left for the second. An input of 0 selects no groups.
	 */
	private int[] selectGroups(int bitField) {

		List<Integer> selectedIndex = new ArrayList<>();

		int[] prodbitfieldValues = context.getResources().getIntArray(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_bitfields);
		for (int group : groups) {
			if ((prodbitfieldValues[group] & bitField) != 0) {
				/*
				 * If at least one product of this group is contained in the
				 * given bit field, we'll select this group entry.
				 */
				selectedIndex.add(group);
				/*
				 * But we may remove all contained products from the original
				 * bit field so we'll not add another entry for one of them.
				 */
				bitField &= ~prodbitfieldValues[group];
			}
		}

		int[] result = new int[selectedIndex.size()];
		for (int i = 0; i < selectedIndex.size(); i++) {
			result[i] = selectedIndex.get(i);
		}

		return result;
	}

	public int getGroupCount() {
		return groups.length;
	}

	/**
	 * @return array of bitfields of all represented groups
	 */
	public int[] getBitfields() {
		return lookupValues(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_bitfields);
	}

	/**
	 * @param position group
	 * @return bitfield of product group
	 */
	public int getBitfield(int position) {
		return getBitfields()[position];
	}

	/**
	 * @return array of icon indices of all represented groups
	 */
	public int[] getIconIndices() {
		return lookupValues(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_icon_indices);
	}

	/**
	 * @param position group
	 * @return icon of product group
	 */
	public int getIconIndex(int position) {
		return getIconIndices()[position];
	}

	/**
	 * The resource is re-read on every call, so the single-position getters rebuild the whole
	 * array each time.
	 */
	private int[] lookupValues(int resId) {
		int[] result = new int[groups.length];
		int[] icons = context.getResources().getIntArray(resId);

		for (int i = 0; i < groups.length; i++)
			result[i] = icons[groups[i]];

		return result;
	}

	/**
	 * @return array of names of all represented groups
	 */
	public String[] getNames() {
		int[] indices = groups;
		String[] result = new String[indices.length];
		String[] names = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_prodgroup_names);

		for (int i = 0; i < indices.length; i++)
			result[i] = names[indices[i]];

		return result;
	}

	/**
	 * @param position group
	 * @return name of product group
	 */
	public String getName(int position) {
		return getNames()[position];
	}
}
