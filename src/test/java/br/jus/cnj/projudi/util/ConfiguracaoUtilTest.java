/*
 * Checks that constructing ConfiguracaoUtil creates its file under user.home with no last-signed
 * entry. It then checks that saved properties are read back both by the same instance and by a new
 * one that loads the file afresh.
 */
package br.jus.cnj.projudi.util;

import static br.jus.cnj.projudi.util.ConfiguracaoUtil.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfiguracaoUtilTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void salvaERelerAConfiguracao() {
		String original = System.getProperty("user.home");
		// user.home is redirected before construction because the file is placed there, and it is
		// restored in finally so other tests see the real home.
		System.setProperty("user.home", home.getRoot().getPath());
		try {
			ConfiguracaoUtil configuracao = new ConfiguracaoUtil();
			assertNull(configuracao.getConfiguracao(ULTIMO_ARQUIVO_ASSINADO));
			assertTrue(new File(home.getRoot(), ARQUIVO_CONFIGURACAO).isFile());

			Properties props = new Properties();
			props.setProperty(ULTIMO_ARQUIVO_ASSINADO, "peticao.pdf");
			props.setProperty(ARQUIVO_ULTIMA_BIBLIOTECA, "/usr/lib/libpkcs11.so");
			configuracao.salvaConfiguracao(props);

			// The new instance proves the values reached the file, not just memory.
			for (ConfiguracaoUtil c : new ConfiguracaoUtil[] { configuracao, new ConfiguracaoUtil() }) {
				assertEquals("peticao.pdf", c.getConfiguracao(ULTIMO_ARQUIVO_ASSINADO));
				assertEquals("/usr/lib/libpkcs11.so", c.getConfiguracao(ARQUIVO_ULTIMA_BIBLIOTECA));
			}
		} finally {
			System.setProperty("user.home", original);
		}
	}
}
