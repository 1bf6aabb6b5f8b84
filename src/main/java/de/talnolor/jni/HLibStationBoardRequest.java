package de.talnolor.jni;

/**
 * The station board request of the offline kernel (HLibKernelStationBoard.getRequest()).
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibStationBoardRequest {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibStationBoardRequest(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibStationBoardRequest))return false;
		return handle.equals(((HLibStationBoardRequest)obj).handle);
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
	public void setLocation(HLibLocation location){
		__m1(handle, location==null?0:location.getHandle());
	}
	public void setDestination(HLibLocation location){
		__m2(handle, location==null?0:location.getHandle());
	}
	public void setDestinationSet(boolean set){
		__m3(handle, set);
	}
	public void setArrival(boolean arrival){
		__m4(handle, arrival);
	}
	public void setProduct(int index, boolean set){
		__m5(handle, index, set);
	}
	public void setShowAll(boolean all){
		__m6(handle, all);
	}
	public void setInterval(HLibDate date, HLibTime time, int minutes){
		__m7(handle, date==null?0:date.getHandle(), time==null?0:time.getHandle(), minutes);
	}
	public void setTrain(HLibTrainHandle train, HLibDate date, HLibTime time){
		__m8(handle, train==null?0:train.getHandle(), date==null?0:date.getHandle(), time==null?0:time.getHandle());
	}
	private native void __d(long handle);
	private native void __m1(long handle, long location);
	private native void __m2(long handle, long location);
	private native void __m3(long handle, boolean set);
	private native void __m4(long handle, boolean arrival);
	private native void __m5(long handle, int index, boolean set);
	private native void __m6(long handle, boolean all);
	private native void __m7(long handle, long date, long time, int minutes);
	private native void __m8(long handle, long train, long date, long time);
}
