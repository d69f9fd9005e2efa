/*
 * Tests XmlWriter.makeXmlString. Numbers are written bare, strings inside CDATA, nested maps as
 * nested elements, and list items as one element each. The second test passes the encoding, root
 * tag, list-wrapper flag and item tag explicitly.
 */
package inno4.core.utils.xml;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class XmlWriterTest {

	@Test
	public void writesTheMapWithTheDefaults() {
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("id", 1);
		// The "]]>" inside this value must be split across two CDATA sections, as the expected
		// string shows, so it cannot end the first section early.
		item.put("name", "a]]>b");
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("count", 1);
		// Both the string "null" here and the null value under "etc" come out as an empty CDATA
		// section.
		result.put("status", "null");
		result.put("info", Collections.singletonMap("code", "OK"));
		result.put("list", Arrays.asList(item));
		result.put("etc", null);

		assertEquals("<?xml version='1.0' encoding='UTF-8' ?><root><count>1</count><status><![CDATA[]]></status>"
				+ "<info><code><![CDATA[OK]]></code></info>"
				+ "<list><data><id>1</id><name><![CDATA[a]]]]><![CDATA[>b]]></name></data></list>"
				+ "<etc><![CDATA[]]></etc></root>", XmlWriter.makeXmlString(result));
	}

	@Test
	public void writesTheGivenTagsWithoutTheListWrapper() {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("list", Arrays.asList(Collections.singletonMap("id", 1), Collections.singletonMap("id", 2)));

		// With the flag false, the items sit directly under the root tag with no list element
		// around them.
		assertEquals("<?xml version='1.0' encoding='EUC-KR' ?><response><item><id>1</id></item><item><id>2</id></item></response>",
				XmlWriter.makeXmlString(result, "EUC-KR", "response", false, "item"));
	}
}
