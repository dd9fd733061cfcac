/*
 * Builds a CMS signed message with two self-signed RSA signers through BouncyCastle, then captures
 * System.out to check what DumpUtil.dumpSubjectDNName prints. Each expected line pairs a subject
 * DN with its certificate serial, one line per signer. With the BC provider removed, nothing is
 * printed and no exception escapes.
 */
package br.jus.cnj.projudi.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.jce.X509Principal;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;

public class DumpUtilTest {

	/** Signed data with two signers, each with its own certificate. */
	private static CMSSignedData assinaDuasVezes() throws Exception {
		CMSSignedDataGenerator gerador = new CMSSignedDataGenerator();
		List<X509Certificate> certificados = new ArrayList<X509Certificate>();
		KeyPairGenerator pares = KeyPairGenerator.getInstance("RSA");
		pares.initialize(1024);
		String[] nomes = { "CN=Ana Lima,O=TJ", "CN=Bruno Reis,O=TJ" };
		for (int i = 0; i < nomes.length; i++) {
			KeyPair par = pares.generateKeyPair();
			X509V3CertificateGenerator cert = new X509V3CertificateGenerator();
			// The serials are "4620" plus the index, so 46200 and 46201, which the assertions
			// expect after each DN.
			cert.setSerialNumber(new BigInteger("4620" + i));
			cert.setIssuerDN(new X509Principal(nomes[i]));
			cert.setSubjectDN(new X509Principal(nomes[i]));
			cert.setNotBefore(new Date());
			cert.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
			cert.setPublicKey(par.getPublic());
			cert.setSignatureAlgorithm("SHA256WithRSAEncryption");
			// Issuer and subject are equal and the certificate is signed with its own key, so each
			// is self-signed.
			X509Certificate certificado = cert.generate(par.getPrivate(), "BC");
			gerador.addSigner(par.getPrivate(), certificado, CMSSignedDataGenerator.DIGEST_SHA256);
			certificados.add(certificado);
		}
		// Without this store, the message would carry signer infos but no certificates.
		gerador.addCertificatesAndCRLs(CertStore.getInstance("Collection",
				new CollectionCertStoreParameters(certificados), "BC"));
		// true encapsulates the content in the message.
		return gerador.generate(new CMSProcessableByteArray("documento".getBytes()), true, "BC");
	}

	private static String imprime(CMSSignedData dados) {
		PrintStream original = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		// System.out is swapped to an auto-flushing capture and restored in finally, even if the
		// dump throws.
		System.setOut(new PrintStream(saida, true));
		try {
			DumpUtil.dumpSubjectDNName(dados);
		} finally {
			System.setOut(original);
		}
		return saida.toString();
	}

	@Test
	public void imprimeCadaSignatario() throws Exception {
		Security.addProvider(new BouncyCastleProvider());
		CMSSignedData dados = assinaDuasVezes();
		String saida = imprime(dados);
		assertTrue(saida, saida.contains("CN=Ana Lima,O=TJ 46200" + System.lineSeparator()));
		assertTrue(saida, saida.contains("CN=Bruno Reis,O=TJ 46201" + System.lineSeparator()));
		// Exactly two lines: one per signer, with nothing else printed.
		assertEquals(2, saida.split(System.lineSeparator()).length);

		// The provider is removed after the data is built. Because imprime would rethrow any
		// failure, the empty output also shows the dump swallows the missing provider.
		Security.removeProvider("BC");
		assertEquals("", imprime(dados));
	}
}
