// Stand-in for the Umeng share service's exception, written from the app's callers.
package com.umeng.socialize.a;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
