/*
 * Builds an XML document as one string by joining tags for each entry of a map under a root
 * element. Numbers become plain element text, and strings are wrapped in CDATA. A nested map
 * becomes one element holding its entries, and a list of maps becomes a run of item elements. Any
 * other value, null included, becomes an empty CDATA element. Nesting goes one level deep only,
 * because appendMap writes nested values other than numbers and strings as empty elements.
 */
package inno4.core.utils.xml;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("all")
public class XmlWriter {
	
	/**
	 * Map을 기본 인코딩방식 utf-8과 기본 루트태그 root로 XML 문자열로 만들어주는 함수
	 *  
	 * <pre>
	 * </pre>
	 * 
	 * @param result
	 * @return
	 */
	public static String makeXmlString(Map<String, Object> result) {
		// With these defaults, {"rows":[{"n":1}]} becomes
		// <root><rows><data><n>1</n></data></rows></root> after the declaration.
		return makeXmlString(result, "UTF-8", "root", true, "data");
	}
	
	/**
	 * Map을 XML 문자열로 만들어주는 함수
	 *  
	 * <pre>
	 * </pre>
	 * 
	 * @param result
	 * @param encoding
	 * @param rootTag
	 * @param listKeyView
	 * @param listItemTag
	 * @return
	 */
	public static String makeXmlString(Map<String, Object> result, String encoding, String rootTag, boolean listKeyView, String listItemTag) {
		StringBuilder stb = new StringBuilder();
		
		stb.append("<?xml version='1.0' encoding='" + encoding + "' ?>");
		stb.append("<" + rootTag + ">");
		
		result.forEach((k, v) -> {
			if(v instanceof Number) {
				appendNumber(k, v, stb);
				
			} else if(v instanceof String) {
				appendString(k, v, stb);
				
			} else if(v instanceof Map) {
				stb.append("<" + k + ">");
				
				Map<String, Object> map = (Map<String, Object>)v;
				appendMap(map, stb);
				
				stb.append("</" + k + ">");
				
			} else if(v instanceof List) {
				// When this is false, item elements sit directly under the root, with no element
				// named after the key.
				if (listKeyView){
					stb.append("<" + k + ">");					
				}
				
				// Each list element is cast to a Map, so every element must be a map.
				for(Map<String, Object> map : (List<Map<String, Object>>)v){
					stb.append("<" + listItemTag + ">");
					
					appendMap(map, stb);
					
					stb.append("</" + listItemTag + ">");
				}
				
				if (listKeyView){
					stb.append("</" + k + ">");
				}
				
			} else {
				appendNull(k, stb);
			}
		});
		
		stb.append("</" + rootTag + ">");
		
		return stb.toString();
	}
	
	private static void appendNumber(String key, Object value, StringBuilder stb) {
		stb.append("<" + key + ">" + value + "</" + key + ">");
	}
	
	private static void appendString(String key, Object value, StringBuilder stb) {
		// The literal text "null" is written as empty CDATA, the same as a null value. For
		// example, "a]]>b" is written as <![CDATA[a]]]]><![CDATA[>b]]>.
		if (StringUtils.equals("null", value.toString())) {
			stb.append("<" + key + "><![CDATA[]]></" + key + ">");
		} else {
			// CDATA 종료 문자열이 값에 포함되면 구간을 나누어 기록
			stb.append("<" + key + "><![CDATA[" + value.toString().replace("]]>", "]]]]><![CDATA[>") + "]]></" + key + ">");
		}
	}
	
	private static void appendNull(String key, StringBuilder stb) {
		stb.append("<" + key + "><![CDATA[]]></" + key + ">");
	}
	
	private static void appendMap(Map<String, Object> map, StringBuilder stb) {
		map.forEach((k, v) -> {
			if(v instanceof Number) {
				appendNumber(k, v, stb);
				
			} else if(v instanceof String) {
				appendString(k, v, stb);
				
			} else {
				appendNull(k, stb);
			}
		});
	}
	
}
