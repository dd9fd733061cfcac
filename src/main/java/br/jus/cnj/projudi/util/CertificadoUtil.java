package br.jus.cnj.projudi.util;

import java.security.AuthProvider;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.security.auth.login.LoginException;

import org.apache.log4j.Logger;

/**
 * Builds the alias list for the certificate selector, choosing the keystore source by operating
 * system.
 */
public class CertificadoUtil {

	/**
	 * Name of the provider that authProviderLogout casts to AuthProvider and logs out, by default the
	 * PKCS#11 provider that listarAliasTokenSmart registers on Linux; it throws
	 * NullPointerException if no such provider is registered and ClassCastException if that
	 * provider is not an AuthProvider.
	 */
	public static String PROVIDER_NAME = "SunPKCS11-SmartCard";
	
	/**
	 * Native PKCS#11 module path, used only on the Linux branch.
	 */
	public static String OPENSC_LIB = "/usr/lib/opensc-pkcs11.so";
	
	private static Logger log = Logger.getLogger(CertificadoUtil.class);
	
	/**
	 *  Lista os certificados do sistema, independente se eles sao pkcs12, smartcard ou eToken.
	 */
	public static String[] listarAliasTokenSmart() {
		
		List<String> lista = new ArrayList<String>();
		
        // The placeholder always sits at index 0, so a size of 1 below means no alias was added.
        lista.add(" --- Selecione --- ");
        
        // Any os.name other than exactly "Linux" takes the Windows path. compareTo throws
        // NullPointerException if the property is unset.
        if ( "Linux".compareTo( System.getProperty("os.name") ) != 0 ) {
        	
        	preparaListaAliasWindows(lista);
        	
        } else {
        	
        	preparaListaAliasLinux(lista);
        	
        }
        	
        // Nenhum certificado foi encontrado
        if ( lista.size() == 1 ) {
        	
        	// Swaps the placeholder for the notice, so the result then holds exactly one entry.
        	lista.remove(0);
        	lista.add("Nenhum Dispositivo Encontrado.");
        	
        }
        
        return  lista.toArray(new String[lista.size()]);

		
	}

	/**
	 *  Lista os alias dos dispositivos no computador rodando Windows.
	 */
	private static void preparaListaAliasWindows(List<String> lista) {
		// Any failure is only logged. The list keeps whatever aliases were added before it.
		try {
			
			// keyStore de provider windows
            final KeyStore ks = KeyStore.getInstance("Windows-MY", "SunMSCAPI");

            // keyStore de provider windows (sem senha)
            ks.load(null, null);

            // enumera os alias de certificados
            final Enumeration<String> aliasEnum = ks.aliases();

            // adiciona na lista os alias

            while (aliasEnum.hasMoreElements()) {

                lista.add(aliasEnum.nextElement());

            }
  
                
		
        } catch (final Exception e) {
        	
            log.error(e);

        }
	}

	/**
	 *  Lista os alias dos dispositivos no computador rodando Linux.
	 */
	private static void preparaListaAliasLinux(List<String> lista) {
		try {
			
			// Configuration handed to the SunPKCS11 provider's configure: a provider name plus the
			// library path from OPENSC_LIB; the leading "--" marks the text as the configuration itself.
			String pkcs11ConfigSettings =
					  "name = SmartCard\n" +
					  "library = " + OPENSC_LIB;

					// create provider
					Provider p = Security.getProvider("SunPKCS11").configure("--" + pkcs11ConfigSettings);

					// addProvider returns -1 and changes nothing if a provider with the same name
					// is already installed.
					Security.addProvider(p);
					
			KeyStore ks = KeyStore.getInstance("PKCS11"); 
            ks.load(null,null); 
  		    
  		    /* list aliases */ 
  		    Enumeration<String> it = ks.aliases(); 
  		    while(it.hasMoreElements()) 
                lista.add(it.nextElement());
		
        } catch (final Exception e) {
        	
            log.error(e);

        }
	}
	
	
	/**
	 *  Realiza LogOff do Provider atual
	 */
	public static void authProviderLogout() throws LoginException {
		
		((AuthProvider) Security.getProvider(PROVIDER_NAME)).logout();	
	}
	
}
