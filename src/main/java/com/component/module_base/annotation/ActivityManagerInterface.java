/*
 * Supplies the aspect's registry key and activity from an intercepted object.
 */
package com.component.module_base.annotation;

import androidx.appcompat.app.AppCompatActivity;

public interface ActivityManagerInterface {

    String activityObjectName();

    AppCompatActivity activityObject();

}
