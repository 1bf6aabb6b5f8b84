package de.talnolor.jni;

/**
 * A section of an offline connection. Type 0 is a walk, 1 a transfer, 2 a journey.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibConSection {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibConSection(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibConSection))return false;
		return handle.equals(((HLibConSection)obj).handle);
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
	public int getType(){
		return __m1(handle);
	}
	public HLibTime getTime(){
		long o=__m2(handle);
		if(o==0)return null;else{return new HLibTime(new Long(o));}
	}
	public HLibDate getDate(){
		long o=__m3(handle);
		if(o==0)return null;else{return new HLibDate(new Long(o));}
	}
	public HLibBasicStop getDepartureStop(){
		long o=__m4(handle);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	public HLibBasicStop getArrivalStop(){
		long o=__m5(handle);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	public HLibBasicStop getDeparture(){
		long o=__m6(handle);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	public HLibBasicStop getArrival(){
		long o=__m7(handle);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	public int getStopCount(){
		return __m8(handle);
	}
	public HLibBasicStop getStop(int index){
		long o=__m9(handle, index);
		if(o==0)return null;else{return new HLibBasicStop(new Long(o));}
	}
	public int getAttributeCount(int set){
		return __m10(handle, set);
	}
	public HLibJourneyAttribute getAttribute(int set, int index){
		long o=__m11(handle, set, index);
		if(o==0)return null;else{return new HLibJourneyAttribute(new Long(o));}
	}
	public HLibTrainHandle getTrainHandle(){
		long o=__m12(handle);
		if(o==0)return null;else{return new HLibTrainHandle(new Long(o));}
	}
	private native void __d(long handle);
	private native int __m1(long handle);
	private native long __m2(long handle);
	private native long __m3(long handle);
	private native long __m4(long handle);
	private native long __m5(long handle);
	private native long __m6(long handle);
	private native long __m7(long handle);
	private native int __m8(long handle);
	private native long __m9(long handle, int index);
	private native int __m10(long handle, int set);
	private native long __m11(long handle, int set, int index);
	private native long __m12(long handle);
}
