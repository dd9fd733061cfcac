/*
 * Drives MensagemDialog's modal dialogs for real. A helper thread polls the open windows for a
 * showing JDialog with a button of the given text, records the dialog's owner on its option pane,
 * and clicks the button on the event thread, while the test thread is blocked inside the
 * MensagemDialog call. The checks then use the answer index, the owner against the frame
 * registered once per class, and a log4j appender for errors and their cause.
 */
package br.jus.cnj.projudi.util;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.StringWriter;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

import br.jus.cnj.projudi.gui.common.vo.ComponentesAssinador;

/** Opens real windows: run under Xvfb. */
public class MensagemDialogTest {

	private static JFrame janela;

	@BeforeClass
	public static void abreAJanelaPrincipal() {
		janela = new JFrame("Assinador");
		janela.setVisible(true);
		ComponentesAssinador.getInstance().setJanelaPrincipal(janela);
	}

	/**
	 * From another thread, presses the button named texto on the dialog that opens. Answers the
	 * dialog's pane, which the dialog empties once closed, holding the dialog's owner as "dono".
	 */
	private static Future<JOptionPane> pressiona(String texto) {
		// Must be started before the blocking call, since a modal dialog only returns once
		// clicked; each call makes a new executor that is never shut down.
		return Executors.newSingleThreadExecutor().submit(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					// isShowing skips dialogs that are already closed but still listed by
					// Window.getWindows.
					JButton botao = w.isShowing() && w instanceof JDialog ? botao((Container) w, texto) : null;
					if (botao != null) {
						JOptionPane painel = (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, botao);
						// The owner is stored before the click, because the pane is emptied once
						// the dialog closes.
						painel.putClientProperty("dono", w.getOwner());
						// invokeAndWait runs the click on the Swing event thread.
						SwingUtilities.invokeAndWait(botao::doClick);
						return painel;
					}
				}
				// Polls every 20 ms with no limit, so the test hangs if the button never appears.
				Thread.sleep(20);
			}
		});
	}

	private static JButton botao(Container c, String texto) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof JButton && texto.equals(((JButton) filho).getText())) {
				return (JButton) filho;
			}
			// Depth-first search through nested containers.
			JButton botao = filho instanceof Container ? botao((Container) filho, texto) : null;
			if (botao != null) {
				return botao;
			}
		}
		return null;
	}

	@Test
	public void confirmacaoNaJanelaPrincipal() throws Exception {
		Future<JOptionPane> painel = pressiona("Sim");
		// The index follows the order of the options: "Sim" gives 0 and "Não" gives 1.
		assertEquals(0, MensagemDialog.confirmacao(Mensagens.CONFIRMACAO_CANCEL));
		assertSame(janela, painel.get().getClientProperty("dono"));

		// The future is ignored here; the returned index alone is checked.
		pressiona("Não");
		assertEquals(1, MensagemDialog.confirmacao(Mensagens.CONFIRMACAO_CANCEL));
	}

	@Test
	public void erroMostraAMensagemERegistraAExcecao() throws Exception {
		StringWriter log = new StringWriter();
		Logger.getLogger(MensagemDialog.class).addAppender(new WriterAppender(new SimpleLayout(), log));
		Exception causa = new IllegalStateException("falha");

		// The OK text comes from UIManager, so the button matches the running locale.
		Future<JOptionPane> painel = pressiona(UIManager.getString("OptionPane.okButtonText"));
		MensagemDialog.erro(Mensagens.ERRO_GRAVAR_ARQUIVO, causa);
		assertEquals(Mensagens.ERRO_GRAVAR_ARQUIVO, painel.get().getMessage());
		// SimpleLayout writes "LEVEL - message", so the log must begin with ERROR and then the
		// dialog's text.
		assertTrue(log.toString(), log.toString().startsWith("ERROR - " + Mensagens.ERRO_GRAVAR_ARQUIVO));
		assertTrue(log.toString(), log.toString().contains("IllegalStateException: falha"));
	}
}
