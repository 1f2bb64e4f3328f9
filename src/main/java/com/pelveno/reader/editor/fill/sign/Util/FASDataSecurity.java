/*
 * Encrypts and decrypts strings with a per-install AES-256 key kept in a password-protected
 * keystore file in app-private storage. That keystore's password is random, RSA-encrypted with a
 * key pair held in the Android keystore, and stored Base64-encoded in shared preferences.
 * Construction order matters: loadRSAKeyStore ensures the RSA pair exists, then getKeySpec reads
 * or creates the password and the AES key. encryptString and decryptString then use AES/CBC/PKCS5
 * with a fixed IV and Base64 text. Cipher failures are printed and turned into empty strings
 * rather than thrown.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class FASDataSecurity {

    private Context mContext;
    /**
     * Serves both as the keystore provider name and as the shared preferences file that holds the
     * encrypted password.
     */
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * One alias is used for the RSA entry in the Android keystore, the AES entry in the local
     * keystore, the preferences key for the encrypted password, and the certificate subject.
     */
    private static final String KEY_ALIAS = "AdobeFillAndSign";
    private static final String AES_ENCRYPTION_ALGORITHM = "AES";
    private static final String AES_ENCRYPTION_ALGORITHM_WITH_MODE_AND_PADDING = "AES/CBC/PKCS5Padding";

    /**
     * Stays null if getKeySpec fails; cipher init then throws, and encryptString and decryptString
     * return empty strings.
     */
    private SecretKeySpec mSecretKeySpec = null;
    private KeyStore mLocalKeyStore;
    private KeyStore mAndroidKeyStore;
    /**
     * Shared by all instances and calls, so ciphertext carries no IV and only the key is needed to
     * decrypt.
     */
    static byte[] staticIV = new byte[] {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    static IvParameterSpec ivSpec;

    /**
     * loadRSAKeyStore must run first: getPassword needs the RSA key pair to encrypt a new password
     * or decrypt a stored one.
     */
    public FASDataSecurity(Context context){
        mContext = context;
        loadRSAKeyStore();
        getKeySpec();
    }

    /**
     * Initializes a keySpec using which encryption/decryption must be performed.
     */
    private void getKeySpec() {
        SecretKey secKey;
        char[] aesKeyStorePassword;
        FileInputStream aesKeyStoreFileInputStream = null;
        FileOutputStream aesKeyStoreFileOutputStream = null;

        try {
            // The password is fetched first because both branches need it to open or store the
            // keystore.
            aesKeyStorePassword = getPassword().toCharArray();
            File aesKeyStoreFile = mContext.getFileStreamPath("keyStoreName");

            // Only the file's presence decides between loading and creating. The preferences entry
            // is not checked here.
            if (aesKeyStoreFile.exists()) {
                // Load existing keyStore and load the key saved in it
                mLocalKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                try {
                    aesKeyStoreFileInputStream = mContext.openFileInput("keyStoreName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The password is used to check the keystore's integrity, then again below to
                // unlock the key entry.
                mLocalKeyStore.load(aesKeyStoreFileInputStream, aesKeyStorePassword);
                secKey = (SecretKey) mLocalKeyStore.getKey(KEY_ALIAS, aesKeyStorePassword); // Load the key saved in keyStore
                mSecretKeySpec = new SecretKeySpec(secKey.getEncoded(), AES_ENCRYPTION_ALGORITHM);
            }
            else {
                // Create keyStore and save a random key to it
                mLocalKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // A keystore must be loaded, here as an empty one, before setKeyEntry may be
                // called.
                mLocalKeyStore.load(null);
                SecureRandom secureRandom = new SecureRandom();
                final KeyGenerator kgen = KeyGenerator.getInstance(AES_ENCRYPTION_ALGORITHM);
                kgen.init(256, secureRandom);
                secKey = kgen.generateKey();
                // A secret key entry has no certificate chain, hence null.
                mLocalKeyStore.setKeyEntry(KEY_ALIAS, secKey, aesKeyStorePassword, null);
                mSecretKeySpec = new SecretKeySpec(secKey.getEncoded(), AES_ENCRYPTION_ALGORITHM);
                aesKeyStoreFileOutputStream = mContext.openFileOutput("keyStoreName", Context.MODE_PRIVATE);
                // Saves the keystore so later runs take the load branch and reuse the same key.
                mLocalKeyStore.store(aesKeyStoreFileOutputStream, aesKeyStorePassword);
                aesKeyStoreFileOutputStream.close();
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            if (aesKeyStoreFileInputStream != null) {
                try {
                    aesKeyStoreFileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Encrypts the input String using static static IV (all 0's)
     * @param inputString inputString that needs to be encrypted.
     * @return Encrypted String
     */
    public String encryptString(String inputString) {

        // The input must not be null, since equals is called on it. Empty input returns empty
        // without touching the cipher.
        if(inputString.equals("")){
            return "";
        }

        byte[] encryptedBytes;

        try {
            Cipher aesCipher = Cipher.getInstance(AES_ENCRYPTION_ALGORITHM_WITH_MODE_AND_PADDING);
            aesCipher.init(Cipher.ENCRYPT_MODE, mSecretKeySpec, getIvSpec());
            // getBytes uses the platform default charset, matching new String in decryptString, so
            // round trips rely on the same default.
            encryptedBytes = aesCipher.doFinal(inputString.getBytes()); // Encrypt the message
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of plaintext give 16 bytes of
        // ciphertext and 24 Base64 characters, while exactly 16 bytes give 32 because a full
        // padding block is added.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT); // pack the encrypted bytes
    }

    /**
     * Decrypts the input String using static static IV (all 0's)
     * @param encryptedString encryptedString that needs to be decrypted.
     * @return Decrypted String
     */
    public String decryptString(String encryptedString) {

        if(encryptedString.equals("")) {
            return "";
        }

        // try to decrypt with aes with padding encryption.
        byte[] decryptedBytes = null;
        // Base64.DEFAULT decoding accepts the line breaks that encodeToString with DEFAULT
        // inserts.
        byte[] encryptedBytes = Base64.decode(encryptedString, Base64.DEFAULT);

        boolean couldNotDecrypt = false;
        try {
            Cipher aesCipher = Cipher.getInstance(AES_ENCRYPTION_ALGORITHM_WITH_MODE_AND_PADDING);
            aesCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, getIvSpec()); // initialize cipher in decrypt mode
            decryptedBytes = aesCipher.doFinal(encryptedBytes); // Decrypt
        } catch (Exception e) {
            e.printStackTrace();
            couldNotDecrypt = true;
        }

        // fall back to plain aes with the provider's default mode and padding.
        if(couldNotDecrypt) {
            try {
                Cipher aesCipher = Cipher.getInstance(AES_ENCRYPTION_ALGORITHM);
                aesCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec);
                decryptedBytes = aesCipher.doFinal(encryptedBytes); // Decrypt
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return new String(decryptedBytes);
    }

    /**
     * Returns the password stored in shared preferences file.
     * @return Password used for keystore
     */
    private String getPassword() {
        String password;
        SharedPreferences androidKeyStoreSharedPreferences = mContext.getSharedPreferences(ANDROID_KEYSTORE, Context.MODE_PRIVATE);
        // An existing entry is decrypted with the RSA private key. A failure there gives an empty
        // string rather than an exception.
        if(androidKeyStoreSharedPreferences.contains(KEY_ALIAS)) {
            String encryptedPassword = androidKeyStoreSharedPreferences.getString(KEY_ALIAS, "");
            password = decryptPasswordString(encryptedPassword);
        } else {
            SecureRandom r = new SecureRandom();
            // The password is 32 random bytes, Base64 encoded.
            byte[] passwordBytes = new byte[32];
            r.nextBytes(passwordBytes);
            // 32 bytes encode to 44 Base64 characters (11 groups of 4). NO_WRAP keeps any line
            // break out of the password.
            password = Base64.encodeToString(passwordBytes, Base64.NO_WRAP);
            String encryptedPassword = encryptPasswordString(password);
            if (encryptedPassword.isEmpty()) {
                // Caught in getKeySpec, which leaves mSecretKeySpec null. Nothing is saved to
                // preferences, so the next construction generates a fresh password.
                throw new IllegalStateException("Keystore password could not be encrypted");
            }
            SharedPreferences.Editor prefsEditor = androidKeyStoreSharedPreferences.edit();
            prefsEditor.putString(KEY_ALIAS, encryptedPassword);
            // commit writes synchronously, so the password is persisted before getKeySpec stores
            // the keystore with it.
            prefsEditor.commit();
        }
        return password;
    }

    /*** Private methods related to RSA-Encryption **/

    /**
     * Loads Key Store from Android Device. This is where the key pair protecting the password is kept.
     */
    private void loadRSAKeyStore() {
        try {
            mAndroidKeyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            // The Android keystore must be loaded with a null parameter before aliases can be
            // queried.
            mAndroidKeyStore.load(null);
            generateNewKeyPair();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** Key pair spec for devices below Android M ***/
    private AlgorithmParameterSpec getKeySpecPreM(Calendar start, Calendar end) {
        // Used below API 23: a 1024-bit RSA pair whose self-signed certificate is valid from start
        // to end.
        return new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(KEY_ALIAS)
                .setKeySize(1024)
                .setSubject(new X500Principal(String.format("CN=%s, OU=%s", KEY_ALIAS, mContext.getPackageName())))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
    }

    private AlgorithmParameterSpec getKeySpecM(Calendar start, Calendar end) {
        // From API 23 the key may be used only for encryption and decryption with PKCS1 padding
        // and ECB, matching the transformation in getCipher.
        return new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256,
                        KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setKeySize(1024)
                .setCertificateSubject(new X500Principal(String.format("CN=%s, OU=%s", KEY_ALIAS, mContext.getPackageName())))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .build();
    }

    /**
     * Does nothing if the alias already exists, so calling it again is harmless. Failures are only
     * printed, and later key lookups then return null.
     */
    public void generateNewKeyPair() {
        try {
            if (!mAndroidKeyStore.containsAlias(KEY_ALIAS)) {

                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid for 20 years from now.
                end.add(Calendar.YEAR, 20);


                AlgorithmParameterSpec spec;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    spec = getKeySpecPreM(start, end);

                } else {
                    spec = getKeySpecM(start, end);
                }
                final KeyPairGenerator kpGen;

                kpGen = KeyPairGenerator.getInstance("RSA", ANDROID_KEYSTORE);
                kpGen.initialize(spec);
                // The pair is created inside the Android keystore under KEY_ALIAS, so the returned
                // pair is ignored and later fetched by alias.
                kpGen.generateKeyPair();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Key loadPrivateKey() throws Exception {
        // Returns null when no pair exists; cipher.init then throws and the caller returns an
        // empty string.
        if(!mAndroidKeyStore.containsAlias(KEY_ALIAS)){
            return null;
        }

        // Get the private key
        Key key = mAndroidKeyStore.getKey(KEY_ALIAS, null);
        return key;
    }

    private Key loadPublicKey() throws Exception {
        if(!mAndroidKeyStore.containsAlias(KEY_ALIAS)){
            return null;
        }

        // Get the certificate
        Certificate certificate = mAndroidKeyStore.getCertificate(KEY_ALIAS);
        // Return the public key
        return certificate.getPublicKey();
    }

    private Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // below android m
            // Below API 23 the provider is named explicitly for RSA/ECB/PKCS1Padding.
            return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
        }
        else { // android m and above
            return Cipher.getInstance("RSA/ECB/PKCS1Padding");
        }
    }

    private String encryptPasswordString(String msg) {
        String encryptedString;
        try {
            // Any exception while looking up the key gives an empty string.
            encryptedString = encryptPasswordString(msg, loadPublicKey());
        } catch (Exception e) {
            return "";
        }
        return encryptedString;
    }

    private String encryptPasswordString(String msg, Key key) {
        String encryptedString;
        byte[] encryptedBytes;

        try {
            Cipher cipher = getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, key); // initialize cipher in encrypt mode
            // RSA with PKCS1 padding and a 1024-bit key accepts at most 117 bytes (128 − 11); the
            // 44-character password fits.
            encryptedBytes = cipher.doFinal(msg.getBytes()); // Encrypt the message
            encryptedString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT); // pack the encrypted bytes
        } catch (Exception e){
            e.printStackTrace();
            return "";
        }
        return encryptedString;
    }

    private String decryptPasswordString(String encryptedMsg) {
        String decryptedString;
        try {
            // Any exception while looking up the key gives an empty string.
            decryptedString = decryptPasswordString(encryptedMsg, loadPrivateKey());
        } catch (Exception e) {
            return "";
        }
        return decryptedString;
    }

    private String decryptPasswordString(String encryptedMsg, Key key) {
        byte[] encryptedBytes;
        String decryptedString;
        byte[] decryptedBytes;

        encryptedBytes = Base64.decode(encryptedMsg, Base64.DEFAULT); // Unpack the encrypted bytes
        try {
            Cipher cipher = getCipher();
            cipher.init(Cipher.DECRYPT_MODE, key); // initialize cipher in decrypt mode
            decryptedBytes = cipher.doFinal(encryptedBytes); // Decrypt
            decryptedString = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return decryptedString;
    }

    private IvParameterSpec getIvSpec() {
        // Created once and cached in the static field for all later calls.
        if(ivSpec == null) {
            ivSpec = new IvParameterSpec(staticIV);
        }
        return ivSpec;
    }
}
