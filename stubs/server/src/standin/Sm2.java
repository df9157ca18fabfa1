/*
 * Stands in for the merchant server's SM2 signing (SM3withSM2, default user id), with the same
 * formats as the app's util.encrypt.sm2 classes: private key = hex of the 32-byte scalar d,
 * public key = hex of 04||X||Y, signature = uppercase hex of the DER-encoded (r,s).
 */
package standin;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

final class Sm2 {

    static {
        if (Security.getProvider("BC") == null) Security.addProvider(new BouncyCastleProvider());
    }

    static KeyPair newKeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("EC", "BC");
        g.initialize(new ECGenParameterSpec("sm2p256v1"));
        return g.generateKeyPair();
    }

    static String privateHex(KeyPair k) {
        return Hex.toHexString(BigIntegers.asUnsignedByteArray(32, ((BCECPrivateKey) k.getPrivate()).getD())).toUpperCase();
    }

    static String publicHex(KeyPair k) {
        return Hex.toHexString(((BCECPublicKey) k.getPublic()).getQ().getEncoded(false)).toUpperCase();
    }

    static String sign(PrivateKey key, String text) throws Exception {
        Signature s = Signature.getInstance("SM3withSM2", "BC");
        s.initSign(key);
        s.update(text.getBytes(StandardCharsets.UTF_8));
        return Hex.toHexString(s.sign()).toUpperCase();
    }

    /** False for a wrong, missing or malformed signature. */
    static boolean verify(PublicKey key, String text, String signHex) {
        try {
            Signature s = Signature.getInstance("SM3withSM2", "BC");
            s.initVerify(key);
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return signHex != null && s.verify(Hex.decode(signHex));
        } catch (Exception e) {
            return false;
        }
    }
}
