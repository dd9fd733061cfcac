/*
 * Stand-in for Windows' SunMSCAPI provider, which can't be had off Windows; compiled for the tests
 * only. Its "Windows-MY" keystore, on load(null, null), reads the user's store from the PKCS#12
 * file named by the system property "mscapi.store" and lists its aliases. Nothing else is served.
 */
package mscapi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public class SunMSCAPI extends Provider {

	public SunMSCAPI() {
		super("SunMSCAPI", "1.0", "Stand-in for the Windows store");
		put("KeyStore.Windows-MY", LojaDoUsuario.class.getName());
	}

	public static class LojaDoUsuario extends KeyStoreSpi {

		private List<String> aliases;

		public void engineLoad(InputStream stream, char[] senha) throws IOException {
			try (InputStream arquivo = new FileInputStream(System.getProperty("mscapi.store"))) {
				KeyStore loja = KeyStore.getInstance("PKCS12");
				loja.load(arquivo, null);
				aliases = Collections.list(loja.aliases());
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}

		public Enumeration<String> engineAliases() {
			return Collections.enumeration(aliases);
		}

		/**
		 * In this stub, entry reads such as getKey, getCertificate, containsAlias and size all
		 * throw. The real SunMSCAPI's Windows-MY keystore answers them from the Windows store.
		 */
		public Key engineGetKey(String alias, char[] senha) { throw new UnsupportedOperationException(); }
		public Certificate[] engineGetCertificateChain(String alias) { throw new UnsupportedOperationException(); }
		public Certificate engineGetCertificate(String alias) { throw new UnsupportedOperationException(); }
		public Date engineGetCreationDate(String alias) { throw new UnsupportedOperationException(); }
		public void engineSetKeyEntry(String alias, Key key, char[] senha, Certificate[] cadeia) { throw new UnsupportedOperationException(); }
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] cadeia) { throw new UnsupportedOperationException(); }
		public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
		public void engineDeleteEntry(String alias) { throw new UnsupportedOperationException(); }
		public boolean engineContainsAlias(String alias) { throw new UnsupportedOperationException(); }
		public int engineSize() { throw new UnsupportedOperationException(); }
		public boolean engineIsKeyEntry(String alias) { throw new UnsupportedOperationException(); }
		public boolean engineIsCertificateEntry(String alias) { throw new UnsupportedOperationException(); }
		public String engineGetCertificateAlias(Certificate cert) { throw new UnsupportedOperationException(); }
		public void engineStore(OutputStream stream, char[] senha) { throw new UnsupportedOperationException(); }
	}
}
