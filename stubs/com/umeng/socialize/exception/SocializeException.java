// Stand-in for the Umeng share service's exception, written from the app's callers.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

    public SocializeException(String message) {
        super(message);
    }
}
