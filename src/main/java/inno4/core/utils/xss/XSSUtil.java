/*
 * Escapes HTML-significant characters into character references, can also prefix script-related
 * words with "x-", and can reverse the escaping. The two-argument replaceScriptToPlain always
 * starts from the result of the one-argument form. replacePlainToScript undoes only the character
 * escaping, not the "x-" prefixes. Any exception during a conversion, such as one caused by null
 * input, yields "".
 */
package inno4.core.utils.xss;

public class XSSUtil {
	
	/**
	 * Html 태그 문자열을 일반 문자열로 변환시켜주는 함수
	 * 
	 * <pre>
	 * </pre>
	 * 
	 * @param value
	 * @return
	 */
	public static String replaceScriptToPlain(String value) {
		String cleanedXSS = value;
		
		try {
			// & must be escaped first, so the ampersands that later steps insert are not escaped
			// again. # comes next for the same reason. This way "(" becomes "&#40;", not
			// "&amp;&#35;40;".
			cleanedXSS = cleanedXSS.replaceAll("\\&", "&amp;");
			cleanedXSS = cleanedXSS.replaceAll("\\#", "&#35;");
			// For example, "<a href='x'>" becomes "&lt;a href=&#39;x&#39;&gt;".
			cleanedXSS = cleanedXSS.replaceAll("\\(", "&#40;");
			cleanedXSS = cleanedXSS.replaceAll("\\)", "&#41;");
			cleanedXSS = cleanedXSS.replaceAll("<", "&lt;");
			cleanedXSS = cleanedXSS.replaceAll(">", "&gt;");
			cleanedXSS = cleanedXSS.replaceAll("'", "&#39;"); //single quote :'
			cleanedXSS = cleanedXSS.replaceAll("\"", "&quot;"); //double quote :"
			
		} catch (Exception e) {
			// A null value throws NullPointerException at the first replaceAll, so null input
			// returns "".
			cleanedXSS = "";
			
		}
		
		return cleanedXSS;
	}
	
	/**
	 * Html 태그 문자열을 일반 문자열로 변환시켜주는 함수
	 * (allowHtml true 처리)
	 * 
	 * <pre>
	 * </pre>
	 * 
	 * @param value
	 * @return
	 */
	public static String replaceScriptToPlain(String value, boolean allowHtml) {
		String lowCleanedXSS;
		// The input is always character-escaped first, and when allowHtml is false that result is
		// returned unchanged.
		String cleanedXSS = replaceScriptToPlain(value);
    	
    	if(allowHtml) {
        	try {
            	// Keywords are matched in lower case, but the original casing is kept when no
            	// keyword is found.
            	lowCleanedXSS = cleanedXSS.toLowerCase();
            	
            	if(lowCleanedXSS.contains("javascript")==true || lowCleanedXSS.contains("script")==true || lowCleanedXSS.contains("iframe")==true || lowCleanedXSS.contains("document")==true || 
    					lowCleanedXSS.contains("vbscript")==true || lowCleanedXSS.contains("applet")==true || lowCleanedXSS.contains("embed")==true || lowCleanedXSS.contains("object")==true || 
    					lowCleanedXSS.contains("frame")==true || lowCleanedXSS.contains("grameset")==true || lowCleanedXSS.contains("layer")==true || lowCleanedXSS.contains("bgsound")==true || 
    					lowCleanedXSS.contains("alert")==true || lowCleanedXSS.contains("onblur")==true || lowCleanedXSS.contains("onchange")==true || lowCleanedXSS.contains("onclick")==true || 
    					lowCleanedXSS.contains("ondblclick")==true || lowCleanedXSS.contains("onerror")==true || lowCleanedXSS.contains("onfocus")==true || lowCleanedXSS.contains("onload")==true || 
    					lowCleanedXSS.contains("onmouse")==true || lowCleanedXSS.contains("onscroll")==true || lowCleanedXSS.contains("onsubmit")==true || lowCleanedXSS.contains("onunload")==true){
    				
    				// Once any keyword matches, the whole string is lowered before prefixes are
    				// added, so "<Script>" ends as "&lt;x-script&gt;". Matching is by substring,
    				// so "description" becomes "dex-scription".
    				cleanedXSS = lowCleanedXSS;
    				cleanedXSS = cleanedXSS.replaceAll("javascript", "x-javascript");
		            // The lookbehind skips "script" inside "javascript", which is already
		            // "x-javascript", and inside "vbscript", which a later step prefixes as a
		            // whole. Without it these would end as "x-javax-script" and "vbx-script".
		            cleanedXSS = cleanedXSS.replaceAll("(?<!java|vb)script", "x-script");
		            cleanedXSS = cleanedXSS.replaceAll("iframe", "x-iframe");
		            cleanedXSS = cleanedXSS.replaceAll("document", "x-document");
		            cleanedXSS = cleanedXSS.replaceAll("vbscript", "x-vbscript");
		            cleanedXSS = cleanedXSS.replaceAll("applet", "x-applet");
		            cleanedXSS = cleanedXSS.replaceAll("embed", "x-embed");
		            cleanedXSS = cleanedXSS.replaceAll("object", "x-object");
		            // The lookbehind skips "frame" inside "x-iframe", which would otherwise become
		            // "x-ix-frame".
		            cleanedXSS = cleanedXSS.replaceAll("(?<!i)frame", "x-frame");
		            cleanedXSS = cleanedXSS.replaceAll("grameset", "x-grameset");
					cleanedXSS = cleanedXSS.replaceAll("layer", "x-layer");
					cleanedXSS = cleanedXSS.replaceAll("bgsound", "x-bgsound");
					cleanedXSS = cleanedXSS.replaceAll("alert", "x-alert");
					cleanedXSS = cleanedXSS.replaceAll("onblur", "x-onblur");
					cleanedXSS = cleanedXSS.replaceAll("onchange", "x-onchange");
					cleanedXSS = cleanedXSS.replaceAll("onclick", "x-onclick");
					cleanedXSS = cleanedXSS.replaceAll("ondblclick", "x-ondblclick");
					cleanedXSS = cleanedXSS.replaceAll("onerror", "x-onerror");
					cleanedXSS = cleanedXSS.replaceAll("onfocus", "x-onfocus");
					cleanedXSS = cleanedXSS.replaceAll("onload", "x-onload");
					cleanedXSS = cleanedXSS.replaceAll("onmouse", "x-onmouse");
					cleanedXSS = cleanedXSS.replaceAll("onscroll", "x-onscroll");
					cleanedXSS = cleanedXSS.replaceAll("onsubmit", "x-onsubmit");
					cleanedXSS = cleanedXSS.replaceAll("onunload", "x-onunload");
            	}
            	
            } catch (Exception e) {
            	cleanedXSS = "";
            	
            }
    	}
    	
    	return cleanedXSS;
	}
	
	/**
	 * 일반 문자열을 Html 태그 문자열로 변환시켜주는 함수
	 * 
	 * <pre>
	 * </pre>
	 * 
	 * @param cleanedXSS
	 * @return
	 */
	public static String replacePlainToScript(String cleanedXSS) {
		String value = cleanedXSS;
		
		try {
			// In a replacement string, a backslash marks the next character as literal, so "\\#"
			// inserts "#". For example, "&lt;b&gt;" returns "<b>".
			value = value.replaceAll("&#35;", "\\#");
			value = value.replaceAll("&#40;", "\\(");
			value = value.replaceAll("&#41;", "\\)");
			value = value.replaceAll("&lt;", "<");
			value = value.replaceAll("&gt;", ">");
			value = value.replaceAll("&#39;", "\'");
			value = value.replaceAll("&quot;", "\"");
			// &amp; 는 이중 변환을 막기 위해 마지막에 복원
			value = value.replaceAll("&amp;", "\\&");
			
		} catch (Exception e) {
			// A null input throws inside the try, so it returns "".
			value = "";
			
		}
		
		return value;
	}
	
}
