/*
 * Process-wide holder, created eagerly when the class loads, that keeps the main window the
 * calling program registers so other code can fetch it; getJanelaPrincipal answers null until
 * setJanelaPrincipal has run.
 */
package br.jus.cnj.projudi.gui.common.vo;

import javax.swing.JFrame;

/**
 * The signer's one shared holder of its components. The program that owns the main window hands
 * it in through setJanelaPrincipal.
 */
public class ComponentesAssinador {

	private static ComponentesAssinador instance = new ComponentesAssinador();

	private JFrame janelaPrincipal;

	public static ComponentesAssinador getInstance() {
		return instance;
	}

	public JFrame getJanelaPrincipal() {
		return janelaPrincipal;
	}

	public void setJanelaPrincipal(JFrame janelaPrincipal) {
		this.janelaPrincipal = janelaPrincipal;
	}
}
