package com.fenvetor.android.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public class WFMReflectionUtil {

	/**
	 * Returns the Class of the given Type instance, which must be a Class.
	 */
	public static <T> Class<T> getRawClass(Type type) {
		try {
			// The unchecked cast fails with ClassCastException if the type is not a Class, for
			// example a ParameterizedType.
			return (Class<T>)Class.forName(((Class)type).getName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Type class not found: " + ((Class)type).getName() + " " + e.getMessage());
		}
	}

	/**
	 * Returns the constructor with one throwable param on the given Type.
	 * @throws NoSuchMethodException if the given class does not have the given constructor
	 */
	public static <U> Constructor<U> getThrowableConstructor(Type type) throws NoSuchMethodException {
		// The constructor is looked up among declared constructors, so it may be non-public and
		// need setAccessible before use.
		return WFMReflectionUtil.<U>getRawClass(type).getDeclaredConstructor(Throwable.class);
	}
}
