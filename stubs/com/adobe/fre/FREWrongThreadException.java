package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's exception of the same name (the runtime is not served).
 */
public class FREWrongThreadException extends Exception {
    public FREWrongThreadException(String message) {
        super(message);
    }
}
