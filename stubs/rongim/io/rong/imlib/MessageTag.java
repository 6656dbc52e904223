/*
 * Stand-in for RongCloud IM's MessageTag (the RongCloud SDK is not served; its server can't be
 * reached, see LocalIMServer): the object name of a message class, e.g. "RC:TxtMsg", as it is
 * known on the wire and in the server's history.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not kept, not counted. */
    int NONE = 0;
    /** Kept in the history. */
    int ISPERSISTED = 1;
    /** Kept and counted as unread. */
    int ISCOUNTED = 3;

    String value();

    int flag() default ISCOUNTED;
}
