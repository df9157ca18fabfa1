package com.welbera.arcu2b.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbera.arcu2b.AppTest;
import com.welbera.arcu2b.StandIns;
import com.welbera.arcu2b.common.data.source.local.LocalUser;
import com.welbera.arcu2b.util.encrypt.Util;
import com.welbera.arcu2b.util.encrypt.sm2.SM2SignVerUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.junit.Test;

/**
 * SM2 (SM3withSM2, default user id) as the pay requests use it, checked against BouncyCastle's own
 * SM2 signature: the signed-in user's key signs what a verifier accepts, and the app accepts what
 * a signer signs and refuses it for other data.
 */
public class TransHelperTest extends AppTest {

    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    @Test
    public void signaturesOfThePayRequestsVerifyBothWays() throws Exception {
        LocalUser user = StandIns.signIn("cashier01", "Pass@1234");
        byte[] text = (user.getMchntCd() + user.getDeviceId() + "700").getBytes(StandardCharsets.UTF_8);

        ECNamedCurveParameterSpec curve = ECNamedCurveTable.getParameterSpec("sm2p256v1");
        BigInteger d = new BigInteger(1, Util.hexToByte(user.getAppPriKey()));
        Signature verifier = Signature.getInstance("SM3withSM2", BC);
        verifier.initVerify(KeyFactory.getInstance("EC", BC)
                .generatePublic(new ECPublicKeySpec(curve.getG().multiply(d).normalize(), curve)));
        verifier.update(text);
        assertTrue(verifier.verify(Util.hexToByte(TransHelper.sm2Sign(new String(text, StandardCharsets.UTF_8)))));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
        generator.initialize(new ECGenParameterSpec("sm2p256v1"));
        KeyPair server = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SM3withSM2", BC);
        signer.initSign(server.getPrivate());
        signer.update(text);
        byte[] sign = signer.sign();
        byte[] serverKey = ((BCECPublicKey) server.getPublic()).getQ().getEncoded(false);
        assertTrue(SM2SignVerUtils.VerifySignSM2(serverKey, text, sign).isVerify());
        text[text.length - 1] = '1';
        assertFalse(SM2SignVerUtils.VerifySignSM2(serverKey, text, sign).isVerify());
    }
}
