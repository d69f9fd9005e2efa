/*
 * Tests JsonPrinter's response writers. Each one sets a content type with a charset, sets
 * Cache-Control to no-cache, and writes the body. assertJson checks all three, so every test
 * covers the shared headers.
 */
package inno4.core.utils.json;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

public class JsonPrinterTest {

	private static void assertJson(MockHttpServletResponse response, String contentType, String body) throws Exception {
		assertEquals(contentType, response.getContentType());
		assertEquals("no-cache", response.getHeader("Cache-Control"));
		assertEquals(body, response.getContentAsString());
	}

	@Test
	public void printsAnEscapedMessage() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();

		// The double quotes inside the message are backslash-escaped and the text is wrapped as a
		// "message" field. The Korean text stays unescaped in the UTF-8 body.
		JsonPrinter.printJsonOutputMessage(response, "저장 \"완료\"");

		assertJson(response, "application/json;charset=UTF-8", "{\"message\":\"저장 \\\"완료\\\"\"}");
	}

	@Test
	public void printsAJsonString() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();

		// The given string is written as it is, without being parsed or re-encoded.
		JsonPrinter.printJsonOutput(response, "[1,2]");

		assertJson(response, "application/json;charset=UTF-8", "[1,2]");
	}

	@Test
	public void printsAMap() throws Exception {
		// LinkedHashMap keeps insertion order, so the expected key order id, then name, is fixed.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("id", 1);
		map.put("name", "Kim");
		MockHttpServletResponse response = new MockHttpServletResponse();

		JsonPrinter.printJsonOutputMap(response, map);

		assertJson(response, "application/json;charset=UTF-8", "{\"id\":1,\"name\":\"Kim\"}");
	}

	@Test
	public void printsWithTheGivenTypeAndEncodingOrTheDefaultType() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		JsonPrinter.printJsonOutput(response, "{}", "text/plain", "EUC-KR");
		assertJson(response, "text/plain;charset=EUC-KR", "{}");

		response = new MockHttpServletResponse();
		// An empty content type falls back to application/json, while the given encoding is still
		// applied.
		JsonPrinter.printJsonOutput(response, "{}", "", "UTF-8");
		assertJson(response, "application/json;charset=UTF-8", "{}");
	}
}
