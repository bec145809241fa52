package com.cmic.gen.sdk.view;

/** Stand-in for the login page's view handle (named as the callers import it); the page never opens here. */
public class GenLoginAuthActivity$d {
    public void a(boolean visible) {
    }
}
