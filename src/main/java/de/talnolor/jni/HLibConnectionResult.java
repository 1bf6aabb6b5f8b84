package de.talnolor.jni;

/**
 * The connections found by the offline kernel (HLibTalnolorKernel.getConnectionResult()).
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibConnectionResult {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibConnectionResult(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibConnectionResult))return false;
		return handle.equals(((HLibConnectionResult)obj).handle);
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
	public int getConnectionCount(){
		return __m1(handle);
	}
	public int getCount(){
		return __m2(handle);
	}
	public HLibConnection getConnection(int index){
		long o=__m3(handle, index);
		if(o==0)return null;else{return new HLibConnection(new Long(o));}
	}
	private native void __d(long handle);
	private native int __m1(long handle);
	private native int __m2(long handle);
	private native long __m3(long handle, int index);
}
