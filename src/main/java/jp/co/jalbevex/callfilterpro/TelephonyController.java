/*
 * Ends or answers the ringing call through the phone service's ITelephony interface, reached by
 * reflection. The static initializer gets the "phone" binder from ServiceManager.getService, wraps
 * it with ITelephony$Stub.asInterface and caches the call methods; if a step fails, the later
 * steps are skipped and their fields stay null. The helper methods swallow lookup and invocation
 * exceptions and return null, so endCall and answerCall never throw and do nothing when the
 * service was not reached. All members are static and the constructor is private.
 */
package jp.co.jalbevex.callfilterpro;

import android.os.IBinder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class TelephonyController
{
	private static final String tag;
	/**
	 * Null when any setup step failed; endCall and answerCall check it before invoking.
	 */
	private static Object telephony;
	private static Method endCallMethod;
	private static Method dialMethod;
	private static Method answerCallMethod;

	private TelephonyController()
	{
	}

	/**
	 * Returns null instead of throwing when the class cannot be loaded.
	 */
	private static Class loadClass( String name )
	{
		Class<?> cls = null;
		try
		{
			cls = Class.forName( name );
		}
		catch( ClassNotFoundException found )
		{
		}
		catch( RuntimeException runtime )
		{
		}

		return cls;
	}

	/**
	 * Returns null when no public method has that name and those parameter types.
	 */
	private static Method findMethod( Class<?> cls, String name, Class<?>... parameterTypes )
	{
		Method method = null;
		try
		{
			method = cls.getMethod( name, parameterTypes );
		}
		catch( NoSuchMethodException nosuch )
		{
		}
		catch( RuntimeException runtime )
		{
		}

		return method;
	}

	/**
	 * Returns the call's result, or null after an access, target or runtime exception; a null
	 * method fails here with NullPointerException and is swallowed as well.
	 */
	private static Object invokeMethod( Method method, Object receiver, Object... params )
	{
		Object result = null;
		try
		{
			result = method.invoke( receiver, params );
		}
		catch( IllegalAccessException illegal )
		{
		}
		catch( InvocationTargetException invocation )
		{
		}
		catch( RuntimeException runtime )
		{
		}

		return result;
	}

	static void endCall()
	{
		// If telephony was found but endCall was not, invokeMethod gets a null method and returns
		// quietly.
		if( telephony != null )
			invokeMethod( endCallMethod, telephony );
	}

	static void answerCall()
	{
		if( telephony != null )
			invokeMethod( answerCallMethod, telephony );
	}

	static
	{
		tag = TelephonyController.class.getSimpleName();

		Method getService = null;
		Object serviceObj = null;

		Class sm = loadClass("android.os.ServiceManager");
		if( sm != null )
			getService = findMethod( sm, "getService", new Class[] { String.class } );
		if( getService != null )
			serviceObj = invokeMethod( getService, null, new Object[] { "phone" } );
		Object objTelephony = null;

		if( serviceObj != null )
		{
			final Class stub = loadClass( "com.android.internal.telephony.ITelephony$Stub" );
			if( stub != null )
			{
				// asInterface wraps the raw binder in an object whose class has the endCall and
				// answerRingingCall methods.
				final Method asInterface = findMethod( stub, "asInterface", new Class[] { IBinder.class } );
				if( asInterface != null )
					objTelephony = invokeMethod( asInterface, null, new Object[] { serviceObj } );
			}
		}
		telephony = objTelephony;

		// Methods are looked up on the runtime class of the wrapped object, not on the interface.
		if( telephony != null )
			endCallMethod = findMethod( telephony.getClass(), "endCall", new Class[ 0] );
		if( telephony != null )
			dialMethod = findMethod( telephony.getClass(), "dial", new Class[] { String.class } );
		if( telephony != null )
			answerCallMethod = findMethod( telephony.getClass(), "answerRingingCall", new Class[ 0] );
	}
}
