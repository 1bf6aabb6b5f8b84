package de.talnolor.jni;

/**
 * A date of the offline kernel, encoded as DDMMYYYY.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibDate {
	protected Long handle=null;
	protected boolean active=false;
	public HLibDate(){
		handle=new Long(__c0());
	}
	public HLibDate(long date){
		handle=new Long(__c1(date));
	}
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibDate(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibDate))return false;
		return handle.equals(((HLibDate)obj).handle);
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
	public boolean isValid(){
		return __m1(handle);
	}
	public int getDay(){
		return __m2(handle);
	}
	public int getMonth(){
		return __m3(handle);
	}
	public int getYear(){
		return __m4(handle);
	}
	private native long __c0();
	private native long __c1(long date);
	private native void __d(long handle);
	private native boolean __m1(long handle);
	private native int __m2(long handle);
	private native int __m3(long handle);
	private native int __m4(long handle);
}
