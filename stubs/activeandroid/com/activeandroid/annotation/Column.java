package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ActiveAndroid's Column: a field stored in the column of this name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    enum ConflictAction {
        FAIL, REPLACE
    }

    String name();

    /**
     * Ignored by this stub; save always replaces.
     */
    ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
