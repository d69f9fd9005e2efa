package inno4.core.utils.excel;

import inno4.core.utils.text.StringUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * 
 * <pre>
 * Description              : 엑셀 Read 유틸
 * </pre>
 */
public class ExcelReader {
	
	protected final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : readExcel
	 * [METHOD 설명] : 엑셀을 읽는다
	 * [Parameter 설명] :  filePath(파일경로), headerNumber(header로 사용할 row 번호)
	 * [사용 방법] :readExcel(String filePath, int headerNumber)
	 * [RETURN 값] : List
	 * </pre>
	 *
	 * @param filePath (파일경로)
	 * @param headerNumber (header로 사용할 row 번호)
	 * @return List
	 * @throws IOException
	 */
	public static List readExcel(String filePath, int headerNumber) throws IOException {
        List excelList = new ArrayList();

        POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filePath));
        HSSFWorkbook workbook = new HSSFWorkbook(fs);
        HSSFSheet sheet = workbook.getSheetAt(0);
        
        workbook.close();

        // 빈 행이 있어도 마지막 행까지 읽는다.
        int rowSize = sheet.getLastRowNum() + 1;

        Map excelInfo = null;
        HSSFRow row = null;

        for(int i=headerNumber+1; i<rowSize; i++){
            excelInfo = new HashMap();
            row = sheet.getRow(i);
            if(row != null && row.getCell(0) != null){
                int colSize = row.getLastCellNum();

                HSSFCell cell = null;
                String str = null;
                String header = null;

                for(int j=0; j<colSize; j++){
                    cell = row.getCell(j);
                    // header row 의 같은 열 값을 key 로 사용한다. header 가 빈 열은 건너뛴다.
                    if(cell != null && sheet.getRow(headerNumber).getCell(j) != null){
                        header = sheet.getRow(headerNumber).getCell(j).getStringCellValue();
                        str = getContents(cell);
                        excelInfo.put(header, str);
                    }
                }
                excelList.add(excelInfo);
            }
        }
        
        return excelList;
    }
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : readExcel
	 * [METHOD 설명] : 엑셀을 읽는다(첫 row 를 header로 사용)
	 * [Parameter 설명] : filePath(파일 경로)
	 * [사용 방법] : readExcel(String filePath)
	 * [RETURN 값] : List
	 * </pre>
	 *
	 * @param filePath (파일 경로)
	 * @return List
	 * @throws IOException
	 */
	public static List readExcel(String filePath) throws IOException {
        return readExcel(filePath, 0);
    }


    private static String getContents(HSSFCell cell){
        String cellContent = "";
        switch(cell.getCellType()){
            case HSSFCell.CELL_TYPE_FORMULA:
                cellContent = cell.getCellFormula();
                break;
            case HSSFCell.CELL_TYPE_BOOLEAN:
                cellContent = StringUtil.valueOf(cell.getBooleanCellValue());
                break;
            case HSSFCell.CELL_TYPE_NUMERIC:
                cellContent = StringUtil.valueOf(cell.getNumericCellValue());
                break;
            case HSSFCell.CELL_TYPE_STRING:
                cellContent = cell.getStringCellValue();
                break;
            case HSSFCell.CELL_TYPE_ERROR:
                cellContent = StringUtil.valueOf(cell.getErrorCellValue());
                break;
            default:
                cellContent = "";
        }
        return cellContent;
    }
	
}
