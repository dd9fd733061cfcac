/*
 * Keeps string settings in a Java properties file named .assinador.config in the user's home
 * directory. getConfiguracao loads that file into a cached Properties on its first call.
 * salvaConfiguracao writes a given Properties to the same file and makes it the cache, so later
 * reads see the saved values without reading the file again. The file is created empty when
 * missing, so a first run reads no entries. I/O errors are printed and swallowed: reading then
 * yields an empty Properties, and a failed save keeps the old cache.
 */
package br.jus.cnj.projudi.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ConfiguracaoUtil {

	public static final String ARQUIVO_CONFIGURACAO = ".assinador.config";
	public static final String ARQUIVO_ULTIMO_CERTIFICADO = "last-PFX-file-name";
	public static final String ARQUIVO_ULTIMA_BIBLIOTECA = "last-PKCS11-file-name";
	public static final String ULTIMO_ARQUIVO_ASSINADO = "last-file-name";

	/**
	 * Null until the first getConfiguracao or a successful salvaConfiguracao.
	 */
	private Properties configuracoes;
	
    /**
     * The file is read only on first use; salvaConfiguracao then replaces what this instance
     * answers.
     */
    public String getConfiguracao (String chave) {
    	if (configuracoes == null) {
    		configuracoes = getConfiguracaoProperties();
    	}
    	return configuracoes.getProperty(chave);
    }

	public void salvaConfiguracao(Properties props) {

		try (FileOutputStream configFileStream = new FileOutputStream(getArquivoConfiguracao())) {
				
			props.store(configFileStream, "");
			// Set only after store succeeds, so a failed write leaves the previous cache in place;
			// the caller's object is kept by reference, so later changes to it show up in
			// getConfiguracao.
			configuracoes = props;
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File getArquivoConfiguracao() throws IOException {
		// On a Unix-like system with user.home set to /home/user, this gives
		// /home/user/.assinador.config.
		String nomeArquivo = System.getProperty("user.home") + System.getProperty("file.separator") + ARQUIVO_CONFIGURACAO;
		File arquivoConfiguracao = new File (nomeArquivo);
		if (!arquivoConfiguracao.exists()) {
			// Creating the file here lets the FileInputStream in getConfiguracaoProperties open it
			// instead of failing on a first run.
			arquivoConfiguracao.createNewFile();
		}
		return arquivoConfiguracao;
	}
	

	/**
	 * Reads the file again on every call and does not touch the cache used by getConfiguracao.
	 */
	public Properties getConfiguracaoProperties() {
		
		try (FileInputStream streamArquivoConfiguracao = new FileInputStream (getArquivoConfiguracao())) {
			
			Properties configuracaoProperties = new Properties();
			configuracaoProperties.load(streamArquivoConfiguracao);
			return configuracaoProperties;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reached only after an I/O error, which has already been printed; answers as an empty file.
		return new Properties();
		
	}
	
	
}
