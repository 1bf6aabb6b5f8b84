/*
 * Key for a map tile made of a name, level, column and row. Equality, the hash and the ordering
 * all use these four fields. A mutable tag is carried alongside and takes no part in them.
 */
package de.talnolor.maps.tiles;

import android.support.annotation.NonNull;

public class TileId implements Comparable {
	private final String name;
	private final int level;
	private final int column;
	private final int row;

	private Object tag;

	public TileId(String name, int level, int column, int row) {
		this.name = name;
		this.level = level;
		this.column = column;
		this.row = row;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Compares by reference, so only the very same tag object matches.
	 */
	public boolean hasTag(Object tag) {
		return this.tag == tag;
	}


	@Override
	public String toString() {
		return name + "/" + level + "/" + column + "/" + row;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (other == null || !(other instanceof TileId)) {
			return false;
		}

		TileId otherTile = (TileId) other;
		return name.equals(otherTile.name)
				&& level == otherTile.level
				&& column == otherTile.column
				&& row == otherTile.row;
	}

	@Override
	public int hashCode() {
		// Equal tiles give equal hashes, because all four fields feed the product.
		return (name.hashCode() + 37) * 17 * (level + 37) * (column + 37) * (row + 37);
	}

	@Override
	public int compareTo(@NonNull Object o) {
		return compareKeys((TileId) o);
	}

	/**
	 * Sorts by name, then level, column and row. For example, name/3/5/7 against name/3/5/9 gives
	 * 7 - 9 = -2.
	 */
	public int compareKeys(@NonNull TileId other) {
		if (!getName().equals(other.getName())) {
			return getName().compareTo(other.getName());
		} else if (getLevel() != other.getLevel()) {
			return getLevel() - other.getLevel();
		} else if (getColumn() != other.getColumn()) {
			return getColumn() - other.getColumn();
		} else {
			return getRow() - other.getRow();
		}
	}

}
