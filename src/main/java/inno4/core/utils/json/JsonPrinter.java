package inno4.core.utils.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * <pre>
 * Description              : JSON 출력 유틸 
 * </pre>
 */
public class JsonPrinter {
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : printJsonOutputMessage
	 * [METHOD 설명] : json 형식 메시지 출력 ({"message":"..."})
	 * [Parameter 설명] : response(응답), message(메시지)
	 * [사용 방법] : printJsonOutputMessage(HttpServletResponse response, String message)
	 * [RETURN 값] : void
	 * </pre>
	 *
	 * @param response(응답)
	 * @param message(메시지)
	 */
	public static void printJsonOutputMessage(HttpServletResponse response, String message){
		// JSON 문자열 값으로 escape
		String escapedMessage = message == null ? null : new String(JsonStringEncoder.getInstance().quoteAsString(message));
		String jsonString = "{\"message\":\""+escapedMessage+"\"}";
		printJsonOutput(response, jsonString, "application/json", "UTF-8");
	}

	/**
	 * 
	 * <pre>
	 * [Method NAME] : printJsonOutput
	 * [METHOD 설명] : jsonString을 응답으로 보낸다(MIME type은 "application/json", 인코딩 방식은 "UTF-8" 기본값 ) #1
	 * [Parameter 설명] : response(응답), jsonString(json 형식 문자열)
	 * [사용 방법] : printJsonOutput(HttpServletResponse response, String jsonString)
	 * [RETURN 값] : void
	 * </pre>
	 *
	 * @param response(응답)
	 * @param jsonString(json 형식 문자열)
	 */
	public static void printJsonOutput(HttpServletResponse response, String jsonString){
		printJsonOutput(response, jsonString, "application/json", "UTF-8");
	}
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : printJsonOutputMap
	 * [METHOD 설명] : Map 형식의 데이터를 jsonString으로 만들어 응답으로 보낸다(MIME type은 "application/json", 인코딩 방식은 "UTF-8" 기본값 )
	 * [Parameter 설명] : response(응답), jsonMap(Map 형식의 데이터)
	 * [사용 방법] : printJsonOutputMap(HttpServletResponse response, Map jsonMap)
	 * [RETURN 값] : void
	 * </pre>
	 *
	 * @param response(응답)
	 * @param jsonMap(Map 형식의 데이터)
	 * @throws JsonProcessingException
	 */
	public static void printJsonOutputMap(HttpServletResponse response, Map jsonMap)
		throws JsonProcessingException {
		ObjectMapper mapper = new ObjectMapper();
		String jsonString = mapper.writeValueAsString(jsonMap);		
		printJsonOutput(response, jsonString, "application/json", "UTF-8");
	}

	/**
	 * 
	 * <pre>
	 * [Method NAME] : printJsonOutput
	 * [METHOD 설명] : jsonString을 응답으로 보낸다 #2
	 * [Parameter 설명] : response(응답), jsonString(json 형식 문자열), contentType(MIME type), encoding(인코딩 방식)
	 * [사용 방법] : printJsonOutput(HttpServletResponse response, String jsonString, String contentType, String encoding)
	 * [RETURN 값] : void
	 * </pre>
	 *
	 * @param response(응답)
	 * @param jsonString(json 형식 문자열)
	 * @param contentType(MIME type)
	 * @param encoding(인코딩 방식)
	 */
	public static void printJsonOutput(HttpServletResponse response, String jsonString, String contentType, String encoding){
		if( StringUtils.isEmpty(contentType) ){
			contentType = "application/json";
		}
		response.setContentType(contentType);
		response.setCharacterEncoding(encoding);
		response.addHeader("Cache-Control", "no-cache");
		try{
			response.getWriter().write(jsonString);
		}catch(IOException e){
			e.printStackTrace();
		}		
	}

}
