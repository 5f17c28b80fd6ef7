/*
 * Finds public methods by reflection, by name or by annotation, and routes API responses to them.
 * invokeApiResponse picks handlers marked OnApiResponse whose first parameter type equals the
 * response type, and passes them the data and then the tag.
 */
package com.cyvenor.mobile.android.utils;

import android.util.Log;

import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ReflectUtils {

    public static boolean hasMethod(Object caller, String name){
        // getMethods includes inherited public methods, and any overload with the name counts.
        for (Method method : caller.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static void invokeApiResponse(Object caller, RCIApiResponse<?> response) {
        invokeMethod(caller, OnApiResponse.class,
                response.getType(), response.getData(), response.getTag());
    }

    /*
        Invokes every public method of the caller carrying the given annotation whose first
        parameter type equals reqType, passing as many leading parameters as the method takes.
     */
    public static void invokeMethod(Object caller,
                                    Class<? extends Annotation> annotation,
                                    Type reqType,
                                    Object... parameters) {
        // The try wraps the whole loop, so a handler that throws stops dispatch to any later
        // handlers; the failure is only logged.
        try {
            for (Method method : caller.getClass().getMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    Type[] types = method.getGenericParameterTypes();
                    // Example: a handler taking (data) gets only the data, and one taking (data,
                    // tag) gets both; a handler taking more parameters than supplied gets nulls
                    // for the extra ones.
                    if (types.length > 0 && reqType.equals(types[0])) {
                        method.invoke(caller, Arrays.copyOfRange(parameters, 0, types.length));
                    }
                }
            }
        } catch (InvocationTargetException e) {
            Log.e(ReflectUtils.class.getSimpleName(), e.getLocalizedMessage(), e);
        } catch (IllegalAccessException e) {
            Log.e(ReflectUtils.class.getSimpleName(), e.getLocalizedMessage(), e);
        }
    }
}
