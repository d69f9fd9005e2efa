package inno4.core.utils.compress;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <pre>
 * Description           : 파일 압축(암호화) Util
 * </pre>
 */

public class CompressUtil {

	protected static final Log logger = LogFactory.getLog(CompressUtil.class);

	/**
	 * 
	 * <pre>
	 * [Method NAME] : compressFile
	 * [METHOD 설명] : 파일 압축하기(파일명.zip 형태 생성)
	 * [Parameter 설명] : targetFilePath, compressFilePath, filePassword
	 * [사용 방법] : CompressUtil.compressFile(targetFilePath, compressFilePath, filePassword)
	 * [RETURN 값] : boolean
	 * </pre>
	 *
	 * @param targetFilePath 압축할 파일의 Full Path(/internal_data/test.txt)
	 * @param compressFilePath 	압축 파일명까지 포함한 Full Path(/internal_data/test.zip)
	 * @param filePassword					암호화 설정을 위한 값(null 또는 빈 값일 경우 암호화 안함) 
	 * @return 성공 여부
	 */
	public static boolean compressFile(String targetFilePath, String compressFilePath, String filePassword) {
		boolean success = false;
		
		try {
			
			logger.debug("## targetFilePath ="+targetFilePath+", compressFilePath="+compressFilePath);
			
			ZipFile zipFile = new ZipFile(compressFilePath); // 압축파일명까지 지정해줘야함.
			ZipParameters parameters = new ZipParameters();
			parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE); 		// 압축 방법
			parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL); // 압축레벨
			
			// Set password
			if (StringUtils.isNotEmpty(filePassword)) {
				parameters.setEncryptFiles(true);
				parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD); 	// 암호화 방법
				parameters.setPassword(filePassword); 	//비밀번호
			}
			
			// 파일 추가(비밀번호가 있으면 암호화)
			zipFile.addFile( new File( targetFilePath ), parameters);		
			success = true;
		} catch (Exception e) {
			logger.error(e.getMessage());
			success = false;
		}
		return success;
	}

}
