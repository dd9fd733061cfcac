/*
 * Pins Tools' hex conversions with worked values: {0,10,127,-1} becomes lowercase "000a7fff" and
 * back, and toHex pads 10 to "000a". An odd-length "abc" reads as "0abc", null in gives null out,
 * and a non-hex digit throws NumberFormatException.
 */
package br.jus.cnj.projudi.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void hexIdaEVolta() {
		byte[] dados = { 0, 10, 127, (byte) -1 };
		assertEquals("000a7fff", Tools.toHexLine(dados));
		StringBuffer buf = new StringBuffer("x");
		Tools.toHexLine(buf, dados);
		assertEquals("x000a7fff", buf.toString());
		assertEquals("000a", Tools.toHex(10, 4));
		assertArrayEquals(dados, Tools.fromHexLine("000a7fff"));
		assertArrayEquals(new byte[] { 0x0a, (byte) 0xbc }, Tools.fromHexLine("abc"));
		assertEquals("Oi", Tools.fromHexToStr("4f69"));
		assertNull(Tools.toHexLine(null));
		assertNull(Tools.fromHexLine(null));
		assertNull(Tools.fromHexToStr(null));
	}

	@Test(expected = NumberFormatException.class)
	public void hexInvalido() {
		Tools.fromHexLine("zz");
	}
}
