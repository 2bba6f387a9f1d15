package unnamed;

// Stand-in for the billing sample's Base64 helper: hands decoding on to java.util.Base64.

public class Base64 {
	public static byte[] decode(String s) throws Base64DecoderException {
		try {
			return java.util.Base64.getDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			throw new Base64DecoderException(e.getMessage());
		}
	}
}
