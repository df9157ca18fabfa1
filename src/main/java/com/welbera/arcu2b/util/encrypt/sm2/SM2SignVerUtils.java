package com.welbera.arcu2b.util.encrypt.sm2;

import com.welbera.arcu2b.util.encrypt.Util;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.crypto.signers.StandardDSAEncoding;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * SM2 signatures (SM3withSM2, default user id "1234567812345678") on the sm2p256v1 curve, through
 * BouncyCastle's lightweight API, so no JCA provider has to be installed.
 * Keys: private = the 32-byte scalar d; public = the uncompressed point 04||X||Y.
 */
public class SM2SignVerUtils {

    private static final X9ECParameters X9 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(X9.getCurve(), X9.getG(), X9.getN(), X9.getH());

    /**
     * Signs data with the private key d. Throws when the key is empty or out of range.
     */
    public static SM2SignVO Sign2SM2(byte[] priKey, byte[] data) throws Exception {
        BigInteger d = new BigInteger(1, priKey);
        if (d.signum() == 0 || d.compareTo(DOMAIN.getN()) >= 0) {
            throw new IllegalArgumentException("invalid SM2 private key");
        }
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(d, DOMAIN), new SecureRandom()));
        signer.update(data, 0, data.length);
        byte[] der = signer.generateSignature();
        BigInteger[] rs = StandardDSAEncoding.INSTANCE.decode(DOMAIN.getN(), der);
        SM2SignVO vo = new SM2SignVO();
        vo.setSign(Util.byteToHex(der), Util.byteToHex(BigIntegers.asUnsignedByteArray(32, rs[0]))
                + Util.byteToHex(BigIntegers.asUnsignedByteArray(32, rs[1])));
        return vo;
    }

    /**
     * Checks a DER signature against the public point. Never throws: a malformed key or signature
     * gives isVerify() == false.
     */
    public static SM2SignVO VerifySignSM2(byte[] pubKey, byte[] data, byte[] sign) {
        SM2SignVO vo = new SM2SignVO();
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(DOMAIN.getCurve().decodePoint(pubKey), DOMAIN));
            signer.update(data, 0, data.length);
            vo.setVerify(signer.verifySignature(sign));
        } catch (RuntimeException e) {
            vo.setVerify(false);
        }
        return vo;
    }
}
