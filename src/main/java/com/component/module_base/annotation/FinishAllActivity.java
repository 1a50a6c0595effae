/*
 * Marks methods before which the activity aspect finishes every registered activity; retained at
 * runtime.
 */
package com.component.module_base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface FinishAllActivity {
}
