/*
 * Stand-in for the device's AndroidKeyStore, which Robolectric lacks (a device's part): a security
 * provider named "AndroidKeyStore" whose AES keys, made from a KeyGenParameterSpec, refuse with
 * UserNotAuthenticatedException unless the device credential was confirmed within the key's
 * validity window. The host's side of a run or test installs it and confirms the credential.
 */
package devicestandin;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.UserNotAuthenticatedException;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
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
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreStandIn extends Provider {
  /**
   * Keys live only in this static map, which install clears, so none survive into a new process,
   * unlike the device keystore, which keeps them.
   */
  private static final Map<String, DeviceKey> KEYS = new HashMap<>();
  private static long confirmedAt = Long.MIN_VALUE / 2;

  private AndroidKeyStoreStandIn() {
    super("AndroidKeyStore", "1.0", "stand-in for the device keystore");
    putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
      @Override public Object newInstance(Object p) { return new Store(); }
    });
    putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
      @Override public Object newInstance(Object p) { return new Generator(); }
    });
    // Only AES/CBC/PKCS7Padding is offered, unlike the Android keystore, which also provides GCM
    // and other AES transformations.
    putService(new Service(this, "Cipher", "AES/CBC/PKCS7Padding", Crypt.class.getName(), null, null) {
      @Override public Object newInstance(Object p) { return new Crypt(); }
    });
  }

  /** Installs the provider, with no key and no credential confirmed. */
  public static void install() {
    Security.removeProvider("AndroidKeyStore");
    Security.insertProviderAt(new AndroidKeyStoreStandIn(), 1);
    KEYS.clear();
    confirmedAt = Long.MIN_VALUE / 2;
  }

  /** The user has just confirmed the device credential (the lock screen or a biometric). */
  public static void confirmCredential() {
    confirmedAt = System.currentTimeMillis();
  }

  static final class DeviceKey implements SecretKey {
    final SecretKey key;
    final KeyGenParameterSpec spec;

    DeviceKey(SecretKey key, KeyGenParameterSpec spec) {
      this.key = key;
      this.spec = spec;
    }

    @Override public String getAlgorithm() { return "AES"; }
    @Override public String getFormat() { return null; }
    @Override public byte[] getEncoded() { return null; }
  }

  public static final class Store extends KeyStoreSpi {
    @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
    @Override public Certificate engineGetCertificate(String alias) { return null; }
    /**
     * The creation date is always null here, whereas the Android keystore reports when the key was
     * made.
     */
    @Override public Date engineGetCreationDate(String alias) { return null; }
    /**
     * Importing a key throws here, unlike the Android keystore, which accepts a secret key entry
     * together with its protection parameters.
     */
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
    @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
    @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
    @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
    @Override public int engineSize() { return KEYS.size(); }
    @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
    @Override public boolean engineIsCertificateEntry(String alias) { return false; }
    @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
    @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
    @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
  }

  public static final class Generator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;

    @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
      spec = (KeyGenParameterSpec) params;
    }
    @Override protected void engineInit(int keysize, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
    @Override protected SecretKey engineGenerateKey() {
      try {
        KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
        // Every key is 128-bit whatever key size, block modes, paddings or purposes the spec
        // names. The Android keystore honours the spec and refuses uses it does not allow.
        aes.init(128);
        DeviceKey key = new DeviceKey(aes.generateKey(), spec);
        KEYS.put(spec.getKeystoreAlias(), key);
        return key;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static final class Crypt extends CipherSpi {
    private Cipher cipher;

    private void init(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
      if (!(key instanceof DeviceKey)) throw new InvalidKeyException("not a device key");
      DeviceKey k = (DeviceKey) key;
      if (k.spec.isUserAuthenticationRequired()
          && System.currentTimeMillis() - confirmedAt > k.spec.getUserAuthenticationValidityDurationSeconds() * 1000L) {
        throw new UserNotAuthenticatedException();
      }
      try {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        if (params == null) cipher.init(mode, new SecretKeySpec(k.key.getEncoded(), "AES"), random);
        else cipher.init(mode, new SecretKeySpec(k.key.getEncoded(), "AES"), params, random);
      } catch (InvalidKeyException e) {
        throw e;
      } catch (Exception e) {
        throw new InvalidKeyException(e);
      }
    }

    @Override protected void engineSetMode(String mode) { }
    @Override protected void engineSetPadding(String padding) { }
    @Override protected int engineGetBlockSize() { return 16; }
    @Override protected int engineGetOutputSize(int len) { return cipher.getOutputSize(len); }
    @Override protected byte[] engineGetIV() { return cipher.getIV(); }
    @Override protected AlgorithmParameters engineGetParameters() { return cipher.getParameters(); }
    @Override protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException { init(mode, key, null, random); }
    @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException { init(mode, key, params, random); }
    /**
     * Parameters passed as AlgorithmParameters, such as an IV, are dropped here, whereas the
     * Android keystore cipher applies them.
     */
    @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException { init(mode, key, null, random); }
    @Override protected byte[] engineUpdate(byte[] in, int off, int len) { return cipher.update(in, off, len); }
    @Override protected int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff) throws javax.crypto.ShortBufferException { return cipher.update(in, off, len, out, outOff); }
    @Override protected byte[] engineDoFinal(byte[] in, int off, int len) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return cipher.doFinal(in, off, len); }
    @Override protected int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return cipher.doFinal(in, off, len, out, outOff); }
  }
}
