package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's exception of the same name (the runtime is not served).
 */
public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException(String message) {
        super(message);
    }
}
