package de.talnolor.jni;

/**
 * The rows of a station board found by the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibStationBoardResult {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibStationBoardResult(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibStationBoardResult))return false;
		return handle.equals(((HLibStationBoardResult)obj).handle);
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
	public int getCount(){
		return __m1(handle);
	}
	public HLibString getText(int index, int kind){
		long o=__m2(handle, index, kind);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public int getDuration(int index){
		return __m3(handle, index);
	}
	public HLibLocation getLocation(int index){
		long o=__m4(handle, index);
		if(o==0)return null;else{return new HLibLocation(new Long(o));}
	}
	public HLibTime getTime(int index){
		long o=__m5(handle, index);
		if(o==0)return null;else{return new HLibTime(new Long(o));}
	}
	public HLibString getStopText(int index){
		long o=__m6(handle, index);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibTrainHandle getTrainHandle(int index){
		long o=__m7(handle, index);
		if(o==0)return null;else{return new HLibTrainHandle(new Long(o));}
	}
	private native void __d(long handle);
	private native int __m1(long handle);
	private native long __m2(long handle, int index, int kind);
	private native int __m3(long handle, int index);
	private native long __m4(long handle, int index);
	private native long __m5(long handle, int index);
	private native long __m6(long handle, int index);
	private native long __m7(long handle, int index);
}
