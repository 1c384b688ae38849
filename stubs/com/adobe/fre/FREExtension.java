package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's extension entry point: the runtime instantiates it, calls
 * initialize(), then createContext(type) for each context the game asks for.
 */
public interface FREExtension {
    void initialize();

    FREContext createContext(String type);

    void dispose();
}
