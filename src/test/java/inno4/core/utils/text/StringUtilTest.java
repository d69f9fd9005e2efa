/*
 * Tests that StringUtil.valueOf handles null, and the character set and length of getRandomString.
 */
package inno4.core.utils.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void valueOfIsNullSafe() {
		assertEquals("", StringUtil.valueOf(null));
		assertEquals("12", StringUtil.valueOf(12));
	}

	@Test
	public void randomStringIsAlphanumericOfTheGivenLength() {
		String random = StringUtil.getRandomString(200);

		assertTrue(random.matches("[a-zA-Z0-9]{200}"));
		// Checks that digits, lower-case and upper-case letters all occur among the 200
		// characters.
		assertTrue(random.matches(".*[0-9].*") && random.matches(".*[a-z].*") && random.matches(".*[A-Z].*"));
		assertEquals("", StringUtil.getRandomString(0));
	}
}
