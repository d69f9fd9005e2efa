/*
 * Tests ExcelReader.readExcel on .xls files built with POI. The header row (index 0 unless given)
 * supplies the map keys, and each later non-empty row becomes one map from header to cell text.
 * Numbers come back in double form, such as "30.0", and booleans as "true" or "false". The tests
 * also show that a blank row or cell does not end reading, and that a cell with no header above it
 * is dropped.
 */
package inno4.core.utils.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** 첫 sheet 의 각 행을 셀로 채운 .xls 파일을 만든다. null 인 행과 셀은 비워 둔다. */
	private String write(Object[]... rows) throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		// Sheet row i matches argument i, so a null argument leaves a real gap in the sheet that
		// readExcel has to skip over.
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] == null) {
				continue;
			}
			Row row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				Object value = rows[i][j];
				if (value == null) {
					continue;
				} else if (value instanceof Number) {
					// Every number is stored as a double, which is why 30 reads back as "30.0" and
					// 41.5 as "41.5".
					row.createCell(j).setCellValue(((Number) value).doubleValue());
				} else if (value instanceof Boolean) {
					row.createCell(j).setCellValue((Boolean) value);
				} else {
					// Anything that is not a Number or Boolean must be a String, or this cast
					// throws.
					row.createCell(j).setCellValue((String) value);
				}
			}
		}
		File file = folder.newFile("list.xls");
		FileOutputStream out = new FileOutputStream(file);
		workbook.write(out);
		out.close();
		return file.getPath();
	}

	@Test
	public void readsRowsKeyedByTheFirstRow() throws Exception {
		String path = write(new Object[] { "name", "age", "member" }, new Object[] { "Kim", 30, true }, new Object[] { "Lee", 41.5, false });

		List<Map<String, String>> rows = ExcelReader.readExcel(path);

		assertEquals(2, rows.size());
		assertEquals("Kim", rows.get(0).get("name"));
		assertEquals("30.0", rows.get(0).get("age"));
		assertEquals("true", rows.get(0).get("member"));
		assertEquals("41.5", rows.get(1).get("age"));
	}

	@Test
	public void readsRowsBelowTheGivenHeaderRow() throws Exception {
		String path = write(new Object[] { "Members" }, new Object[] { "name", "id" }, new Object[] { "Kim", "k1" });

		// With header index 1, the "Members" title row above the header is ignored and only rows
		// below it are read.
		List<Map<String, String>> rows = ExcelReader.readExcel(path, 1);

		assertEquals(1, rows.size());
		assertEquals("Kim", rows.get(0).get("name"));
		assertEquals("k1", rows.get(0).get("id"));
	}

	@Test
	public void blankRowsAndCellsDoNotCutOffTheRest() throws Exception {
		// Kim has no id cell and row 2 does not exist, yet Lee must still come back as the second
		// map.
		String path = write(new Object[] { "name", "id", "age" }, new Object[] { "Kim", null, 30 }, null, new Object[] { "Lee", "l1", 41 });

		List<Map<String, String>> rows = ExcelReader.readExcel(path);

		assertEquals(2, rows.size());
		assertEquals("30.0", rows.get(0).get("age"));
		assertEquals("Lee", rows.get(1).get("name"));
	}

	@Test
	public void aCellUnderNoHeaderIsSkipped() throws Exception {
		String path = write(new Object[] { "name" }, new Object[] { "Kim", "note" });

		List<Map<String, String>> rows = ExcelReader.readExcel(path);

		assertEquals(1, rows.size());
		// The "note" cell in column 1 has no header, so the map holds only name.
		assertEquals("{name=Kim}", rows.get(0).toString());
	}
}
