// Stand-in for LitePal (org.litepal), written from this project's callers.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field marked {@code ignore = true} is not stored. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * Unlike LitePal's Column, this one has no nullable, unique, defaultValue or index.
     */
    boolean ignore() default false;
}
