package inno4.core.utils.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.apache.commons.lang.StringUtils;

public class DateUtil {
	
	// 서울 시간대
	private static final String ZONE_ID_ASIA_SEOUL = "Asia/Seoul";
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayDateTime
	 * [METHOD 설명] : 오늘날짜 시분초
	 * [Parameter 설명] : pattern
	 * [사용 방법] : DateUtil.getTodayDateTime("yyyy-MM-dd HH:mm:ss")
	 * [RETURN 값] : 현재 시간(pattern 없을경우 기본 yyyy-MM-dd  HH:mm:ss 의 형태)
	 * </pre>
	 *
	 * @param pattern
	 * @return
	 */
	public static String getTodayDateTime(String pattern) {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd  HH:mm:ss");
		if( StringUtils.isNotEmpty(pattern) ){
			dtf = DateTimeFormatter.ofPattern(pattern);			
		}
		LocalDateTime now = LocalDateTime.now(ZoneId.of(ZONE_ID_ASIA_SEOUL));
		return now.format(dtf);
	}
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayDateTime
	 * [METHOD 설명] : 오늘날짜 시분초(기본 yyyy-MM-dd  HH:mm:ss)
	 * [사용 방법] : DateUtil.getTodayDateTime()
	 * [RETURN 값] : String(현재 시간, 기본 yyyy-MM-dd  HH:mm:ss의 형태)
	 * </pre>
	 *
	 * @return
	 */
	public static String getTodayDateTime() {
		return getTodayDateTime("");
	}	
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayMinusDate
	 * [METHOD 설명] : 오늘날자에서 마이너스날짜 구하기(기본 yyyy-MM-dd)
	 * [Parameter 설명] : subDay, pattern
	 * [사용 방법] : DateUtil.getTodayMinusDate(subDay, pattern)
	 * [RETURN 값] : String(현재 시간에서 subDay 만큼 이전날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param subDay
	 * @param pattern
	 * @return
	 */
	public static String getTodayMinusDate(int subDay, String pattern) {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		if( StringUtils.isNotEmpty(pattern) ){
			dtf = DateTimeFormatter.ofPattern(pattern);
		}
		LocalDate now = LocalDate.now(ZoneId.of(ZONE_ID_ASIA_SEOUL)).minusDays(subDay);
		return now.format(dtf);
	}	
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayMinusDate
	 * [METHOD 설명] : 오늘날자에서 마이너스날짜 구하기(포매팅 기본 yyyy-MM-dd)
	 * [Parameter 설명] : subDay
	 * [사용 방법] : DateUtil.getTodayMinusDate(subDay)
	 * [RETURN 값] : String(현재 시간에서 subDay 만큼 이전날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param subDay
	 * @return
	 */
	public static String getTodayMinusDate(int subDay) {
		return getTodayMinusDate(subDay, "");
	}	
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayPlusDate
	 * [METHOD 설명] : 오늘날자에서 플러스날짜 구하기(기본 yyyy-MM-dd)
	 * [Parameter 설명] : plusDay, pattern
	 * [사용 방법] : DateUtil.getTodayPlusDate(plusDay, pattern)
	 * [RETURN 값] : String(현재 시간에서 plusDay 만큼 이후날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param plusDay
	 * @param pattern
	 * @return
	 */
	public static String getTodayPlusDate(int plusDay, String pattern) {
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		if( StringUtils.isNotEmpty(pattern) ){
			dtf = DateTimeFormatter.ofPattern(pattern);
		}
		LocalDate now = LocalDate.now(ZoneId.of(ZONE_ID_ASIA_SEOUL)).plusDays(plusDay);
		return now.format(dtf);
	}	
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getTodayPlusDate
	 * [METHOD 설명] : 오늘날자에서 플러스날짜 구하기(포매팅 없이 yyyy-MM-dd 기본)
	 * [Parameter 설명] : plusDay
	 * [사용 방법] : DateUtil.getTodayPlusDate(plusDay)
	 * [RETURN 값] : String(현재 시간에서 plusDay 만큼 이후날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param plusDay
	 * @return
	 */
	public static String getTodayPlusDate(int plusDay) {
		return getTodayPlusDate(plusDay, "");
	}	
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getParseMinusDate
	 * [METHOD 설명] : 입력날짜에서 마이너스날짜 구하기
	 * [Parameter 설명] : targetDate, minusDay, pattern
	 * [사용 방법] : DateUtil.getParseMinusDate(targetDate, minusDay, pattern)
	 * [RETURN 값] : String(입력날짜에서 minusDay 만큼 이전날짜, pattern 형태)
	 * </pre>
	 *
	 * @param targetDate
	 * @param minusDay
	 * @param pattern
	 * @return
	 */
	public static String getParseMinusDate(String targetDate, int minusDay, String pattern){
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		if( StringUtils.isNotEmpty(pattern) ){
			dtf = DateTimeFormatter.ofPattern(pattern);
		}
		LocalDate now = LocalDate.parse(targetDate, dtf).minusDays(minusDay);
		return now.format(dtf);
	}
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getParseMinusDate
	 * [METHOD 설명] : 입력날짜에서 마이너스날짜 구하기(포매팅 없이)
	 * [Parameter 설명] : targetDate, minusDay
	 * [사용 방법] : DateUtil.getParseMinusDate(targetDate, minusDay)
	 * [RETURN 값] : String(입력날짜에서 minusDay 만큼 이전날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param targetDate (yyyy-MM-dd)
	 * @param minusDay
	 * @return
	 */
	public static String getParseMinusDate(String targetDate, int minusDay){
		return getParseMinusDate(targetDate, minusDay, "");
	}		
		
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getParsePlusDate
	 * [METHOD 설명] : 입력날짜에서 플러스날짜 구하기
	 * [Parameter 설명] : targetDate, plusDay, pattern
	 * [사용 방법] : getParsePlusDate(targetDate, plusDay, pattern)
	 * [RETURN 값] : String(입력날짜에서 plusDay 만큼 이후날짜, pattern 형태)
	 * </pre>
	 *
	 * @param targetDate
	 * @param plusDay
	 * @param pattern
	 * @return
	 */
	public static String getParsePlusDate(String targetDate, int plusDay, String pattern){
		DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
		if( StringUtils.isNotEmpty(pattern) ){
			dtf = DateTimeFormatter.ofPattern(pattern);
		}
		LocalDate now = LocalDate.parse(targetDate, dtf).plusDays(plusDay);
		return now.format(dtf);
	}
	
	/**
	 * 
	 * <pre>
	 * [Method NAME] : getParsePlusDate
	 * [METHOD 설명] : 입력날자에서 플러스날자 구하기(포매팅 없이)
	 * [Parameter 설명] : targetDate, plusDay
	 * [사용 방법] : DateUtil.getParsePlusDate(targetDate, plusDay)
	 * [RETURN 값] : String(입력날짜에서 plusDay 만큼 이후날짜의 2019-01-01 형태)
	 * </pre>
	 *
	 * @param targetDate (yyyy-MM-dd)
	 * @param plusDay
	 * @return
	 */
	public static String getParsePlusDate(String targetDate, int plusDay){
		return getParsePlusDate(targetDate, plusDay, "");
	}
}
