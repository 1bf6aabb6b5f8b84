package de.talnolor.jni;

/**
 * Names one train run in the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibTrainHandle {
	protected Long handle=null;
	protected boolean active=false;
	public HLibTrainHandle(){
		handle=new Long(__c0());
	}
	public HLibTrainHandle(HLibString id){
		handle=new Long(__c1(id.getHandle()));
	}
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibTrainHandle(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibTrainHandle))return false;
		return handle.equals(((HLibTrainHandle)obj).handle);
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
	public HLibString getIdString(){
		long o=__m1(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibDate getDate(){
		long o=__m2(handle);
		if(o==0)return null;else{return new HLibDate(new Long(o));}
	}
	public int getStopCount(){
		return __m3(handle);
	}
	public HLibBasicStop getStop(int index){
		long o=__m4(handle, index);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	private native long __c0();
	private native long __c1(long id_handle);
	private native void __d(long handle);
	private native long __m1(long handle);
	private native long __m2(long handle);
	private native int __m3(long handle);
	private native long __m4(long handle, int index);
}
