/*
 * Tests PropertyProcessor.getProperty against test.properties on the test classpath. A present key
 * returns its value, an absent key returns null, and an absent file throws NullPointerException.
 */
package inno4.core.utils.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PropertyProcessorTest {

	@Test
	public void readsTheKeyFromTheClasspathFile() throws Exception {
		assertEquals("inno4", PropertyProcessor.getProperty("test.properties", "site.name"));
		assertNull(PropertyProcessor.getProperty("test.properties", "site.missing"));
	}

	@Test(expected = NullPointerException.class)
	public void aMissingFileThrows() throws Exception {
		PropertyProcessor.getProperty("missing.properties", "site.name");
	}
}
