package de.talnolor.jni;

/**
 * A time of the offline kernel, encoded as hours*10000 + minutes*100 + seconds plus a day offset.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibTime {
	protected Long handle=null;
	protected boolean active=false;
	public HLibTime(){
		handle=new Long(__c0());
	}
	public HLibTime(int time){
		handle=new Long(__c1(time));
	}
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibTime(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibTime))return false;
		return handle.equals(((HLibTime)obj).handle);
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
	public int getDays(){
		return __m2(handle);
	}
	public int getHours(){
		return __m3(handle);
	}
	public int getMinutes(){
		return __m4(handle);
	}
	private native long __c0();
	private native long __c1(int time);
	private native void __d(long handle);
	private native boolean __m1(long handle);
	private native int __m2(long handle);
	private native int __m3(long handle);
	private native int __m4(long handle);
}
