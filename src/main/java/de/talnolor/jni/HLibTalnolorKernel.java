/*
 * Exposes a native kernel through static methods, each of which calls a static native method with
 * 0 as the handle argument and so uses no instance state. Methods that return native objects treat
 * a result of 0 as none and return null. Any other value is wrapped through the Long-taking
 * constructor of HLibString, HLibConnectionRequest or HLibConnectionResult. Instances exist apart
 * from this: the constructor obtains a handle from native code, and equality and hashing compare
 * that handle.
 */
package de.talnolor.jni;

public class HLibTalnolorKernel {
	protected Long handle=null;
	protected boolean active=false;
	public static HLibString getText(){
		long o=__m1(0);
		// A non-zero value is boxed and handed over as it is, so two calls that return the same
		// native value give equal HLibString objects.
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public static int getStatus(){
		return __m2(0);
	}
	public static HLibString getTextFor(int kind,int code){
		long o=__m3(0,kind,code);
		if(o==0)return null;else{return new HLibString(new Long(o));}
	}
	public static void setLanguage(int language){
		__m4(0,language);
	}
	public static boolean loadConfig(String filename){
		return __m7(0,filename);
	}
	public static boolean setOption(int kind,boolean set){
		return __m8(0,kind,set);
	}
	public static HLibConnectionRequest getConnectionRequest(){
		long o=__m10(0);
		// Same rule as getText: 0 becomes null.
		if(o==0)return null;else{return new HLibConnectionRequest(new Long(o));}
	}
	public static HLibConnectionResult getConnectionResult(){
		long o=__m11(0);
		if(o==0)return null;else{return new HLibConnectionResult(new Long(o));}
	}
	public static boolean isInitialized(){
		return __m12(0);
	}
	public static boolean setEnabled(boolean redirect){
		return __m13(0,redirect);
	}
	public static boolean isRunning(){
		return __m14(0);
	}
	public static boolean hasFeature(int kind){
		return __m16(0,kind);
	}
	public static void setTimeout(int timeout){
		__m18(0,timeout);
	}
	public static int getErrorCode(){
		return __m21(0);
	}
	public HLibTalnolorKernel() {
		// None of the static methods here passes this handle; they always send 0.
		handle=new Long(__cdefault());
	}
	public boolean equals(Object obj){
		// Equality goes by the handle alone, and a null or non-kernel argument is unequal.
		if(!(obj instanceof HLibTalnolorKernel))return false;
		return handle.equals(((HLibTalnolorKernel)obj).handle);
	}
	public int hashCode(){
		return handle.hashCode();
	}
	private native long __cdefault();
	private native void __d(long handle);
	private static native long __m1(long handle);
	private static native long __m10(long handle);
	private static native long __m11(long handle);
	private static native boolean __m12(long handle);
	private static native boolean __m13(long handle,boolean redirect);
	private static native boolean __m14(long handle);
	private static native int __m15(long handle);
	private static native boolean __m16(long handle,int kind);
	private static native int __m17(long handle);
	private static native void __m18(long handle,int timeout);
	private static native int __m2(long handle);
	private static native boolean __m20(long handle);
	private static native int __m21(long handle);
	private static native void __m22(long handle);
	private static native long __m3(long handle,int kind,int code);
	private static native void __m4(long handle, int language);
	private static native int __m5(long handle);
	private static native int __m6(long handle);
	private static native boolean __m7(long handle,String filename);
	private static native boolean __m8(long handle, int kind, boolean set);
	private static native boolean __m9(long handle);
}
