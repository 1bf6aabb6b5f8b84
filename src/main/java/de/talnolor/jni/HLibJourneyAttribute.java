package de.talnolor.jni;

/**
 * An attribute of a section, valid from one stop index to another.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibJourneyAttribute {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibJourneyAttribute(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibJourneyAttribute))return false;
		return handle.equals(((HLibJourneyAttribute)obj).handle);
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
	public HLibAttribute getAttribute(){
		long o=__m1(handle);
		if(o==0)return null;else{return new HLibAttribute(new Long(o));}
	}
	public HLibAttribute getValue(){
		long o=__m2(handle);
		if(o==0)return null;else{return new HLibAttribute(new Long(o));}
	}
	public short getStartIndex(){
		return __m3(handle);
	}
	public short getEndIndex(){
		return __m4(handle);
	}
	private native void __d(long handle);
	private native long __m1(long handle);
	private native long __m2(long handle);
	private native short __m3(long handle);
	private native short __m4(long handle);
}
