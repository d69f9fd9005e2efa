/*
 * Tests a servlet filter that handles plain-HTTP requests in three ways. By default it redirects
 * them to the same URL over HTTPS. With allowRedirect set to "false" it answers 405. Secure
 * requests go on down the chain. Each test builds a fresh filter and runs it through the filter
 * helper, and whether MockFilterChain recorded a request shows whether the filter let it through.
 * The last test reloads the filter class in its own class loader, so the server.mode property is
 * already set when the class is loaded.
 */
package inno4.core.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.net.URLClassLoader;

import javax.servlet.Filter;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class SecureSoketsLayerFilterTest {

	/**
	 * init is always called before doFilter, so every test also covers reading the init parameter.
	 * A null allowRedirect leaves the parameter unset rather than empty. The request parts rebuild
	 * to /shop/list.do?page=2 on example.com, which is the URL the redirect assertion expects back
	 * with an https scheme.
	 */
	private MockHttpServletResponse filter(Filter filter, String allowRedirect, boolean secure, MockFilterChain chain) throws Exception {
		MockFilterConfig config = new MockFilterConfig();
		if (allowRedirect != null) {
			config.addInitParameter("allowRedirect", allowRedirect);
		}
		filter.init(config);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/shop/list.do");
		request.setServerName("example.com");
		request.setContextPath("/shop");
		request.setServletPath("/list.do");
		request.setQueryString("page=2");
		request.setSecure(secure);
		MockHttpServletResponse response = new MockHttpServletResponse();
		filter.doFilter(request, response, chain);
		return response;
	}

	@Test
	public void plainHttpIsRedirectedToHttps() throws Exception {
		MockFilterChain chain = new MockFilterChain();

		MockHttpServletResponse response = filter(new SecureSoketsLayerFilter(), null, false, chain);

		assertEquals("https://example.com/shop/list.do?page=2", response.getRedirectedUrl());
		// chain.getRequest() stays null unless the filter called the chain, so this proves the
		// redirect also stopped the request.
		assertNull(chain.getRequest());
	}

	@Test
	public void plainHttpIsRefusedWhenRedirectIsNotAllowed() throws Exception {
		MockFilterChain chain = new MockFilterChain();

		MockHttpServletResponse response = filter(new SecureSoketsLayerFilter(), "false", false, chain);

		assertEquals(405, response.getStatus());
		assertNull(response.getRedirectedUrl());
		assertNull(chain.getRequest());
	}

	@Test
	public void httpsPasses() throws Exception {
		MockFilterChain chain = new MockFilterChain();

		// Passing "false" here shows that secure requests get through even when redirects are
		// turned off.
		MockHttpServletResponse response = filter(new SecureSoketsLayerFilter(), "false", true, chain);

		assertEquals(200, response.getStatus());
		assertNotNull(chain.getRequest());
	}

	@Test
	public void localServerModeLetsPlainHttpPass() throws Exception {
		// server.mode 는 필터 클래스가 로드될 때 한 번 읽히므로, 설정 후 새 class loader 로 다시 로드한다.
		String name = SecureSoketsLayerFilter.class.getName();
		// Location of the compiled filter class, so the new loader can define the class again from
		// the same bytes.
		URL classes = SecureSoketsLayerFilter.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				// findClass skips parent delegation, so only the filter class is defined anew.
				// Everything else, javax.servlet.Filter included, still comes from the parent, so
				// the cast to Filter below works.
				return className.equals(name) ? findClass(className) : super.loadClass(className, resolve);
			}
		};
		System.setProperty("server.mode", "local");
		Filter local;
		try {
			local = (Filter) loader.loadClass(name).newInstance();
		} finally {
			// Cleared in finally so later tests run without the property, even if loading or
			// instantiation throws.
			System.clearProperty("server.mode");
		}
		MockFilterChain chain = new MockFilterChain();

		MockHttpServletResponse response = filter(local, null, false, chain);

		assertNull(response.getRedirectedUrl());
		assertNotNull(chain.getRequest());
	}
}
