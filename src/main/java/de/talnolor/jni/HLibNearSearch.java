package de.talnolor.jni;

/**
 * The search of stations near a point in the offline kernel; results stay in the kernel until clear().
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibNearSearch {
	protected Long handle=null;
	protected boolean active=false;
	public static boolean search(long longitude, long latitude, int radius){
		return __m1(0, longitude, latitude, radius);
	}
	public static int getResultCount(){
		return __m2(0);
	}
	public static HLibLocation getResult(int index){
		long o=__m3(0, index);
		if(o==0)return null;else{return new HLibLocation(new Long(o));}
	}
	public static int getZoneId(int index){
		return __m4(0, index);
	}
	public static void clear(){
		__m5(0);
	}
	private static native boolean __m1(long handle, long longitude, long latitude, int radius);
	private static native int __m2(long handle);
	private static native long __m3(long handle, int index);
	private static native int __m4(long handle, int index);
	private static native void __m5(long handle);
}
