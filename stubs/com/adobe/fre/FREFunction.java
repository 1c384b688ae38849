package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's extension function: the runtime calls it by the name its
 * context maps it to.
 */
public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
