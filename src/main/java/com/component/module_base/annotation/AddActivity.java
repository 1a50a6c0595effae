/*
 * Marks methods after which the activity aspect registers the object's activity; retained at
 * runtime.
 */
package com.component.module_base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AddActivity {
}
