/*
 * Stand-in for the sosoliuda upload module's InvalidAuthInfoException (not served): an upload task
 * has no usable credentials.
 */
package com.duoshu.grj.sosoliuda.upload;

public class InvalidAuthInfoException extends Exception {

    private final String code;

    public InvalidAuthInfoException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
