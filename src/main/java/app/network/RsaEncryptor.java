/*
 * Encrypts a byte array with RSA under a public key embedded in the code. It decodes the Base64
 * key as an X.509 spec and sets up a PKCS#1-padded cipher. It then encrypts the input block by
 * block and concatenates the ciphertexts.
 */
package app.network;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@SuppressWarnings("WeakerAccess")
public final class RsaEncryptor {
    /**
     * The argument is the data to encrypt. A null argument throws at its length, and an empty one
     * yields an empty array.
     */
    public static byte[] encryptRsa(byte[] publicKeyByteArray) throws Exception {
        final String publicKeyString = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDknDV5/aLBz82aTuN2oTEBQMGZ" +
                "J9aZ2zlHRmA0kPaqzUiBR3/SP/jj180NOrebvG8OgFRbFdcz2RMpo14auIqTN5Bs" +
                "P9KQ3TpuprIlYd+ESjwuDBgcri9ulK/bzS0YtOtutOP7ThObxWF5cHANlZLdVlS1" +
                "vp8cGyrq5aoRO3E/RQIDAQAB";
        byte[] publicKeybyteArray = Base64.decode(publicKeyString, Base64.NO_WRAP);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeybyteArray);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        int inputLen = publicKeyByteArray.length;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        int maxEncryptBlock = 117;

        // Each pass encrypts at most 117 bytes with its own doFinal call. For 250 input bytes, the
        // passes start at offsets 0, 117 and 234 with lengths 117, 117 and 16, giving three
        // ciphertext blocks written back to back.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > maxEncryptBlock) {
                cache = cipher.doFinal(publicKeyByteArray, offSet, maxEncryptBlock);
            } else {
                cache = cipher.doFinal(publicKeyByteArray, offSet, inputLen - offSet);
            }
            outStream.write(cache, 0, cache.length);
            i++;
            offSet = i * maxEncryptBlock;
        }

        byte[] encryptedData = outStream.toByteArray();
        outStream.close();
        return encryptedData;
    }
}
