/*
 * Signs a JSON message with a fresh 3072-bit RSA key using SHA256withRSA. It checks that
 * GameUpdateSignature.verify accepts that signature and rejects altered, resized or truncated
 * input.
 */
package wom.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;

public class GameUpdateSignatureTest {
    @Test
    public void verifyAcceptsOnlyA3072BitSha256RsaSignatureOfTheMessage() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(3072);
        KeyPair keys = generator.generateKeyPair();
        // The public key is passed in its standard X.509 encoded form.
        byte[] key = keys.getPublic().getEncoded();
        byte[] message = "{\"serial\":2,\"schema\":1}".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(message);
        byte[] signature = signer.sign();

        assertTrue(GameUpdateSignature.verify(key, message, signature));
        byte[] tampered = message.clone();
        // Flipping one bit of the message must make verification fail.
        tampered[3] ^= 1;
        assertFalse(GameUpdateSignature.verify(key, tampered, signature));
        assertFalse(GameUpdateSignature.verify(key, "too short".getBytes(), signature));
        assertFalse(GameUpdateSignature.verify(key, new byte[8193], signature));
        // A 3072-bit key gives 384-byte signatures, so 383 bytes is one byte short.
        assertFalse(GameUpdateSignature.verify(key, message, java.util.Arrays.copyOf(signature, 383)));
    }
}
