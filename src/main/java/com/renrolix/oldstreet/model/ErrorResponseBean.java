/*
 * Holds an error reply as four Strings: a code and a message, each with a sub-level counterpart.
 */
package com.renrolix.oldstreet.model;

public class ErrorResponseBean {

    public String code;
    public String sub_code;
    public String sub_msg;
    public String msg;
}
