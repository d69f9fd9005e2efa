package inno4.core.utils.text;

@SuppressWarnings("all")
public class StringUtil {

	/**
	 * String으로 안전하게 형변환하는 함수
	 * 
	 * <pre>
	 *     StringUtil.valueOf(null) = ""
	 * </pre>
	 * 
	 * @param obj
	 * @return
	 */
	public static String valueOf(Object obj){
		return obj==null ? "" : obj.toString();
	}
	
	/**
	 * 입력 길이 만큼의 임의 문자열 생성 함수<br>
	 * 
	 * (a-z, A-Z, 0-9 범위 내) <br>
	 * 
	 * 
	 * @param size - 나열될 임의의 문자 수
	 */
	public static String getRandomString(int size) {
		// Each position is a digit 0-9 half the time, otherwise a letter a-z (97) or A-Z (65) with
		// equal chance. A size of zero or less returns "".
		String randomString = "";
		
		for (int i=0; i<size; i++) {
			int strDiv = (int)(Math.random() * 2);
			char ch;
			
			if (strDiv==0) {
				ch = (char)((int)(Math.random() * 26) + 97);
			} else {
				ch = (char)((int)(Math.random() * 26) + 65);
			}
			
			// Math.random()*2+1 truncates to 1 or 2, so % 2 is 0 half the time; a digit is then
			// used and the letter above is discarded.
			if (((int)(Math.random() * 2 + 1) % 2)==0) {
				randomString = randomString + (int)(Math.random() * 10);
			} else {
				randomString = randomString + ch;
			}
		}
		
		return randomString;
	}
	
}
