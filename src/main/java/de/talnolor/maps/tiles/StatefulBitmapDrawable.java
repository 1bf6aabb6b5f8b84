package de.talnolor.maps.tiles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An BitmapDrawable implementing Drawable.setState(int[]).
 */
public class StatefulBitmapDrawable extends BitmapDrawable {
	/**
	 * Starts empty, so isStateful() reports false until setState() is given a non-empty array.
	 */
	private int[] states = new int[0];

	/**
	 * Returns true if the drawable is stateful and its state contains the value -1.
	 * 
	 * @param d
	 *            The drawable to check.
	 * @return True if the drawable contains the state.
	 */
	public static boolean containsNegativeState(Drawable d) {
		if (d != null && d.isStateful()) {
			int[] states = d.getState();
			for (int state : states) {
				if (state == -1) {
					return true;
				}
			}
		}
		return false;
	}

	public StatefulBitmapDrawable(Resources res, Bitmap b) {
		super(res, b);
	}

	@Override
	public int[] getState() {
		return states;
	}

	@Override
	public boolean isStateful() {
		return states.length > 0;
	}

	@Override
	public boolean setState(int[] stateSet) {
		// The given array is stored as is, and every call reports a change, so a non-empty array
		// makes the drawable stateful from then on.
		states = stateSet;
		return true;
	}
}
