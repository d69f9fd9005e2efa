/*
 * Tests XmlConvertUtil.getConvertBodyMap. It takes the body map under the root key and turns its
 * list entry into a List of maps. A map keyed 0, 1, ... gives one item per key, and any other map
 * becomes a single item. A body without the list key is returned as the same object, unchanged.
 */
package inno4.core.utils.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class XmlConvertUtilTest {

	/**
	 * Builds a map from alternating keys and values. An odd number of arguments throws on the
	 * missing last value.
	 */
	private static Map<Object, Object> map(Object... keysAndValues) {
		Map<Object, Object> map = new HashMap<Object, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void numberedEntriesBecomeOneItemEach() {
		// Integer keys 0 and 1 stand for repeated elements. The sibling "total" entry must survive
		// the conversion.
		Map<Object, Object> body = map("list", map(0, map("a", "1"), 1, map("a", "2")), "total", "2");

		Map converted = XmlConvertUtil.getConvertBodyMap(map("root", body), "root", "list");

		List<Map> items = (List<Map>) converted.get("list");
		assertEquals(2, items.size());
		assertEquals("1", items.get(0).get("a"));
		assertEquals("2", items.get(1).get("a"));
		assertEquals("2", converted.get("total"));
	}

	@Test
	public void namedEntriesBecomeASingleItem() {
		Map<Object, Object> body = map("list", map("a", "1", "b", "2"));

		List<Map> items = (List<Map>) XmlConvertUtil.getConvertBodyMap(map("root", body), "root", "list").get("list");

		assertEquals(1, items.size());
		assertEquals(map("a", "1", "b", "2"), items.get(0));
	}

	@Test
	public void aBodyWithoutTheListIsReturnedAsItIs() {
		Map<Object, Object> body = map("total", "0");

		// assertSame shows that no copy is made when there is nothing to convert.
		assertSame(body, XmlConvertUtil.getConvertBodyMap(map("root", body), "root", "list"));
		assertEquals(map("total", "0"), body);
	}
}
