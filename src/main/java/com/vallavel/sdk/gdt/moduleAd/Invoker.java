/*
 * Builds a dynamic proxy for a GDT listener interface and routes its calls by reflection to a
 * matching public method on the target.
 */
package com.vallavel.sdk.gdt.moduleAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes a GDT listener that forwards each call to the target's method of the same name and
 * parameters; calls the target lacks are dropped.
 */
public class Invoker<T> implements InvocationHandler {
    private Object target;

    @SuppressWarnings("unchecked")
    public T getInstance(Class<T> iface, Object target) {
        this.target = target;
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as toString and hashCode run on this handler, not on the target.
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        // With a null target every call returns null.
        if (target == null) return null;
        try {
            // getMethod finds public methods only, inherited ones included.
            Method m = target.getClass().getMethod(method.getName(), method.getParameterTypes());
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception rather than the reflection wrapper.
            throw e.getCause();
        }
    }
}
