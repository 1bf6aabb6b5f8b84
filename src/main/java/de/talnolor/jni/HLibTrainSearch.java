package de.talnolor.jni;

/**
 * A search for trains by name in the offline kernel; the results stay in this object.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibTrainSearch {
	protected Long handle=null;
	protected boolean active=false;
	public HLibTrainSearch(){
		handle=new Long(__c0());
	}
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibTrainSearch(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibTrainSearch))return false;
		return handle.equals(((HLibTrainSearch)obj).handle);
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
	public boolean search(HLibString train, HLibLocation start, HLibDate date, HLibTime time, HLibString filter, HLibString via, boolean exact, int maxDuration){
		return __m1(handle, train==null?0:train.getHandle(), start==null?0:start.getHandle(), date==null?0:date.getHandle(), time==null?0:time.getHandle(), filter==null?0:filter.getHandle(), via==null?0:via.getHandle(), exact, maxDuration);
	}
	public int getResultCount(){
		return __m2(handle);
	}
	public int getCount(){
		return __m3(handle);
	}
	public void clearResults(){
		__m4(handle);
	}
	public int getErrorCode(){
		return __m5(handle);
	}
	public HLibString getTitle(int index){
		long o=__m6(handle, index);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibString getStartName(int index){
		long o=__m7(handle, index);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibString getEndName(int index){
		long o=__m8(handle, index);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibString getHint(int index){
		long o=__m9(handle, index);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibTrainHandle getTrainHandle(int index){
		long o=__m10(handle, index);
		if(o==0)return null;else{return new HLibTrainHandle(new Long(o));}
	}
	private native long __c0();
	private native void __d(long handle);
	private native boolean __m1(long handle, long train, long start, long date, long time, long filter, long via, boolean exact, int maxDuration);
	private native int __m2(long handle);
	private native int __m3(long handle);
	private native void __m4(long handle);
	private native int __m5(long handle);
	private native long __m6(long handle, int index);
	private native long __m7(long handle, int index);
	private native long __m8(long handle, int index);
	private native long __m9(long handle, int index);
	private native long __m10(long handle, int index);
}
