package br.jus.cnj.projudi.util;

/**
 * Static helpers that convert between bytes and lowercase hexadecimal text.
 */
public class Tools {

	
	/**
	 * Takes an integer and copies the hexadecimal representation into a
	 * String Buffer. If needed, the data will be zero-padded.
	 *
	 * @param data integer; the value to convert to a hexadecimal string
	 * @param length int; the desired length of the hexadecimal value
	 * @return a string with the zero padded hexadecimal representation
	 */
	static public String toHex(int data, int length) {
		// Padding only adds leading zeros and never truncates. toHex(10, 4) gives "000a", while a
		// negative int always yields eight digits whatever length is.
		StringBuffer buf = new StringBuffer(Integer.toHexString(data));

		for (int i = buf.length(); i < length; i++) {
			buf.insert(0,'0');
		}
		return buf.toString();
	}

	static public String toHexLine(byte[] data) {
		if (data != null) {
			StringBuffer buf = new StringBuffer(data.length * 2);

			for (int i = 0; i < data.length; i++) {
				// Masking with 0xFF maps a negative byte into 0–255, so (byte) -1 becomes "ff" and
				// not "ffffffff".
				buf.append(toHex(data[i] & 0xFF, 2));
			}
			return buf.toString();
			}

		return null;
	}
	

	static public void toHexLine(StringBuffer buf, byte[] data) {
		// Throws NullPointerException on null data, unlike the overload above, which returns null.
		buf.ensureCapacity(buf.length() + (data.length * 2));
		for (int i = 0; i < data.length; i++) {
			buf.append(toHex(data[i] & 0xFF, 2));
		}
	}

	/**
	 * Converts a hex encoded string to its byte sequence equivalent and returns it
	 * as a String in the platform default charset
	 * @param str Hex-encoded string
	 * @return a string with the value of the encoded bytes
	 * @throws NumberFormatException
	 */
	static public String fromHexToStr(String str) throws NumberFormatException {
	    byte data[] = fromHexLine(str);
	    if (data == null) {
	        return null;
	    }
	    // Decodes the bytes with the platform default charset, so the result can differ between
	    // machines.
	    return new String(data);
	}

	/**
	 * Takes a string and generates an array of bytes with the contents. If the
	 * string contains an odd number of characters, a non-significant zero will
	 * be added as the first hex digit.
	 *
	 * @param s String; the string to convert
	 * @return byte[] of the contents of the string; null if s == null
	 */
	static public byte[] fromHexLine(String s) 
			throws NumberFormatException {
		if (s == null) {
			return null;
		}
		else if (s.length() == 0) {
			return new byte[0];
		}
		//-- If s is an odd length, add a leading zero
		//   ( (s.length() & 1) is a bit mask)
		int odd = s.length() & 1;
		// Example: for "abc", odd is 1 and the array holds (3 >> 1) + 1 = 2 bytes, 0x0a from "a"
		// and 0xbc from "bc".
		byte[] data = new byte[(s.length() >> 1) + odd];

		int startNdx = 0;
		int dataNdx =  0;
	    //-- For odd length string, first byte in the array will come from the first character
		if (odd == 1) {
			data[0] = (byte) Integer.parseInt(s.substring(0,1),16);
			startNdx = 1;
			dataNdx = 1;
		}
		for (int i = startNdx; i < s.length(); i+=2) {
			String subS = s.substring(i,i+2);
			int ndx = Integer.parseInt(subS,16);
	    //-- No need to do the (ndx & 0xFF) step here. parseInt will throw
	    //      an exception if non-hex digits are encountered. The range
	    //      of allowable input values ensures that the high-order bit
	    //      of ndx is never set, and promotion to int would not
	    //      copy the sign bit anyway :-)
			data[dataNdx++] = (byte) ndx;
		}

		return data;
	}
}
