package inno4.core.view;

import inno4.core.utils.compress.CompressUtil;
import inno4.core.utils.text.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.servlet.view.AbstractView;
import org.springframework.web.util.WebUtils;

/**
 * Fills an .xls template with the model, saves it in a folder of its own under the web root, packs
 * it into a password zip and streams that zip as the download. Both files are removed afterwards.
 */
public class ExcelCompressView extends AbstractView{
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	//파일명
	public static final String EXCEL_FILE_NAME			= "fileName";
	//다운로드할 파일명
	public static final String COMPRESS_DOWN_NAME = "compressName";
	//비밀번호
	public static final String COMPRESS_FILE_PASSWORD = "compressPassword";
	//엑셀확장자
	public static final String EXCEL_FILE_EXR			= "xls";
	//압축확장자
	public static final String COMPRESS_FILE_EXR		= "zip";
	
	//엑셀서식 경로
	private String classPath = "";
	
	//암호화 압축파일을 만들어 지정된 폴더에 생성후 스트림을 보낸다.
	private String savePath = "";
	
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	
	private String makeDownLoadExcelName(String title) throws UnsupportedEncodingException {
	
		//파일명에 오늘 날짜를 붙이기 위함.
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String suffix = df.format(d); 
		
		// For example, title "report" gives "report_", then the eight-digit day, then ".xls".
		return title+"_"+suffix+"."+EXCEL_FILE_EXR;
	}
	private String makeDownLoadCompressName(String title) throws UnsupportedEncodingException {
		
		//파일명에 오늘 날짜를 붙이기 위함.
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String suffix = df.format(d); 
		
		return title+"_"+suffix+"."+COMPRESS_FILE_EXR;
	}
	
	
	@SuppressWarnings({ "unchecked" })
	@Override
	protected void renderMergedOutputModel(Map<String, Object> model,
			HttpServletRequest req,
			HttpServletResponse res) throws Exception {
		
		//파일명으로 들어온 값이 있을경우 해당파일로 서식으로 지정한다.
		//없을경우 엑셀 파일명으로 해당서식을 지정한다.
		String fileName = StringUtil.valueOf(model.get(EXCEL_FILE_NAME));
		//다운로드 되는 파일명. 필수로 넣어주어야 함.
		String compressName = StringUtil.valueOf(model.get(COMPRESS_DOWN_NAME));
		//압축 비밀번호
		String compressPassword = StringUtil.valueOf(model.get(COMPRESS_FILE_PASSWORD));
		
		//파일명을 생성한다.
		String excelFileName = makeDownLoadExcelName(compressName);
		// The zip on disk has the download's name, and is named after compressName like the .xls.
		String downLoadCompressName = makeDownLoadCompressName(compressName);
		
		//웹 루트 경로
		HttpSession session = req.getSession();
		       String rootPath = WebUtils.getRealPath(session.getServletContext(), "/");
		
		//classPath 기준으로 서식 파일 위치를 지정한다.
	    Resource resource = new ClassPathResource( this.classPath );
    	// The path is only usable if classPath resolves to a directory on the file system, since
    	// the template is then opened as a plain file.
    	String path = resource.getURI().getPath();
		
		String excelTempFile = null; 
		
		// A non-empty fileName picks the template. Otherwise the template must share compressName.
		if(StringUtils.isNotEmpty(fileName)) {
			excelTempFile = path + "/" + fileName + "." + EXCEL_FILE_EXR;
		}else {
			excelTempFile = path + "/" + compressName + "." + EXCEL_FILE_EXR;
		}
		
		XLSTransformer transformer = new XLSTransformer();
		// The template must be an .xls (HSSF) file, because the result is cast to HSSFWorkbook.
		HSSFWorkbook workbook 	= (HSSFWorkbook)transformer.transformXLS(new FileInputStream( excelTempFile ), model);
		
		//엑셀 temp파일 경로. 요청마다 savePath 아래에 따로 만든 폴더를 써서, 같은 이름의 다른 요청과 파일이 섞이지 않게 한다.
		// The savePath folder under the web root must already exist. Only this one folder is created.
		File workDir = Files.createTempDirectory(Paths.get(rootPath, savePath), "").toFile();
		String excelFilePath = workDir + "/" + excelFileName;
		FileOutputStream fileOut = new FileOutputStream(excelFilePath);
		
			//엑셀 파일을 서버에 생성한다.
			try {
				workbook.write(fileOut);
			}finally {
				fileOut.close();
			}
		
			
		//암호화 컴프레스 파일을 만들기 위한 압축경로
		String compressFilePath = workDir + "/" + downLoadCompressName;
			
			//파일 암호화 압축. 압축하지 않은 엑셀 파일은 웹 루트에 남기지 않는다.
		boolean compressed = CompressUtil.compressFile(excelFilePath, compressFilePath, compressPassword);
		new File(excelFilePath).delete();
		if(compressed) {
	    		
			// A missing User-Agent header becomes empty so the indexOf checks below cannot fail.
			String userAgent = req.getHeader("User-Agent"); 
			if (userAgent == null) {
				userAgent = "";
			}
	    	
	    	// This must come before the plain "MSIE" test, because "MSIE 5.5" also contains
	    	// "MSIE". Only this branch omits "attachment;".
	    	if (userAgent.indexOf("MSIE 5.5") > -1) {
	            res.setHeader("Content-Disposition", "filename=" + URLEncoder.encode(downLoadCompressName, "UTF-8") + ";");
	        } else if(userAgent.indexOf("MSIE") > -1) {
	            res.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(downLoadCompressName, "UTF-8") + ";");
	        } else {
	            // The name is encoded as euc-kr bytes and each byte is sent as one latin1 header
	            // character.
	            res.setHeader("Content-Disposition", "attachment; filename=" + new String(downLoadCompressName.getBytes("euc-kr"), "latin1") + ";");
	        }
	    	
	    	res.setHeader("Content-Description", "JSP Generated Data");
	    	res.setHeader("Content-Transfer-Encoding", "binary;");
	    	
	        OutputStream os = res.getOutputStream();
	        FileInputStream fis = null;
	        
			try {
				//있는 파일을 스트림으로 출력한다.
	        	fis = new FileInputStream(compressFilePath);
	        	// Spring's FileCopyUtils.copy closes both streams when it finishes.
	        	FileCopyUtils.copy( fis, os );
	        }
			finally {
				if (fis != null) {
	        		try {
	        			fis.close();
	                } catch (IOException e) {
	                	logger.error(e.getMessage());
	                }
	        	}
	        }
	    	os.flush();		
		}else{
			// When compression fails the failure is logged and the response is an error.
			logger.error("## 암축파일 새성 실패!! ");
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		//보낸 압축파일과 요청 폴더를 지운다.
		new File(compressFilePath).delete();
		workDir.delete();
	}
}
