/*
 * Exercises CertificadoUtil's alias listing against a SoftHSM2 token built once per class, and
 * against a PKCS#12 file served by mscapi.SunMSCAPI while os.name claims Windows. Setup aims
 * SOFTHSM2_CONF at a fresh token folder, writes a SunPKCS11 config, and runs softhsm2-util and
 * then keytool as child processes. After that, the class-wide Pin handler answers every in-JVM
 * login and counts it, which lets the logout test prove a new login happened. The tests share
 * static state (OPENSC_LIB, the token, the security providers), so each one sets OPENSC_LIB
 * itself.
 */
package br.jus.cnj.projudi.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.util.Arrays;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;

import mscapi.SunMSCAPI;

import org.junit.BeforeClass;
import org.junit.Test;

public class CertificadoUtilTest {

	private static final String MODULO = "/usr/lib/softhsm/libsofthsm2.so";
	private static final String PIN = "123456";
	private static File pasta;
	/**
	 * Raised once per handle call, not once per callback.
	 */
	private static int logins;

	/** The calling program's part: supplies the token's PIN when the keystore logs in. */
	public static class Pin implements CallbackHandler {
		public void handle(Callback[] callbacks) {
			logins++;
			for (Callback c : callbacks) {
				((PasswordCallback) c).setPassword(PIN.toCharArray());
			}
		}
	}

	/** A SoftHSM2 token holding key pairs with certificates under the aliases ana and bruno. */
	@BeforeClass
	public static void criaToken() throws Exception {
		pasta = Files.createTempDirectory(new File("target").toPath(), "softhsm").toFile();
		// SOFTHSM2_CONF must be set in the environment; the file it names is overwritten so the
		// token lives in this run's temp folder.
		Files.writeString(new File(System.getenv("SOFTHSM2_CONF")).toPath(),
				"directories.tokendir = " + pasta.getAbsolutePath() + "\n");
		File config = new File(pasta, "pkcs11.cfg");
		Files.writeString(config.toPath(), "name = SmartCard\nlibrary = " + MODULO + "\n");
		executa("softhsm2-util", "--init-token", "--free", "--label", "teste", "--pin", PIN, "--so-pin", "5678");
		for (String alias : new String[] { "ana", "bruno" }) {
			// With -keystore NONE and -storetype PKCS11, keytool writes into the token through
			// SunPKCS11, using the user PIN given as -storepass.
			keytool(alias, "-keystore", "NONE", "-storetype", "PKCS11", "-providerClass",
					"sun.security.pkcs11.SunPKCS11", "-providerArg", config.getPath());
		}
		// Set only after keytool, which runs in its own process; the handler serves logins made
		// inside this JVM.
		Security.setProperty("auth.login.defaultCallbackHandler", Pin.class.getName());
	}

	private static void keytool(String alias, String... loja) throws Exception {
		String[] comando = { System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", alias,
				"-dname", "CN=" + alias, "-keyalg", "EC", "-storepass", PIN };
		// The extra arguments are appended after the base command; for example, 12 base entries
		// plus 8 store arguments give 20.
		String[] tudo = Arrays.copyOf(comando, comando.length + loja.length);
		System.arraycopy(loja, 0, tudo, comando.length, loja.length);
		executa(tudo);
	}

	private static void executa(String... comando) throws Exception {
		Process processo = new ProcessBuilder(comando).redirectErrorStream(true).start();
		String saida = new String(processo.getInputStream().readAllBytes());
		// All output is read before waitFor so a full pipe can't block the child, and that output
		// becomes the failure message.
		assertEquals(saida, 0, processo.waitFor());
	}

	private static void assertLista(String[] lista) {
		// Sorting starts at 1 so the placeholder stays first while the aliases, whose order the
		// keystore does not fix, come out as ana, bruno.
		Arrays.sort(lista, 1, lista.length);
		assertArrayEquals(new String[] { " --- Selecione --- ", "ana", "bruno" }, lista);
	}

	@Test
	public void listaOsCertificadosDoToken() {
		CertificadoUtil.OPENSC_LIB = MODULO;
		assertLista(CertificadoUtil.listarAliasTokenSmart());
	}

	@Test
	public void logoutExigeNovoLogin() throws Exception {
		CertificadoUtil.OPENSC_LIB = MODULO;
		CertificadoUtil.listarAliasTokenSmart();
		int antes = logins;
		CertificadoUtil.listarAliasTokenSmart();
		// A second listing without logout reuses the open session, so the handler is not called.
		assertEquals(antes, logins);
		CertificadoUtil.authProviderLogout();
		assertLista(CertificadoUtil.listarAliasTokenSmart());
		assertEquals(antes + 1, logins);
	}

	@Test
	public void moduloInexistenteNaoListaNada() {
		CertificadoUtil.OPENSC_LIB = "/nao/existe/libpkcs11.so";
		assertArrayEquals(new String[] { "Nenhum Dispositivo Encontrado." }, CertificadoUtil.listarAliasTokenSmart());
	}

	@Test
	public void windowsListaALojaDoUsuario() throws Exception {
		File loja = new File(pasta, "usuario.p12");
		for (String alias : new String[] { "ana", "bruno" }) {
			keytool(alias, "-keystore", loja.getPath(), "-storetype", "PKCS12");
		}
		// The provider is added globally and stays registered for any test that runs later in this
		// JVM.
		System.setProperty("mscapi.store", loja.getPath());
		Security.addProvider(new SunMSCAPI());
		String os = System.getProperty("os.name");
		// Faking os.name steers the listing down its Windows branch; the finally block restores
		// the real name even if the assertion fails.
		System.setProperty("os.name", "Windows 10");
		try {
			assertLista(CertificadoUtil.listarAliasTokenSmart());
		} finally {
			System.setProperty("os.name", os);
		}
	}
}
