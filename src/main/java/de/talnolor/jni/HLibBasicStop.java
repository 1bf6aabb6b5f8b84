package de.talnolor.jni;

/**
 * A stop of a section: its location, texts (0 name, 1 platform) and times (0 departure, 1 arrival).
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibBasicStop {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibBasicStop(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibBasicStop))return false;
		return handle.equals(((HLibBasicStop)obj).handle);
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
	public HLibLocation getLocation(){
		long o=__m1(handle);
		if(o==0)return null;else{return new HLibLocation(new Long(o));}
	}
	public HLibString getText(int kind){
		long o=__m2(handle, kind);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public boolean hasTime(int kind){
		return __m3(handle, kind);
	}
	public HLibTime getTime(int kind){
		long o=__m4(handle, kind);
		if(o==0)return null;else{return new HLibTime(new Long(o));}
	}
	private native void __d(long handle);
	private native long __m1(long handle);
	private native long __m2(long handle, int kind);
	private native boolean __m3(long handle, int kind);
	private native long __m4(long handle, int kind);
}
