package de.talnolor.jni;

/**
 * A connection found by the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibConnection {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibConnection(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibConnection))return false;
		return handle.equals(((HLibConnection)obj).handle);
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
	public int getId(){
		return __m1(handle);
	}
	public int getSectionCount(){
		return __m2(handle);
	}
	public HLibConSection getSection(int index){
		long o=__m3(handle, index);
		if(o==0)return null;else{return new HLibConSection(new Long(o));}
	}
	public HLibDate getDate(){
		long o=__m4(handle);
		if(o==0)return null;else{return new HLibDate(new Long(o));}
	}
	public HLibTime getDuration(){
		long o=__m5(handle);
		if(o==0)return null;else{return new HLibTime(new Long(o));}
	}
	public long getChangeCount(){
		return __m6(handle);
	}
	public int getTicketCount(){
		return __m7(handle);
	}
	public HLibString getAttributes(){
		long o=__m8(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	private native void __d(long handle);
	private native int __m1(long handle);
	private native int __m2(long handle);
	private native long __m3(long handle, int index);
	private native long __m4(long handle);
	private native long __m5(long handle);
	private native long __m6(long handle);
	private native int __m7(long handle);
	private native long __m8(long handle);
}
