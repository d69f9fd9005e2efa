/*
 * Tests ExcelCompressView, which fills an .xls template from the model, zips it (with a password
 * if one is given) and sends the zip as an attachment. Each render uses a MockServletContext
 * rooted at a temporary folder that has a "download" save folder. check reads the response zip
 * back and asserts it holds exactly one sheet, named after the download name and today's date,
 * whose first cell is the model's title. The tests cover encryption, no plain .xls left under the
 * web root, and two overlapping requests with the same name.
 */
package inno4.core.view;

import static inno4.core.view.ExcelViewTest.TODAY;
import static inno4.core.view.ExcelViewTest.firstCell;
import static inno4.core.view.ExcelViewTest.writeTemplate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.util.FileCopyUtils;

public class ExcelCompressViewTest {

	@Rule
	public TemporaryFolder webRoot = new TemporaryFolder();

	@Before
	public void makeSavePath() throws Exception {
		// The view saves under this folder, so it has to exist before any render.
		webRoot.newFolder("download");
	}

	private MockHttpServletResponse render(String compressName, String password, String title) throws Exception {
		return render(compressName, password, title, new MockHttpServletResponse());
	}

	private MockHttpServletResponse render(String compressName, String password, String title, MockHttpServletResponse response) throws Exception {
		ExcelCompressView view = new ExcelCompressView();
		// writeTemplate rewrites excel/report.xls on the test classpath and returns the classPath
		// "excel".
		view.setClassPath(writeTemplate("report"));
		view.setSavePath("download");
		Map<String, Object> model = new HashMap<String, Object>();
		model.put(ExcelCompressView.EXCEL_FILE_NAME, "report");
		model.put(ExcelCompressView.COMPRESS_DOWN_NAME, compressName);
		model.put(ExcelCompressView.COMPRESS_FILE_PASSWORD, password);
		model.put("title", title);
		// The "file:" base path makes the context resolve "download" to a real folder under the
		// temporary root.
		MockServletContext context = new MockServletContext("file:" + webRoot.getRoot(), new FileSystemResourceLoader());
		view.render(model, new MockHttpServletRequest(context), response);
		return response;
	}

	/** 압축 다운로드를 받아, 응답의 zip 에 이 요청의 sheet 하나만 있는지 확인한다. */
	private ZipFile download(String compressName, String password, String title) throws Exception {
		return check(render(compressName, password, title), compressName, password, title);
	}

	private ZipFile check(MockHttpServletResponse response, String compressName, String password, String title) throws Exception {
		assertEquals("attachment; filename=" + compressName + "_" + TODAY + ".zip;", response.getHeader("Content-Disposition"));
		// A new temporary file per check, because the ZipFile in use here is opened from a file
		// rather than from bytes.
		File file = webRoot.newFile();
		FileCopyUtils.copy(response.getContentAsByteArray(), file);
		ZipFile zip = new ZipFile(file);

		List<FileHeader> entries = zip.getFileHeaders();
		assertEquals(1, entries.size());
		assertEquals(compressName + "_" + TODAY + ".xls", entries.get(0).getFileName());
		// An empty password means a plain zip, which is read without setting one.
		if (!password.isEmpty()) {
			zip.setPassword(password);
		}
		assertEquals(title, firstCell(zip.getInputStream(entries.get(0))));
		return zip;
	}

	@Test
	public void eachDownloadOfATemplateHoldsOnlyItsOwnPasswordZippedSheet() throws Exception {
		assertTrue(download("alpha", "pw1", "First").isEncrypted());
		// A second download of the same template with another password must hold only its own
		// sheet; check asserts a single entry with the title "Second".
		download("beta", "pw2", "Second");
	}

	@Test
	public void anEmptyPasswordGivesAPlainZip() throws Exception {
		assertFalse(download("plain", "", "Sales").isEncrypted());
	}

	@Test
	public void noPlainSheetIsLeftUnderTheWebRoot() throws Exception {
		download("alpha", "pw1", "First");

		// Walks the whole temporary root, the download folder included, counting any .xls left
		// behind.
		assertEquals(0, Files.walk(webRoot.getRoot().toPath()).filter(path -> path.toString().endsWith(".xls")).count());
	}

	@Test
	public void aDownloadOfTheSameNameMadeMeanwhileDoesNotReplaceTheSheet() throws Exception {
		// 첫 요청이 압축을 마치고 헤더를 쓸 때, 같은 이름의 두번째 요청이 끼어든다.
		MockHttpServletResponse first = new MockHttpServletResponse() {
			@Override
			public void setHeader(String name, String value) {
				super.setHeader(name, value);
				// The nested render runs synchronously inside the first one, so anything it writes
				// under the shared name "alpha" exists before the first response body is written.
				if (name.equals("Content-Transfer-Encoding")) {
					try {
						render("alpha", "pw2", "Second");
					} catch (Exception e) {
						// Wrapped because the setHeader override cannot throw a checked exception.
						throw new IllegalStateException(e);
					}
				}
			}
		};

		check(render("alpha", "pw1", "First", first), "alpha", "pw1", "First");
	}
}
