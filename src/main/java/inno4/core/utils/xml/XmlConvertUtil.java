package inno4.core.utils.xml;

import inno4.core.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class XmlConvertUtil {
	
	@SuppressWarnings("unchecked")
	public static Map getConvertBodyMap(Map xmlPassingMap, String rootTag, String listName) {
		// The root tag must map to a Map, or a NullPointerException follows. The listName entry is
		// replaced in place by a list, and the same map is returned.
		Map bodyMap = (Map)xmlPassingMap.get(rootTag);
		
		if (bodyMap.containsKey(listName)) {
			Map itemMap = (Map)bodyMap.get(listName);
			List<Map> itemList = new ArrayList<Map>();
			Map itemInfo = new HashMap();
			
			Iterator<Object> itr = itemMap.keySet().iterator();
			
			// 숫자 key는 각각 하나의 항목, 문자열 key는 모아서 하나의 항목으로 처리
			Object key = null;
			while(itr.hasNext()){
				key = itr.next();
				
				// Each Number key adds its value, which must be a Map, as one item, e.g.
				// {0={a=1},1={a=2}} gives two items.
				if(key instanceof Number){
					Object value = itemMap.get(key); 
					itemList.add((Map)value);
					
				} else if (key instanceof String) {
					Object value = itemMap.get(key);
					itemInfo.put(StringUtil.valueOf(key), value);
				}
			}
			
			// The grouped item is added when any String key was read. A map of only string keys
			// gives a one-item list, and an empty map gives an empty list.
			if (!itemInfo.isEmpty()) {
				itemList.add(itemInfo);
			}
				
			bodyMap.put(listName, itemList);
			
			return bodyMap;
			
		} else {
			return bodyMap;
		}
		
	}
	
}
