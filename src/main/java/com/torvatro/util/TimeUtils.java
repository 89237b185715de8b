/*
 * Static helpers convert between date text, epoch milliseconds and 10-digit second timestamps, and
 * compare or subtract times. Each method builds a new SimpleDateFormat or Calendar per call, so no
 * formatter state is shared between calls. Most methods pin the formatter to GMT+08, while
 * daysBetween, timedate, getTimeDistance and stringToDate use the JVM default zone. Parse failures
 * are mostly absorbed: getTime returns 0, and compare_date, getTimeMiss and daysBetween print the
 * stack trace and return 0, while stringToDate throws ParseException to the caller.
 */
package com.torvatro.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

// 时间戳转换工具类
public class TimeUtils {

	/**
	 * Parses the text in the fixed GMT+08 zone. This ParsePosition overload signals a mismatch by
	 * returning null instead of throwing ParseException, and a mismatch yields 0.
	 */
	public static long getTime(String time, String pattern) {
		DateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		Date dt2 = formatter.parse(time, new ParsePosition(0));
		if (dt2 == null) {
			return 0;
		}
		return dt2.getTime();
	}

	/**
	 * Formats epoch milliseconds in GMT+08; the long is boxed and passed to Format.format(Object),
	 * which SimpleDateFormat accepts as a Number of milliseconds.
	 */
	public static String getTime(long time, String pattern) {

		DateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		return formatter.format(time);
	}

	/**
	 * 获取当前时间
	 *
	 * @return 当前时间
	 */
	public static String getNowTime(String pattern) {
		DateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		return formatter.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Reads the input only as "yyyy-MM-dd HH:mm:ss" and rewrites it in the given pattern; text in
	 * another layout makes getTime return 0, so the result is the epoch formatted in GMT+08, such
	 * as 1970-01-01 08:00:00.
	 */
	public static String parseStrTime(String time, String pattern) {
		DateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		return formatter.format(getTime(time, "yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * 时间比较大小
	 * 
	 * @return boolean
	 */
	@SuppressWarnings("boxing")
	public static boolean timeCompare(String time1, String time2,
			String pattern) {
		// True only when time1 is strictly later; equal times give false, and unparsable text
		// counts as 0, the epoch.
		return getTime(time1,pattern) > getTime(time2,pattern);
	}

	/**
	 * @param formerTime
	 *            前面的时间
	 * @param latterTime
	 *            后面的时间
	 * @return 前面的时间是否大于后面的时间 boolean
	 */
	public static boolean timeCompare(Long formerTime, Long latterTime) {
		// Both arguments are unboxed before comparing, so a null Long throws NullPointerException.
		return formerTime > latterTime;
	}

	/**
	 * Returns 1, -1 or 0 for later, earlier or equal; null or unparsable input also yields 0.
	 * Parsing stops after the minutes, so trailing seconds in the text are ignored.
	 */
	public static int compare_date(String DATE1, String DATE2) {

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		int a = 0;
		if (DATE1 != null && DATE2 != null) {

			try {

				Date dt1 = df.parse(DATE1);

				Date dt2 = df.parse(DATE2);

				if (dt1.getTime() > dt2.getTime()) {

					a = 1;

				} else if (dt1.getTime() < dt2.getTime()) {

					a = -1;

				} else {

					a = 0;
				}

			} catch (Exception exception) {

				exception.printStackTrace();

			}

		}

		return a;

	}


	/**
	 * 获取令牌用的时间差
	 * @param start
	 * @param end
	 * @return
	 */
	public static int getTimeMiss(String start, String end) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

		int miss = 0 ;
		if(start != null && end != null){

			try{
				Date dt1 =df.parse(start);
				Date dt2 = df.parse(end);
				System.out.println(dt2.getTime() - dt1.getTime());
				// Whole seconds from start to end, truncated toward zero and negative when end is
				// earlier; e.g. 10:00:00 to 10:01:30 is 90000 ms, giving 90.
				miss = (int) ((dt2.getTime()- dt1.getTime())/ 1000);
			}catch(ParseException e){
				e.printStackTrace();
			}
		}
		return miss;

	}



	/**php接口传过来的是10位数的时间*/
	public static long php2Jave(long p){
		// Appending three zero digits equals multiplying by 1000, e.g. 1600000000 becomes
		// 1600000000000.
		return Long.parseLong(String.valueOf(p) + "000" );
	}

	/**
	 *
	 * @param aDate    起始日期
	 * @param oDate    尾日期
	 * @return   int   时间间隔
	 */
	public static int daysBetween(String aDate, String oDate) {

		int daysBetween=0;
		try {
			SimpleDateFormat sm1 = new SimpleDateFormat("yyyy-MM-dd");//创建日期转换对象
			Calendar cal = Calendar.getInstance();//获取默认日历对象（当前日期）
			cal.setTime(sm1.parse(aDate));//设置Calendar对象日期为指定的日期
			long time1 = cal.getTimeInMillis();
			cal.setTime(sm1.parse(oDate));//设置Calendar对象日期为指定的日期
			long time2 = cal.getTimeInMillis();
			// Whole days after truncating the millisecond gap, e.g. 2020-01-01 to 2020-01-03 gives
			// 2.
			long between_days=(time2-time1)/(1000*3600*24);
			// A day count beyond the int range makes parseInt throw NumberFormatException, which
			// the ParseException catch does not handle.
			daysBetween = Integer.parseInt(String.valueOf(between_days));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return daysBetween;
	}


	public static String timedate(String time){
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long longdate;
		longdate = Long.valueOf(time).longValue();  //这里的long类型需要根据实际情况填写
		// Integer.parseInt throws NumberFormatException for values outside the int range, so only
		// second counts up to 2147483647 are accepted.
		int unixtime = Integer.parseInt(time);// unixtime 为unix 时间戳,例如php输出的time()的时间戳，
		long unixLong = unixtime;
		unixLong = unixLong*1000;   // java 的时间戳精确到毫秒，所以这里需要乘以1000
		return sdf.format(new Date(unixLong));
	}

	@SuppressWarnings("static-access")
	public static int getTimeDistance(Date currentTime, Date deadLine)
	{
		Calendar dateStart = Calendar.getInstance();// 开始日期
		dateStart.setTime(currentTime);

		Calendar dateEnd = Calendar.getInstance();// 截至日期
		dateEnd.setTime(deadLine);

		long millisecond = dateStart.getTime().getTime();
		long millisecond1 = dateEnd.getTime().getTime();
		// Counts whole 24-hour periods between the two instants.
		int day = (int) ((millisecond1 - millisecond) / (1000 * 60 * 60 * 24));

		// Moving the deadline back by the whole days and then one more day lands it on the start's
		// day-of-month only when the leftover hours cross midnight. For example, 22:00 on Jan 1 to
		// 02:00 on Jan 2 gives 0 whole days, and the shifted end is 02:00 on Jan 1, so the count
		// becomes 1. Only the day-of-month field is compared, not the month.
		dateEnd.add(dateEnd.DATE, -day);
		dateEnd.add(dateEnd.DATE, -1);// 截至日期减去整天后变成最后一天，再减去1日即等于天数

		if (dateStart.get(Calendar.DATE) == dateEnd.get(Calendar.DATE))
		{// 最后一日不足24小时但跨天时按一天计算
			day++;
		}
		return day;
	}


	/**
	 * Uses the JVM default zone and throws ParseException on a mismatch.
	 */
	public static   Date   stringToDate(String dateStr,String formatStr) throws ParseException {
		DateFormat sdf = new SimpleDateFormat(formatStr);
		return    sdf.parse(dateStr);
	}


}
