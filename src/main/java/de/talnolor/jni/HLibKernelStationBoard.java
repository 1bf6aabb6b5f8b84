package de.talnolor.jni;

/**
 * The station board part of the offline kernel.
 * The work is done by the native kernel library; this class only holds the handle.
 */
public class HLibKernelStationBoard {
	protected Long handle=null;
	protected boolean active=false;
	public static void init(){
		__m1(0);
	}
	public static HLibStationBoardRequest getRequest(){
		long o=__m2(0);
		if(o==0)return null;else{return new HLibStationBoardRequest(new Long(o));}
	}
	public static boolean search(){
		return __m3(0);
	}
	public static HLibStationBoardResult getResult(){
		long o=__m4(0);
		if(o==0)return null;else{return new HLibStationBoardResult(new Long(o));}
	}
	private static native void __m1(long handle);
	private static native long __m2(long handle);
	private static native boolean __m3(long handle);
	private static native long __m4(long handle);
}
