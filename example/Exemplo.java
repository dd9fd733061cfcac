/*
 * The calling program's part, in short: a signer with a main window that uses all of the
 * library. Arguments: the PKCS#11 module and a CMS signed file. The README runs it.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Security;
import java.util.Arrays;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.PasswordCallback;
import javax.swing.JFrame;

import org.apache.log4j.BasicConfigurator;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import br.jus.cnj.projudi.gui.common.vo.ComponentesAssinador;
import br.jus.cnj.projudi.util.CertificadoUtil;
import br.jus.cnj.projudi.util.ConfiguracaoUtil;
import br.jus.cnj.projudi.util.DumpUtil;
import br.jus.cnj.projudi.util.MensagemDialog;
import br.jus.cnj.projudi.util.Mensagens;
import br.jus.cnj.projudi.util.Tools;

public class Exemplo {

	/**
	 * One reader over standard input is shared by every handler instance, so lines that
	 * BufferedReader has already buffered from a pipe stay available to the next PIN prompt.
	 */
	private static final BufferedReader terminal = new BufferedReader(new InputStreamReader(System.in));

	/** Asks the token's PIN at the terminal; it reads standard input, so the PIN can be piped in. */
	public static class PinNoTerminal implements CallbackHandler {
		public void handle(Callback[] callbacks) throws IOException {
			for (Callback callback : callbacks) {
				// Every callback is assumed to be a PasswordCallback; any other kind throws
				// ClassCastException here.
				PasswordCallback pin = (PasswordCallback) callback;
				System.out.print(pin.getPrompt());
				// Once standard input is exhausted, readLine gives null and this line throws
				// NullPointerException.
				pin.setPassword(terminal.readLine().toCharArray());
			}
		}
	}

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Security.addProvider(new BouncyCastleProvider());
		// The platform builds the handler from this class name, so the class must stay public and
		// static with a no-argument constructor.
		Security.setProperty("auth.login.defaultCallbackHandler", PinNoTerminal.class.getName());

		JFrame janela = new JFrame("Assinador");
		janela.setSize(400, 200);
		janela.setVisible(true);
		// The window is registered before any dialog opens, because MensagemDialogTest shows
		// dialogs take the registered frame as their owner.
		ComponentesAssinador.getInstance().setJanelaPrincipal(janela);

		// Must be set before listing, since the test class shows the listing depends on this
		// module path.
		CertificadoUtil.OPENSC_LIB = args[0];
		String[] certificados = CertificadoUtil.listarAliasTokenSmart();
		System.out.println("Certificados: " + Arrays.toString(certificados));
		// Entry 0 is always a placeholder, so a length above one means at least one alias; for
		// example, [placeholder, ana, bruno] has length 3, which gives true.
		boolean encontrados = certificados.length > 1;
		if (encontrados) {
			// Ending the session makes the next listing log in and ask the PIN again, as
			// logoutExigeNovoLogin shows.
			CertificadoUtil.authProviderLogout();
		}

		File assinado = new File(args[1]);
		byte[] conteudo = Files.readAllBytes(assinado.toPath());
		DumpUtil.dumpSubjectDNName(new CMSSignedData(conteudo));
		System.out.println("SHA-256: " + Tools.toHexLine(MessageDigest.getInstance("SHA-256").digest(conteudo)));

		ConfiguracaoUtil configuracao = new ConfiguracaoUtil();
		Properties props = configuracao.getConfiguracaoProperties();
		// Only the file name is saved, not its folder.
		props.setProperty(ConfiguracaoUtil.ULTIMO_ARQUIVO_ASSINADO, assinado.getName());
		configuracao.salvaConfiguracao(props);
		System.out.println("Último arquivo assinado: "
				+ configuracao.getConfiguracao(ConfiguracaoUtil.ULTIMO_ARQUIVO_ASSINADO));

		if (encontrados) {
			MensagemDialog.sucesso("Certificados encontrados: "
					+ String.join(", ", Arrays.copyOfRange(certificados, 1, certificados.length)));
		} else {
			// Here the array holds only its placeholder, which is appended to the error text.
			MensagemDialog.erro(Mensagens.ERROR_LOAD_KEYSTORE_SMARTCARD + certificados[0]);
		}
		// The visible frame keeps the AWT event thread alive, so the JVM would not end without an
		// explicit exit.
		System.exit(0);
	}
}
