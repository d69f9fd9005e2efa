/*
 * Tests MapUtil's copy helper and its parsers for map strings, query strings and list-valued
 * request parameters, including values that contain the separator.
 */
package inno4.core.utils.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MapUtilTest {

	@Test
	public void copyTurnsNullAndEmptyValuesIntoEmptyStrings() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("a", "1");
		map.put("b", null);
		map.put("c", "");

		// Both null and "" become "". The copy does not change when the source map changes
		// afterwards.
		Map<String, String> copy = MapUtil.copyMap(map);

		assertEquals("{a=1, b=, c=}", copy.toString());
		map.put("a", "2");
		assertEquals("1", copy.get("a"));
	}

	@Test
	public void parsesAMapString() {
		// Each entry is split at its first "=", so "url=a=b" keeps "a=b" as its value.
		Map<String, String> map = MapUtil.getMapAsString("{name=James, id=1, url=a=b}");

		assertEquals(3, map.size());
		assertEquals("James", map.get("name"));
		assertEquals("1", map.get("id"));
		assertEquals("a=b", map.get("url"));
	}

	@Test
	public void parsesAQueryStringDroppingEmptyValues() {
		// Entries with an empty value are dropped, so b is absent and the size is 2.
		Map<String, String> map = MapUtil.getMapAsQueryString("a=1&b=&c=3");
		assertEquals(2, map.size());
		assertEquals("1", map.get("a"));
		assertEquals("3", map.get("c"));

		// Here the entry separator and the key-value separator are given explicitly.
		map = MapUtil.getMapAsQueryString("a:1;b:2", ";", ":");
		assertEquals("2", map.get("b"));
	}

	@Test
	public void parsesAListParameterIntoMaps() {
		// The parameter holds maps in toString form, and each braced group becomes one map. A key
		// absent from the request gives an empty list, not null.
		Map<String, String> request = Collections.singletonMap("members", "[{memberId=1, memberName=one},{memberId=2, memberName=two}]");

		List<Map<String, String>> list = MapUtil.getListAsRequestParam(request, "members");

		assertEquals(2, list.size());
		assertEquals("one", list.get(0).get("memberName"));
		assertEquals("2", list.get(1).get("memberId"));
		assertEquals("two", list.get(1).get("memberName"));
		assertTrue(MapUtil.getListAsRequestParam(request, "missing").isEmpty());
	}
}
