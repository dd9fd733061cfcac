/*
 * Looks up, for each signer of a CMS signed message, the certificates that match its signer
 * identifier in the message's own certificate store, and prints one line to standard output. Any
 * BouncyCastle or certificate-store error is logged as fatal, and output stops at that point.
 */
package br.jus.cnj.projudi.util;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.SignerInformationStore;

public class DumpUtil
{
	private static Logger log = Logger.getLogger(DumpUtil.class);
	
	/**
	 * For each signer, prints the subject DN and the serial number, separated by one space.
	 */
	public static void dumpSubjectDNName(CMSSignedData signedData) {
		try {

			// Requires the BouncyCastle provider to be registered under the name "BC"; otherwise a
			// NoSuchProviderException is logged and nothing is printed.
			CertStore certStore = signedData.getCertificatesAndCRLs(
					"Collection", "BC");

			SignerInformationStore informationStore = signedData.getSignerInfos();
			Collection c = informationStore.getSigners();

			for (Iterator it = c.iterator(); it.hasNext();) {

				SignerInformation signerAtual = (SignerInformation) it.next();

				Collection certificados = certStore.getCertificates(signerAtual
						.getSID());

				Iterator certIt = certificados.iterator();

				while (certIt.hasNext()) {
					X509Certificate cert = (X509Certificate) certIt.next();

					// Only the last certificate the iterator yields is printed; a signer with no
					// matching certificate prints no line.
					if (certIt.hasNext() == false) {
						System.out.println(cert.getSubjectDN().getName()
								+ " " + cert.getSerialNumber());
					}

				}
			}

		} catch (CMSException e) {
			log.fatal(e);
		} catch (NoSuchAlgorithmException e) {
			log.fatal(e);
		} catch (NoSuchProviderException e) {
			log.fatal(e);
		} catch (CertStoreException e) {
			log.fatal(e);
		}

		
	}

  
}
