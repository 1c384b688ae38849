package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's exception of the same name (the runtime is not served).
 */
public class FREInvalidObjectException extends Exception {
    public FREInvalidObjectException(String message) {
        super(message);
    }
}
