package de.talnolor.jni;

/**
 * A station or place of the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibLocation {
	protected Long handle=null;
	protected boolean active=false;
	public HLibLocation(){
		handle=new Long(__c0());
	}
	public HLibLocation(int id){
		handle=new Long(__c1(id));
	}
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibLocation(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibLocation))return false;
		return handle.equals(((HLibLocation)obj).handle);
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
	public HLibString getName(){
		long o=__m1(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibString getDisplayName(){
		long o=__m2(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public long getId(){
		return __m3(handle);
	}
	public long getLatitude(){
		return __m4(handle);
	}
	public long getLongitude(){
		return __m5(handle);
	}
	public int getDistance(){
		return __m6(handle);
	}
	private native long __c0();
	private native long __c1(int id);
	private native void __d(long handle);
	private native long __m1(long handle);
	private native long __m2(long handle);
	private native long __m3(long handle);
	private native long __m4(long handle);
	private native long __m5(long handle);
	private native int __m6(long handle);
}
