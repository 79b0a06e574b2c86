/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, passing the key, the
 * IV and the ciphertext as Base64 strings. A caller gets an IV from generateInitializationVector
 * and must give decrypt3DES the same key and IV that encrypt3DES used.
 */
package center.anna.utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AnnaEncryption {


    /**
     * Decodes the key and IV from Base64, encrypts the UTF-8 bytes of plainText and returns the
     * ciphertext as Base64. The IV must decode to 8 bytes, the DESede block size.
     */
    public static String encrypt3DES(String plainText, String encryptionKey, String initializationVector) {
        byte[] decodedIv = Base64.getDecoder().decode(initializationVector);
        byte[] decodedKey = Base64.getDecoder().decode(encryptionKey);
        IvParameterSpec iv = new IvParameterSpec(decodedIv);
        SecretKey key = new SecretKeySpec(decodedKey, "DESede");
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);

            byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);

            // PKCS5 padding always adds 1 to 8 bytes, so 5 bytes of text give 8 bytes of
            // ciphertext (12 Base64 characters), and 8 bytes give 16.
            byte[] encryptedBytes = cipher.doFinal(plainTextBytes);

            byte[] base64Bytes = Base64.getEncoder().encode(encryptedBytes);

            return new String(base64Bytes);
        } catch (Exception e) {
            // Any cipher failure, such as a bad key or IV length, reaches the caller as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public static String decrypt3DES(String encryptedText, String encryptionKey, String initializationVector) {
        byte[] decodedIv = Base64.getDecoder().decode(initializationVector);
        byte[] decodedKey = Base64.getDecoder().decode(encryptionKey);
        IvParameterSpec iv = new IvParameterSpec(decodedIv);
        SecretKey key = new SecretKeySpec(decodedKey, "DESede");
        // This decode runs before the try, so malformed Base64 throws IllegalArgumentException
        // without being wrapped.
        byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText);
        try {
            Cipher decipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            decipher.init(Cipher.DECRYPT_MODE, key, iv);

            // Ciphertext whose length is not a multiple of 8 fails here with
            // IllegalBlockSizeException.
            byte[] plainText = decipher.doFinal(encryptedBytes);

            return new String(plainText, StandardCharsets.UTF_8);
        } catch (IllegalBlockSizeException | NoSuchPaddingException | NoSuchAlgorithmException |
                 InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String generateInitializationVector() {
        // Eight random bytes match the DESede block size and encode to 12 Base64 characters.
        byte[] randomBytes = new byte[8];
        new SecureRandom().nextBytes(randomBytes);
        return new String(Base64.getEncoder().encode(randomBytes));
    }
}
