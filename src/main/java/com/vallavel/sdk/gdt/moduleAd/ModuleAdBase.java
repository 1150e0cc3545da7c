/*
 * Common shape of the GDT ad modules; each step returns T, so calls can chain as init().exec().
 */
package com.vallavel.sdk.gdt.moduleAd;

import com.vallavel.sdk.gdt.GdtApi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/** A GDT ad module: init builds the GDT ad by reflection, exec loads it, show shows it. */
public abstract class ModuleAdBase<T> {

    public abstract T init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException;

    public abstract T exec();

    public abstract T show();

    /**
     * Looks the constructor up through the GdtApi singleton by class name and parameter types.
     */
    public Constructor<?> getInstanceConstructor(String classPath, Class<?>... classes) throws NoSuchMethodException, ClassNotFoundException {
        return GdtApi.getInstance().getInstanceConstructor(classPath, classes);
    }
}
