package inno4.core.utils.file;

import org.apache.commons.lang.StringUtils;

public class FileUtil {
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getContextRealPath
	 * [METHOD 설명] : 클래스 root 경로에서 /WEB-INF 이전까지의 경로(context root)에 filePath 를 붙여 반환한다.
	 * [Parameter 설명] : thisClass(현재 클래스), filePath(파일 경로)
	 * [사용 방법] : getContextRealPath(Class thisClass, String filePath)
	 * [RETURN 값] : String
	 * </pre>
	 *
	 * @param thisClass(현재 클래스)
	 * @param filePath(파일 경로)
	 * @return String
	 */
	public static String getContextRealPath(Class thisClass, String filePath) {
		String configFilePath = StringUtils.substringBefore(StringUtils.replace(thisClass.getResource("/").getPath(), "%20", " "), "/WEB-INF")+filePath;
		return configFilePath;
	}
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getClassRealPath
	 * [METHOD 설명] : 클래스 root 경로에 filePath 를 붙여 반환한다.
	 * [Parameter 설명] : thisClass(현재 클래스), filePath(파일 경로)
	 * [사용 방법] : getClassRealPath(Class thisClass, String filePath)
	 * [RETURN 값] : String
	 * </pre>
	 *
	 * @param thisClass(현재 클래스)
	 * @param filePath(파일 경로)
	 * @return String
	 */
	public static String getClassRealPath(Class thisClass, String filePath) {
		String configFilePath = StringUtils.replace(thisClass.getResource("/").getPath(), "%20", " ")+filePath;
		return configFilePath;
	}
}
