/*
 * Registers a JCA provider named AndroidKeyStore that offers a KeyStore of that type and an AES
 * KeyGenerator, both backed by the static KEYS map. A key generated through AesGenerator with a
 * parameter spec is stored under the spec's alias, and Store hands it back by that alias, so a key
 * made once can be loaded again within the same JVM. install must run before any code asks for the
 * provider; Installer calls it when the run listener is constructed.
 */
package com.torvofen.yarhealthcareapp.start;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import org.junit.runner.notification.RunListener;

/**
 * Robolectric has no "AndroidKeyStore" JCA provider, which MyPreferences' EncryptedSharedPreferences
 * needs for its master key. This one keeps AES keys in memory, for the tests only. Surefire's
 * listener (Installer, named in pom.xml) installs it before any Application is created; it reads
 * KeyGenParameterSpec reflectively, since it is loaded outside Robolectric's sandbox.
 */
public final class FakeAndroidKeyStore {
    /**
     * Shared by the generator and the store for the whole JVM; a ConcurrentHashMap, so threads can
     * read and write it without extra locking.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public static final class Installer extends RunListener {
        public Installer() {
            install();
        }
    }

    public static void install() {
        // addProvider ignores a provider whose name is already installed, so removing it first
        // lets a repeated install put this one in place.
        Security.removeProvider("AndroidKeyStore");
        // An anonymous subclass is needed because this Provider constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory keys for tests") {};
        // The JCA creates these classes by name through reflection, so both must stay public with
        // public no-argument constructors.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", AesGenerator.class.getName());
        Security.addProvider(provider);
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private final KeyGenerator aes;
        private String alias;

        public AesGenerator() throws Exception {
            // The AES work is handed to SunJCE, named explicitly so that the lookup cannot land
            // back on this provider's own AES generator.
            aes = KeyGenerator.getInstance("AES", "SunJCE");
        }

        /**
         * Without a spec the size defaults to 256 bits and no alias is set, so the generated key
         * is not stored.
         */
        @Override protected void engineInit(SecureRandom random) { aes.init(256, random); }
        @Override protected void engineInit(int keySize, SecureRandom random) { aes.init(keySize, random); }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // A size of zero or below falls back to 256 bits; a spec reporting -1, for
                // example, yields a 256-bit key.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                aes.init(size > 0 ? size : 256, random);
            } catch (ReflectiveOperationException e) {
                // A spec without these getters is rejected as an invalid argument.
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected SecretKey engineGenerateKey() {
            SecretKey key = aes.generateKey();
            // alias keeps the value of the last spec-based init, so later keys generated without a
            // new init overwrite the same entry.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Every entry reports the current time as its creation date.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Only Key objects can be stored; byte-encoded keys and certificates are refused.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is written or read, so keys last only as long as KEYS in this JVM.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }
}
