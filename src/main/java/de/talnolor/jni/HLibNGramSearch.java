package de.talnolor.jni;

/**
 * The name search of the offline kernel; results stay in the kernel until the next search.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibNGramSearch {
	protected Long handle=null;
	protected boolean active=false;
	public static boolean search(HLibString name, int table){
		return __m1(0, name==null?0:name.getHandle(), table);
	}
	public static boolean searchExact(HLibString name, int table){
		return __m2(0, name==null?0:name.getHandle(), table);
	}
	public static long getResultCount(){
		return __m3(0);
	}
	public static HLibLocation getResult(int index){
		long o=__m4(0, index);
		if(o==0)return null;else{return new HLibLocation(new Long(o));}
	}
	private static native boolean __m1(long handle, long name, int table);
	private static native boolean __m2(long handle, long name, int table);
	private static native long __m3(long handle);
	private static native long __m4(long handle, int index);
}
