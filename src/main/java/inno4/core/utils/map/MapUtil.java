/*
 * Turns strings of "key=value" pairs into maps of strings, and copies such maps. getMapAsString
 * strips spaces and braces, splits its input at commas and keeps only the pieces that hold "=".
 * getListAsRequestParam splits a bracketed list into brace groups and parses each one with
 * getMapAsString, so both follow the same rules. Query strings are split with a separator pair the
 * caller gives, and no state is kept between calls.
 */
package inno4.core.utils.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("all")
public class MapUtil {

	/**
	 * Query String : Parameter 구분자
	 */
	private static final String QUERY_PARAMMETER_SEPARATOR = "&";
	
	/**
	 * Query String : key value 구분자
	 */
	private static final String QUERY_VALUE_SEPARATOR = "=";

	/**
	 * map의 복사본을 생성하여 반환하는 함수
	 * <pre>
	 * </pre>
	 * 
	 * @param map
	 * @return
	 */
	public static Map<String, String> copyMap(Map<String, String> map) {
		// A LinkedHashMap keeps entries in the order the source map yields them, and a null or
		// empty value is stored as "".
		Map<String, String> copyMap = new LinkedHashMap<String, String>();

		map.forEach((k, v) -> {
			if(StringUtils.isNotEmpty(v)) {
				copyMap.put(k, v);
			} else {
				copyMap.put(k, "");
			}
		});

		return copyMap;
	}
	
	/**
	 * {name=James,age=영백,id=1,hello=world}<br>
	 * 형태의 String map을 변환하는 함수<br>
	 * 
	 * 
	 * @param mapString
	 * @return
	 */
	public static Map<String, String> getMapAsString(String mapString){
		Map<String, String> resultMap = new HashMap();
		String[] paramList = mapString.split(",");
		
		for(String paramInfo : paramList) {
			// Every space is removed, including spaces inside values, so "{k=a b}" gives k→"ab".
			paramInfo = StringUtils.replace(paramInfo, " ", "");
			paramInfo = StringUtils.replace(paramInfo, "{", "");
			paramInfo = StringUtils.replace(paramInfo, "}", "");
			
			if(paramInfo.length()>0 && paramInfo.indexOf("=")>-1) {
				// Only the first "=" splits a piece, so "a=b=c" gives a→"b=c". A repeated key
				// keeps its last value.
				String name = StringUtils.substringBefore(paramInfo, "=");
				String value = StringUtils.substringAfter(paramInfo, "=");
				
				resultMap.put(name, value);
			}
		}
		
		return resultMap;
	}

	/**
	 * queryString 파라미터를 map으로 변환하는 함수
	 * <pre>
	 * </pre>
	 * 
	 * @param queryString
	 * @param queryParameterSeparator
	 * @param queryValueSeparator
	 * @return
	 */
	public static Map<String, String> getMapAsQueryString(String queryString, String queryParameterSeparator, String queryValueSeparator) {
		Map<String, String> resultMap = new HashMap();
		// The separator is passed to String.split, so it is read as a regular expression.
		String[] paramList = queryString.split(queryParameterSeparator);

		for(String paramInfo : paramList){
			if(paramInfo.length() > 0 && paramInfo.indexOf(queryValueSeparator) > -1){
			    String key = StringUtils.substringBefore(paramInfo, queryValueSeparator);
				String value = StringUtils.substringAfter(paramInfo, queryValueSeparator);
				
				// Pairs with an empty value are dropped. For example, "a=1&b=&c" gives only a→"1",
				// because "b" has an empty value and "c" has no "=".
				if (StringUtils.isNotEmpty(value)) {
					resultMap.put(key, value);
					
				}
			}
		}

		return resultMap;
	}
	
	public static Map<String, String> getMapAsQueryString(String queryString) {
		return getMapAsQueryString(queryString, QUERY_PARAMMETER_SEPARATOR, QUERY_VALUE_SEPARATOR);
	}
	
	/**
	 * [{memberId=1, memberName=one, countryId=1},{memberId=2, memberName=two, countryId=2},...]<br>
	 * 형태의 list String을 map의 list로 변환하는 함수<br>
	 * 
	 * 
	 * @param requestParam
	 * @param listKey
	 * @return
	 */
	public static List<Map<String, String>> getListAsRequestParam (Map<String, String> requestParam, String listKey){
		List<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String listString = requestParam.get(listKey);
		
		// A missing or empty entry returns an empty list.
		if(StringUtils.isNotEmpty(listString)) {
			listString = StringUtils.replace(listString, " ", "");
			listString = StringUtils.replace(listString, "[", "");
			listString = StringUtils.replace(listString, "]", "");

			// Splitting at "}," leaves stray braces, which getMapAsString strips, so "{a=1},{a=2}"
			// gives two maps with a→"1" and a→"2".
			String[] lists = listString.split("},");
			for(String stringInfo : lists) {
				Map<String, String> resultInfo = MapUtil.getMapAsString(stringInfo);
				resultList.add(resultInfo);
			}
			
			return resultList;
			
		} else {
			return resultList;
			
		}
	}
	
}
