/*
 * Shows modal Swing message and confirmation dialogs with Portuguese titles, parented to the main
 * window held by the ComponentesAssinador singleton.
 */
package br.jus.cnj.projudi.util;

import br.jus.cnj.projudi.gui.common.vo.ComponentesAssinador;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MensagemDialog {
	
	/**
	 * Captured when the class is initialised, so every dialog uses that instance.
	 */
	private static ComponentesAssinador componentesAssinador = ComponentesAssinador.getInstance();
	private static Logger log = Logger.getLogger(MensagemDialog.class);
	
	public static void sucesso(String msg){
		JOptionPane.showMessageDialog(componentesAssinador.getJanelaPrincipal(), msg, "Sucesso...", JOptionPane.INFORMATION_MESSAGE);		
	}

	public static void erro(String msg){
		JOptionPane.showMessageDialog(componentesAssinador.getJanelaPrincipal(), msg, "Erro...", JOptionPane.ERROR_MESSAGE);				
	}

	public static int confirmacao(String msg){
		Object[] options = {"Sim", "Não"};
		// Returns 0 for "Sim", 1 for "Não", or JOptionPane.CLOSED_OPTION (-1) if the dialog is
		// closed without a choice.
		return JOptionPane.showOptionDialog(componentesAssinador.getJanelaPrincipal(), msg, "Confirmação", JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE, null, options, options[0]);				
	}
	
	/**
	 * Logs the message with the stack trace before showing only the message to the user.
	 */
	public static void erro(String msg, Exception e) {
		log.error(msg, e);
		erro(msg);
	}
}
