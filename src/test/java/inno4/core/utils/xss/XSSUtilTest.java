/*
 * Tests XSSUtil's HTML escaping, its reverse, and the allowHtml mode that also puts an "x-" prefix
 * on script-related words.
 */
package inno4.core.utils.xss;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XSSUtilTest {

	private static final String HTML = "<a href=\"#top\" title='A&B'>(Top)</a>";

	@Test
	public void escapesHtmlSpecialCharacters() {
		// Besides <, >, & and both quotes, '#' and parentheses become numeric references. A null
		// input gives "".
		assertEquals("&lt;a href=&quot;&#35;top&quot; title=&#39;A&amp;B&#39;&gt;&#40;Top&#41;&lt;/a&gt;", XSSUtil.replaceScriptToPlain(HTML));
		assertEquals("", XSSUtil.replaceScriptToPlain(null));
	}

	@Test
	public void theReverseConversionRestoresTheInput() {
		assertEquals(HTML, XSSUtil.replacePlainToScript(XSSUtil.replaceScriptToPlain(HTML)));
		// The round trip keeps an entity already in the input, such as "&lt;", as literal text
		// instead of turning it into "<".
		assertEquals("&lt;", XSSUtil.replacePlainToScript(XSSUtil.replaceScriptToPlain("&lt;")));
	}

	@Test
	public void allowHtmlDefangsScriptKeywordsInLowerCase() {
		// Keywords are matched in any case but written in lower case, so SCRIPT becomes x-script.
		// Other tags, such as B, keep their case.
		assertEquals("&lt;x-script&gt;x-alert&#40;1&#41;&lt;/x-script&gt;", XSSUtil.replaceScriptToPlain("<SCRIPT>alert(1)</SCRIPT>", true));
		assertEquals("&lt;img x-onerror=x&gt;", XSSUtil.replaceScriptToPlain("<img onerror=x>", true));
		assertEquals("&lt;B&gt;Bold&lt;/B&gt;", XSSUtil.replaceScriptToPlain("<B>Bold</B>", true));
	}
}
