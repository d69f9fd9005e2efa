/*
 * Tests ExcelView, which fills an .xls template from the model and writes it to the response as an
 * attachment named after the download name plus today's date. This file also provides TODAY,
 * writeTemplate and firstCell to ExcelCompressViewTest. The tests cover the default download,
 * falling back to the download name as the template name, and the Content-Disposition header for
 * Internet Explorer user agents.
 */
package inno4.core.view;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ExcelViewTest {

	/**
	 * yyyyMMdd from the JVM's default time zone, fixed once when the class loads. The assertions
	 * expect the views to date their file names this way.
	 */
	static final String TODAY = new SimpleDateFormat("yyyyMMdd").format(new Date());

	/** 테스트 classpath 의 excel 폴더에 A1 셀이 ${title} 인 .xls 서식을 만들고 classPath 를 반환한다. */
	static String writeTemplate(String name) throws Exception {
		// The root of the test classpath, so the view can load excel/<name>.xls as a classpath
		// resource.
		File folder = new File(ExcelViewTest.class.getResource("/").toURI().getPath(), "excel");
		folder.mkdirs();
		HSSFWorkbook template = new HSSFWorkbook();
		template.createSheet().createRow(0).createCell(0).setCellValue("${title}");
		OutputStream out = new FileOutputStream(new File(folder, name + ".xls"));
		try {
			template.write(out);
		} finally {
			out.close();
		}
		return "excel";
	}

	static String firstCell(InputStream xls) throws Exception {
		// Reads A1 of the first sheet. After rendering it should hold the model's title instead of
		// the ${title} placeholder.
		return new HSSFWorkbook(xls).getSheetAt(0).getRow(0).getCell(0).getStringCellValue();
	}

	private MockHttpServletResponse render(String fileName, String excelName, String userAgent) throws Exception {
		ExcelView view = new ExcelView();
		view.setClassPath(writeTemplate("report"));
		Map<String, Object> model = new HashMap<String, Object>();
		model.put(ExcelView.EXCEL_FILE_NAME, fileName);
		model.put(ExcelView.EXCEL_DOWN_NAME, excelName);
		// Fills the ${title} placeholder that writeTemplate puts in A1.
		model.put("title", "Sales");
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A null userAgent sends no User-Agent header at all.
		if (userAgent != null) {
			request.addHeader("User-Agent", userAgent);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		view.render(model, request, response);
		return response;
	}

	@Test
	public void downloadsTheFilledTemplateUnderTheDatedExcelName() throws Exception {
		MockHttpServletResponse response = render("report", "list", null);

		assertEquals("attachment; filename=list_" + TODAY + ".xls;", response.getHeader("Content-Disposition"));
		assertEquals("Sales", firstCell(new ByteArrayInputStream(response.getContentAsByteArray())));
		// 응답은 채워진 workbook 하나뿐이다: OLE2 서명이 맨 앞에만 있다.
		assertEquals(0, new String(response.getContentAsByteArray(), "ISO-8859-1").lastIndexOf("\u00D0\u00CF\u0011\u00E0\u00A1\u00B1\u001A\u00E1"));
	}

	@Test
	public void withoutFileNameTheTemplateIsNamedByExcelName() throws Exception {
		writeTemplate("list");

		// With an empty file name the template is looked up as list.xls, which is why
		// writeTemplate("list") runs first.
		assertEquals("Sales", firstCell(new ByteArrayInputStream(render("", "list", null).getContentAsByteArray())));
	}

	@Test
	public void internetExplorerGetsTheUrlEncodedName() throws Exception {
		// For MSIE 5.5 the header has no "attachment;" prefix. For MSIE 8.0 the non-ASCII name is
		// URL-encoded from its UTF-8 bytes.
		assertEquals("filename=list_" + TODAY + ".xls;",
				render("report", "list", "Mozilla/4.0 (compatible; MSIE 5.5; Windows 98)").getHeader("Content-Disposition"));
		assertEquals("attachment; filename=%EB%AA%A9%EB%A1%9D_" + TODAY + ".xls;",
				render("report", "목록", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)").getHeader("Content-Disposition"));
	}
}
