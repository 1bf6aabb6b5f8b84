/*
 * Wraps a native connection request by its handle and forwards every setter or query, together
 * with that handle, to a native method. Object arguments are passed by their own handles, with
 * null sent as 0. The static queries need no request instance and pass 0 as their handle.
 */
package de.talnolor.jni;

/**
 * The connection request of the offline kernel (HLibTalnolorKernel.getConnectionRequest()).
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibConnectionRequest {
	/**
	 * Boxed so that release() can mark the wrapper as freed with null; it is unboxed to a long for
	 * each native call.
	 */
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibConnectionRequest(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	/**
	 * Two wrappers are equal when they hold the same handle, so separate wrappers of one native
	 * request compare equal; hashCode uses that handle too.
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof HLibConnectionRequest))return false;
		return handle.equals(((HLibConnectionRequest)obj).handle);
	}
	public int hashCode(){
		return handle.hashCode();
	}
	/**
	 * Frees the native value; afterwards handle is null and the object must not be used.
	 */
	public void release(){
		__d(handle);
		handle=null;
	}
	/**
	 * Static, so it needs no wrapper; the 0 handle is only a placeholder for the native signature.
	 */
	public static int getMaxLocationCount(int kind){
		return __m1(0, kind);
	}
	public static int getMaxProductIndex(){
		return __m2(0);
	}
	public static int getDefaultDuration(HLibLocation location){
		// A null location is sent as handle 0, the same rule every object argument below follows.
		return __m3(0, location==null?0:location.getHandle());
	}
	public void reset(){
		__m4(handle);
	}
	public void resetLocations(){
		__m5(handle);
	}
	/**
	 * Returns the native boolean result unchanged; setTime, setMinChangeTime and setMaxChanges do
	 * the same.
	 */
	public boolean setDate(HLibDate date){
		return __m6(handle, date==null?0:date.getHandle());
	}
	public boolean setTime(HLibTime time){
		return __m7(handle, time==null?0:time.getHandle());
	}
	public void setLocationOption(int index, int option, boolean set){
		__m8(handle, index, option, set);
	}
	public void setOption(int kind, boolean set){
		__m9(handle, kind, set);
	}
	public boolean setMinChangeTime(int minutes){
		return __m10(handle, minutes);
	}
	public boolean setMaxChanges(int count){
		return __m11(handle, count);
	}
	public void setListMode(int mode){
		__m12(handle, mode);
	}
	public void setAttribute(HLibString name, int flag){
		__m13(handle, name==null?0:name.getHandle(), flag);
	}
	public void setProduct(int kind, int index, boolean set){
		__m14(handle, kind, index, set);
	}
	/**
	 * This overload sends only an index and a location; the four-argument overload below also
	 * sends a kind and a duration and goes to a separate native method.
	 */
	public void setLocation(int index, HLibLocation location){
		__m15(handle, index, location==null?0:location.getHandle());
	}
	public void setLocation(int kind, HLibLocation location, int duration, int index){
		__m16(handle, kind, location==null?0:location.getHandle(), duration, index);
	}
	public void clearLocation(int kind, int index){
		__m17(handle, kind, index);
	}
	/**
	 * Every native method takes the handle as its first argument, including the static ones, which
	 * receive 0.
	 */
	private native void __d(long handle);
	private static native int __m1(long handle, int kind);
	private static native int __m2(long handle);
	private static native int __m3(long handle, long location);
	private native void __m4(long handle);
	private native void __m5(long handle);
	private native boolean __m6(long handle, long date);
	private native boolean __m7(long handle, long time);
	private native void __m8(long handle, int index, int option, boolean set);
	private native void __m9(long handle, int kind, boolean set);
	private native boolean __m10(long handle, int minutes);
	private native boolean __m11(long handle, int count);
	private native void __m12(long handle, int mode);
	private native void __m13(long handle, long name, int flag);
	private native void __m14(long handle, int kind, int index, boolean set);
	private native void __m15(long handle, int index, long location);
	private native void __m16(long handle, int kind, long location, int duration, int index);
	private native void __m17(long handle, int kind, int index);
}
