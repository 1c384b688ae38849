package com.adobe.fre;

import java.nio.ByteBuffer;

/**
 * Stand-in for the AIR runtime's ByteArray: its bytes can be read only between acquire() and
 * release().
 */
public class FREByteArray extends FREObject {
    private final byte[] bytes;
    private boolean acquired;

    private FREByteArray(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    public static FREByteArray newByteArray(byte[] bytes) {
        return new FREByteArray(bytes.clone());
    }

    /**
     * Never checks the thread here, unlike AIR, which throws FREWrongThreadException when called
     * off the runtime's thread.
     */
    public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
        acquired = true;
    }

    public void release() throws FREInvalidObjectException, FREWrongThreadException {
        acquired = false;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return bytes.length;
    }

    public ByteBuffer getBytes() throws FREInvalidObjectException, FREWrongThreadException {
        if (!acquired) {
            throw new IllegalStateException("ByteArray not acquired");
        }
        return ByteBuffer.wrap(bytes);
    }
}
