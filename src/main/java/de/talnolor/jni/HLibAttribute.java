package de.talnolor.jni;

/**
 * An attribute (tag, description, type) of a journey in the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibAttribute {
	protected Long handle=null;
	protected boolean active=false;
	/**
	 * Wraps an existing native value without creating a new one.
	 */
	public HLibAttribute(Long key){
		handle=key;
	}
	public Long getHandle(){
		return handle;
	}
	public boolean equals(Object obj){
		if(!(obj instanceof HLibAttribute))return false;
		return handle.equals(((HLibAttribute)obj).handle);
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
	public HLibString getTag(){
		long o=__m1(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public HLibString getDescription(){
		long o=__m2(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public short getType(){
		return __m3(handle);
	}
	public HLibString getText(){
		long o=__m4(handle);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	private native void __d(long handle);
	private native long __m1(long handle);
	private native long __m2(long handle);
	private native short __m3(long handle);
	private native long __m4(long handle);
}
