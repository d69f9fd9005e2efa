/*
 * Servlet filter that, outside local mode, lets only secure requests through the chain. A
 * non-secure request is either redirected to the https form of the same host, request URI and
 * query string, or rejected with 405, depending on the allowRedirect flag set in init. The server
 * mode is read once from a system property and shared by every instance.
 */
package inno4.core.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SecureSoketsLayerFilter implements Filter {
	protected final Log logger = LogFactory.getLog(getClass());
	/**
	 * Read once at class load; changing the property later has no effect.
	 */
	protected static final String serverMode = System.getProperty("server.mode");
	
	private FilterConfig filterConfig;
	private static final String INIT_PARAM_ALLOW_REDIRECT = "allowRedirect";		// redirect 여부
	/**
	 * Stays true when the init parameter is absent or empty.
	 */
	private boolean allowRedirect = true;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// init 파라메터 allowRedirect 가 있을 경우 redirect 여부 설정
		this.filterConfig = filterConfig;
		String allowRedirect = this.filterConfig.getInitParameter(INIT_PARAM_ALLOW_REDIRECT);
		if( StringUtils.isNotEmpty(allowRedirect) ){
			// Any value other than "true" (case-insensitive) disables redirecting.
			this.allowRedirect =  Boolean.parseBoolean(allowRedirect);
		}
	}
	
	@Override
	public void destroy() {
		this.filterConfig = null;
	}

	/**
	 * https 가 아닌 요청을 https로 redirect 하거나 405 처리
	 */
	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest req = (HttpServletRequest)request;
		HttpServletResponse res = (HttpServletResponse)response;
		boolean isSecure = request.isSecure();
		String serverName = req.getServerName();
		String servletPath = req.getServletPath();
		// When server.mode is unset, serverMode is null, so the secure check applies.
		if( StringUtils.equals("local", serverMode) ){	// local
			chain.doFilter(request, response);
		}else{ // local 아닐경우
			if( !isSecure ){ // https 아닐경우 https로 redirect or 405 처리
				if (allowRedirect){
					// 요청 URI(context path, servlet path, path info)와 query string 을 그대로 옮긴다.
					String queryString = req.getQueryString();
					String redirectUrl = "https://" + serverName + req.getRequestURI() + (queryString == null ? "" : "?" + queryString);
					logger.debug("## SecureSoketsLayerFilter => ["+isSecure+"] "+serverName +"/"+servletPath);
					logger.debug("## SecureSoketsLayerFilter => [Redirect] "+redirectUrl);
					res.sendRedirect(redirectUrl);
					// Returning keeps the chain from running after the redirect response.
					return;
				} else {
					res.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
					return;
				}
			} else { // https 일때 통과
				chain.doFilter(request, response);
			}
		}
	}
	
}
