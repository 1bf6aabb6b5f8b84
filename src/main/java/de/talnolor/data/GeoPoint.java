package de.talnolor.data;

/**
 * A class to hold various data for geographical locations.
 *
 */
public class GeoPoint {

	/**
	 * Stored in micro-degrees: 1 degree = 1,000,000.
	 */
	private final int latitudeE6;
	private final int longitudeE6;

	/**
	 * Constructor from given values (((possibly map-projected)))
	 * geographical coordinates, given in multiples of one millionth of a
	 * degree. (Or given as MicroDegrees).
	 * 
	 * @param latitudeE6
	 *            MicroDegree of latitude
	 * @param longitudeE6
	 *            MicroDegree of longitude
	 */
	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6= latitudeE6;
		this.longitudeE6= longitudeE6;
	}

	/**
	 * Constructor from given values of geographical coordinates, given in
	 * degrees.
	 * 
	 * @param latitude
	 *            latitude in degrees
	 * @param longitude
	 *            longitude in degrees
	 */
	public GeoPoint(double latitude, double longitude) {
		// The cast truncates toward zero, e.g. 13.5 becomes 13500000 and 0.0000015 becomes 1.
		this.latitudeE6= (int) (latitude * 1E6);
		this.longitudeE6= (int) (longitude * 1E6);
	}

	/**
	 * Constructor from a location.
	 * 
	 * @param location
	 *            source location
	 */
	public GeoPoint(Location2 location) {
		this(location.getLongitude(), location.getLatitude());
	}

	/**
	 * Checks if this GeoPoints geographical values are valid.
	 * 
	 * @return true if geographical values are valid and false otherwise.
	 */
	public boolean isValid() {
		// The point (0, 0) counts as invalid.
		if (latitudeE6 == 0 && longitudeE6 == 0)
			return false;
		// Latitude must lie within -90 to 90 degrees, inclusive.
		if (latitudeE6 > 90E6 || latitudeE6 < -90E6)
			return false;
		if (longitudeE6 >= 360E6 || longitudeE6 < -180E6)
			return false;
		return true;
	}

	/**
	 * @return longitude in MicroDegrees (as integer)
	 */
	public int getLongitudeE6(){
	  return longitudeE6;
	}

	/**
   * @return latitude in MicroDegrees (as integer)
   */
  public int getLatitudeE6(){
    return latitudeE6;
  }

  /**
   * @return longitude in degrees (as double)
   */
  public double getLongitude(){
    return ((double)longitudeE6)/1E6;
  }

  /**
   * @return latitude in degrees (as double)
   */
  public double getLatitude(){
    return ((double)latitudeE6)/1E6;
  }

	/**
	 * @return location that is used in journeys
	 */
	public Location2 toLocation(int type) {
		// The name is empty; only the coordinates and the type are set.
		Location2 loc= new Location2("", getLongitudeE6(), getLatitudeE6());
		loc.setType(type);
		return loc;
	}

	/**
	 * Compare this GeoPoint to another object.
	 * 
	 * @return true if other is a GeoPoint with the
	 *         same geographical coordinates as this GeoPoint.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof GeoPoint))
			return false;
		GeoPoint gp= (GeoPoint) obj;
		// Equality is exact on the integer micro-degrees, so points that differ by less than one
		// micro-degree are equal.
		return longitudeE6 == gp.longitudeE6 && latitudeE6 == gp.latitudeE6;
	}

	@Override
	public int hashCode() {
		// Equal points give the same string "[lat, lon]", which keeps hashCode consistent with
		// equals.
		return toString().hashCode();
	}

	@Override
	/**
	 * @return returns the String representation for a GeoPoint.
	 */
	public String toString() {
		return "[" + latitudeE6 + ", " + longitudeE6 + "]";
	}

}
