/*
 * Fills an .xls template from the classpath with the model and sends it as a download named after
 * excelName plus today's date. The Spring base view supplies an empty workbook and calls
 * buildExcelDocument, which sets the download headers, picks the template, fills it with
 * XLSTransformer and writes it straight to the response. renderWorkbook then only closes that
 * unused workbook. setClassPath must name the template folder before rendering.
 */
package inno4.core.view;

import inno4.core.utils.text.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.web.servlet.view.document.AbstractXlsView;

public class ExcelView extends AbstractXlsView{
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Model key for the download's base name; it also names the template when fileName is empty.
	 */
	public static final String EXCEL_DOWN_NAME	= "excelName";
	/**
	 * Model key for an optional template name, without extension, that takes precedence over
	 * excelName.
	 */
	public static final String EXCEL_FILE_NAME	= "fileName";
	
	public static final String EXCEL_FILE_EXR			= "xls";
	
	private String classPath = "";
	
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	
	private String makeDownLoadExcelName(String title) throws UnsupportedEncodingException {
		
		//파일명에 오늘 날짜를 붙이기 위함.
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String suffix = df.format(d); 
		
		// For example, report becomes report_ followed by the day's eight digits and .xls.
		return title+"_"+suffix+"."+EXCEL_FILE_EXR;
	}


	@SuppressWarnings({ "unchecked" })
	@Override
	protected void buildExcelDocument(Map<String, Object> model,
			            			  Workbook workBook, 
			            			  HttpServletRequest req,
			            			  HttpServletResponse res) throws Exception {
		
		String excelName = StringUtil.valueOf(model.get(EXCEL_DOWN_NAME));
		String fileName = StringUtil.valueOf(model.get(EXCEL_FILE_NAME));
		String downLoadExcelName = makeDownLoadExcelName(excelName);
		
		String userAgent = req.getHeader("User-Agent"); 
		if (userAgent == null) {
			userAgent = "";
		}
		
		// MSIE 5.5 is tested first because its agent string also contains MSIE; it gets no
		// attachment keyword. Other MSIE agents get UTF-8 URL-encoded names, and the rest get
		// euc-kr bytes read as latin1 so they pass through the header unchanged.
		if (userAgent.indexOf("MSIE 5.5") > -1) {
           res.setHeader("Content-Disposition", "filename=" + URLEncoder.encode(downLoadExcelName, "UTF-8") + ";");
       } else if(userAgent.indexOf("MSIE") > -1) {
           res.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(downLoadExcelName, "UTF-8") + ";");
       } else {
           res.setHeader("Content-Disposition", "attachment; filename=" + new String(downLoadExcelName.getBytes("euc-kr"), "latin1") + ";");
       }
		
   	res.setHeader("Content-Description", "JSP Generated Data");
   	res.setHeader("Content-Transfer-Encoding", "binary;");
	   
	  //classPath 기준으로 서식 파일 위치를 지정한다.
	  Resource resource = new ClassPathResource( this.classPath );
  	String path = resource.getURI().getPath();
  	
  	String excelTempFile = null; 
		
		// With fileName tpl the template is path/tpl.xls; with fileName empty and excelName report
		// it is path/report.xls.
		if(StringUtils.isNotEmpty(fileName)) {
			excelTempFile = path + "/" + fileName + "." + EXCEL_FILE_EXR;
		}else {
			excelTempFile = path + "/" + excelName + "." + EXCEL_FILE_EXR;
		}
  	
		XLSTransformer transformer = new XLSTransformer();
		
	  	// The whole model is given to the template, and the headers above must already be set
	  	// before the workbook is written to the response.
	  	HSSFWorkbook workbook 	= (HSSFWorkbook)transformer.transformXLS(new FileInputStream( excelTempFile ), model);
		//엑셀 파일을 응답으로 전달한다.
		workbook.write(res.getOutputStream());
	}

	/**
	 * 채운 서식은 buildExcelDocument 가 응답에 쓰므로, 기본 뷰가 받은 빈 workbook 은 쓰지 않고 닫기만 한다.
	 */
	@Override
	protected void renderWorkbook(Workbook workbook, HttpServletResponse res) throws IOException {
		workbook.close();
	}
}
