/*
 * Calls into the ad library by reflection, looking classes and members up by name at run time, and
 * keeps one lazily created shared instance.
 */
package com.vallavel.sdk.gdt;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GdtApi {

    public static GdtApi instance;

    public static GdtApi getInstance() {
        if (instance == null)
            instance = new GdtApi();
        return instance;
    }

    public void init(Context context, String id) throws NoSuchMethodException, ClassNotFoundException, InvocationTargetException, IllegalAccessException {
        Method method = getStaticMethod(Config.getManagerName(), Config.getInitMethodName(), Context.class, String.class);
        // The receiver is null because the method is static. An exception thrown inside the method
        // surfaces as InvocationTargetException.
        method.invoke(null, context, id);
    }


    /**
     * Both helpers use Class.forName and a public-only lookup, so a missing class or a non-public
     * or differently typed member throws.
     */
    public Constructor<?> getInstanceConstructor(String classPath, Class<?>... classes) throws NoSuchMethodException, ClassNotFoundException {

        Class<?> cs = Class.forName(classPath);
        return cs.getConstructor(classes);

    }

    public Method getStaticMethod(String classPath, String fnName, Class<?>... classes) throws ClassNotFoundException, NoSuchMethodException {
        Class<?> cs = Class.forName(classPath);

        return cs.getMethod(fnName, classes);
    }


}
