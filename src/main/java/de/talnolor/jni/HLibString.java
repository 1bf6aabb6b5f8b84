/*
 * Wraps a native string value behind a boxed handle. The constructors obtain the handle from
 * native code, each query hands it back to a native method, and release frees the native value.
 * Two wrappers are equal exactly when they hold the same handle.
 */
package de.talnolor.jni;

public class HLibString {
	protected Long handle=null;
	protected boolean active=false;
	public HLibString(){
		handle=new Long(__c0());
	}
	public HLibString(String text,int language){
		handle=new Long(__c1(text,language));
	}
	public boolean isEmpty(){
		return __m5(handle);
	}
	public boolean isValid(){
		return __m6(handle);
	}
	public String getPart(int index){
		return __m7(handle,index);
	}
	/**
	 * Wraps an existing native value without creating a new one. HLibTalnolorKernel uses this for the
	 * values it returns.
	 */
	public HLibString(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibString))return false;
		return handle.equals(((HLibString)obj).handle);
	}
	public int hashCode(){
		return handle.hashCode();
	}
	public void release(){
		__d(handle);
		// After this, any method that passes the handle unboxes null and throws
		// NullPointerException, so release must be the last call on the wrapper.
		handle=null;
	}
	private native long __c0();
	private native long __c1(String text, int language);
	private native long __c2(long handle);
	private native void __d(long handle);
	private native boolean __m5(long handle);
	private native boolean __m6(long handle);
	private native String __m7(long handle, int index);
	private native String __m8(long handle,int language);
}
