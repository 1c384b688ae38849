package wom.auth;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Class {@code GameUpdateSignature} verifies that the game updates signature is authentic.
 */
public final class GameUpdateSignature {

    /**
     * Verifies the signature for the given message.
     *
     * @param utf8PublicKey           X.509-encoded public key used to verify the signature
     * @param utf8Message             signed message as UTF-8 bytes
     * @param base64decodedSignedHash signature from the message as base64 decoded bytes
     * @return {@code true} if signature is authentic.
     */
    public static boolean verify(final byte[] utf8PublicKey,
                                 final byte[] utf8Message,
                                 final byte[] base64decodedSignedHash) throws Exception {
        // Only 384-byte signatures (3072-bit RSA) and messages of 10 to 8192 bytes are checked.
        // Anything else returns false without touching the key.
        if (base64decodedSignedHash.length == 384 &&
                utf8Message.length >= 10 &&
                utf8Message.length <= 8192) {

            KeyFactory f = KeyFactory.getInstance("RSA");
            // X509EncodedKeySpec takes DER bytes, so Base64 text like PUBLIC_KEY must be decoded
            // first. A malformed key throws instead of returning false.
            PublicKey publicKey = f.generatePublic(new X509EncodedKeySpec(utf8PublicKey));

            // Uses a SHA-256 digest with PKCS#1 v1.5 RSA signature verification.
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(publicKey);
            s.update(utf8Message);
            return s.verify(base64decodedSignedHash);
        }

        return false;
    }

    public static final String PUBLIC_KEY =
            "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAua2qNnaI18fdakQh/3s5" +
            "EPIgJ+oZR6Tf4WltS5IyWyDYPcxUtMQy5/SN9wXoX/YujNkK/g7l3rL8NSkTbjWf" +
            "VciZw0D84QzLttGU3TKf80oOeaR1JDXhdyMM6pEzZdKXOCJAp2J4RoM7g/9yIhJd" +
            "NHEM78HNlaUFjFWmirKXUMdLmtsSLV0N7uGHhjdL5OZ0UZnwCsE1TQKkjYlxoY7t" +
            "feeoZT76m94v6mvoRtJAGPIfbDpPmomabMtHvSliV4zQ5nGuEJPLR8osDh+ET+8Z" +
            "B+pusStbLBWGFRPgvUmyKm7rErSR0/XGsVahfbEi+q7Qbz9kHZW91EzPDegOSQi3" +
            "Oj5V0VFtkQdmdZElZGHjVqUdiUJ2RGVtN64QY6EDOuwk+1JPVRYLOoLRg6A0xZi1" +
            "kT2rWNJS0VKl9xo2iPkPEdbbiF2cUofRUvdJ1jfi320epZ6u8VJhxI2Z3mj0SIvQ" +
            "cvMt0E7aEkFSvuE0l5SocZz/9X0NsGaW8aVYQn4EfpCFAgMBAAE=";
}
