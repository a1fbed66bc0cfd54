package com.ibm.fxh.encryption;

import static org.junit.Assert.*;

import com.ibm.ftm.base.util.services.common.DateMarker;
import com.ibm.ftm.base.util.services.common.ServicesException;

import java.io.File;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class CommonServicesTest {

	private static void assertServicesException(String message, ThrowingRunnable call) {
		ServicesException e = assertThrows(ServicesException.class, call);
		if (message != null) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void flagsAndBooleans() {
		assertTrue(CommonServices.asBoolean(" ye "));
		assertFalse(CommonServices.asBoolean("no"));
		assertFalse(CommonServices.asBoolean(null));
		assertTrue(CommonServices.asBoolean("  ", true));
		assertTrue(CommonServices.isBoolean("f"));
		assertFalse(CommonServices.isBoolean("maybe"));
		assertTrue(CommonServices.checkForBoolean("0"));
		assertFalse(CommonServices.checkForBoolean(""));
		assertTrue(CommonServices.isAbbrev("ACCEPTED", "accep", 5));
		assertFalse(CommonServices.isAbbrev("ACCEPTED", "acc", 5));
		assertEquals(1, CommonServices.byteFlagToShort((byte) 'y'));
		assertEquals(0, CommonServices.byteFlagToShort((byte) 'X'));
		assertEquals('Y', CommonServices.shortToByteFlag((short) 3));
		assertEquals('N', CommonServices.shortToByteFlag((short) 0));
		assertEquals(0, CommonServices.toShortVal('n'));
		assertEquals(1, CommonServices.toShortVal('x'));
	}

	@Test
	public void numbersFromText() throws ServicesException {
		assertEquals(42, CommonServices.asInteger(" 42 "));
		assertEquals(7, CommonServices.asInteger("", 7));
		assertEquals(0, CommonServices.asInteger(null));
		assertEquals(9000000000L, CommonServices.asLong("9000000000"));
		assertEquals(5L, CommonServices.asLong(" ", 5L));
		assertEquals(-12, CommonServices.getInteger("-12"));
		assertEquals(300, CommonServices.getShort("300"));
		assertEquals(123L, CommonServices.getLong("123"));
		assertEquals(3, CommonServices.rangeCheck("X", 3, 1, 5));
		assertEquals(172800000L, CommonServices.convertDaysToMilliseconds("2"));
	}

	@Test
	public void badNumbersThrow() {
		assertServicesException("Number format error converting 12x to an integer", () -> CommonServices.asInteger("12x"));
		assertServicesException("Number format error converting 1.5 to a long integer", () -> CommonServices.asLong("1.5"));
		assertServicesException(null, () -> CommonServices.getInteger("x"));
		assertServicesException("Number format error converting 40000 to a short", () -> CommonServices.getShort("40000"));
		assertServicesException(null, () -> CommonServices.getLong(""));
		assertServicesException(null, () -> CommonServices.convertDaysToMilliseconds("two"));
		assertServicesException("The X value 0 does not meet the minimum value requirement of 1",
				() -> CommonServices.rangeCheck("X", 0, 1, 5));
		assertServicesException("The X value 6 does not meet the maximum value requirement of 5",
				() -> CommonServices.rangeCheck("X", 6, 1, 5));
	}

	@Test
	public void listsToArrays() {
		assertArrayEquals(new short[] {1, 2}, CommonServices.asShortArray(Arrays.asList((short) 1, (short) 2)));
		assertNull(CommonServices.asShortArray(null));
		assertArrayEquals(new int[] {3, 4}, CommonServices.asIntegerArray(Arrays.asList(3, 4)));
		assertArrayEquals(new int[] {5}, CommonServices.asIntegerArray(new Integer[] {5}));
		assertNull(CommonServices.asIntegerArray(new Integer[0]));
		assertArrayEquals(new long[] {7L}, CommonServices.asLongArray(Arrays.asList(7L)));
		assertNull(CommonServices.asLongArray(Collections.emptyList()));
	}

	@Test
	public void fixedLengthFields() {
		assertEquals("abc  ", CommonServices.asFixedLengthString("abc", 5));
		assertEquals("abc", CommonServices.asFixedLengthString("abcdef", 3));
		assertEquals("007", CommonServices.asFixedLengthString('7', 3, '0'));
		assertEquals("def", CommonServices.asFixedLengthString("abcdef", 3, '*'));
		assertEquals("**ab", CommonServices.asFixedLengthString("ab", 4, '*'));
		assertEquals("00042", CommonServices.asFixedLengthString(42L, 5));
		assertEquals("3456", CommonServices.asFixedLengthString(123456L, 4, ' '));
		assertEquals("42  ", CommonServices.asFixedLengthStringPadRight(42, 4));
		assertEquals("12345", CommonServices.asFixedLengthStringPadRight(12345, 3, '0'));
		assertEquals("abcd", CommonServices.fixLength("abcdef", 4, ' '));
		assertArrayEquals(new byte[] {1, 2, 0x20, 0x20}, CommonServices.fixLength(new byte[] {1, 2}, 4, (byte) 0x20));
		assertArrayEquals(new byte[] {1, 2}, CommonServices.fixLength(new byte[] {1, 2, 3}, 2, (byte) 0));
		assertEquals(" ab  ", CommonServices.centerString("ab", 5));
		assertEquals("abc", CommonServices.centerString("abcdef", 3));
		assertEquals("-1,234,567", CommonServices.asReadable(-1234567L));
	}

	@Test
	public void trimmingAndEmptiness() {
		assertEquals("a", CommonServices.trim("  a "));
		assertNull(CommonServices.trim("   "));
		assertEquals("a ", CommonServices.trimLeadingBlanks("  a "));
		assertNull(CommonServices.trimLeadingBlanks("  "));
		assertEquals("  a", CommonServices.trimTrailingBlanks("  a  "));
		assertEquals("ab", CommonServices.trimToLowValue("ab\u0000cd"));
		assertEquals("abc", CommonServices.removeWhitespace(" a b\tc\n"));
		assertNull(CommonServices.removeWhitespace(" \t"));
		assertEquals("x", CommonServices.coalesce(null, " x ", "y"));
		assertNull(CommonServices.coalesce(null, null));
		assertTrue(CommonServices.isEmpty(new byte[] {0x20, 0x20}));
		assertFalse(CommonServices.isEmpty(new byte[] {0x20, 'a'}));
		assertTrue(CommonServices.isEmpty(Collections.emptyList()));
		assertTrue(CommonServices.isEmpty(" "));
		assertEquals(2, CommonServices.sizeWithoutTrailingSpaces("ab  ".getBytes()));
		assertEquals("Camel Case As Words", CommonServices.camelCaseAsWords("camelCaseAsWords"));
	}

	@Test
	public void integersAndBytes() {
		byte[] b = new byte[8];
		CommonServices.convertShortToCBytes((short) 0x1234, 0, b);
		assertEquals("3412", CommonServices.asHexString(b, (short) 0, (short) 2));
		assertEquals(0x1234, CommonServices.readShort(b, 0));
		CommonServices.convertIntToCBytes(0x12345678, 0, b);
		assertEquals("78563412", CommonServices.asHexString(b, (short) 0, (short) 4));
		assertEquals(0x12345678, CommonServices.readInt(b, 0));
		CommonServices.convertLongToCBytes(0x0102030405060708L, 0, b);
		assertEquals("0807060504030201", CommonServices.asHexString(b));
		CommonServices.writeLongBigEndian(0x0102030405060708L, 0, b);
		assertEquals("0102030405060708", CommonServices.asHexString(b));
		CommonServices.writeIntBigEndian(0x0A0B0C0D, 4, b);
		assertEquals("010203040A0B0C0D", CommonServices.asHexString(b));
		assertEquals(0x0A0B0C0D, CommonServices.readIntBigEndian(b, 4));
		assertEquals(0x0A0B0C0D, CommonServices.byteArrayToInt(b, 4, 4));
		assertEquals(0x0B0C, CommonServices.byteArrayToInt(b, 5, 2));
		CommonServices.writeShortBigEndian((short) -2, 1, b);
		assertEquals("01FFFE", CommonServices.asHexString(b, (short) 0, (short) 3));
		assertEquals(-2, CommonServices.readShortBigEndian(b, 1));
		assertEquals(-2, CommonServices.byteArrayToShort(b, 1, 2));
		assertEquals(0xFE, CommonServices.byteArrayToShort(b, 2, 1));
		assertEquals(240, CommonServices.unsignedByteToShort((byte) 0xF0));
		assertEquals((byte) 0xF0, CommonServices.shortToUnsignedByte((short) 240));
	}

	@Test
	public void bcdAndPacked() throws ServicesException {
		byte[] bcd = new byte[4];
		CommonServices.convertStringToBCD("12345", 1, bcd);
		assertArrayEquals(new byte[] {0, 0x01, 0x23, 0x45}, bcd);
		byte[] packed = CommonServices.stringToPacked("12345+");
		assertArrayEquals(new byte[] {0x12, 0x34, 0x5C}, packed);
		assertEquals("+12345", CommonServices.packedByteArrayToString(packed));
		assertEquals("-00042", CommonServices.packedByteArrayToString(CommonServices.stringToPacked("00042-")));
	}

	@Test
	public void hex() throws ServicesException {
		byte[] bytes = CommonServices.hexAsBytes("0aFf");
		assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, bytes);
		assertEquals("0A", CommonServices.asHexString((byte) 0x0A));
		assertEquals("FF", CommonServices.asHexString(bytes, (short) 1, (short) 1));
		assertEquals("0AFF", CommonServices.asHexString(bytes));
	}

	@Test
	public void badHexAndPackedThrow() {
		assertServicesException(null, () -> CommonServices.hexAsBytes("ABC"));
		assertServicesException("Invalid characters detected in conversion to hex", () -> CommonServices.hexAsBytes("0G"));
		assertServicesException(null, () -> CommonServices.stringToPacked("123"));
	}

	@Test
	public void bytesAsText() throws ServicesException {
		assertEquals("ABC", CommonServices.readString("xxABCyy".getBytes(), 2, 3));
		assertTrue(CommonServices.isAsciiChar('~'));
		assertFalse(CommonServices.isAsciiChar((byte) 0x7F));
		assertTrue(CommonServices.isAllAscii("abc"));
		assertFalse(CommonServices.isAllAscii(new byte[] {'a', 0x0A}));
		byte[] in = {'A', 'B', 0x01, 'C'};
		assertEquals(2, CommonServices.offsetToControlChar(in));
		assertEquals("AB", CommonServices.byteArrayToViewableString(in));
		assertEquals("AB0x01C", CommonServices.byteArrayToMixedString(in));
		assertEquals("A0x09B", CommonServices.asMixedString("A\tB"));
		assertEquals("AB 01 C", CommonServices.byteArrayToReadableString(in));
		assertEquals("x' 41 42 01 43'", CommonServices.byteArrayToFormattedReadableString(in));
		assertEquals("ok\n", CommonServices.byteArrayToFormattedReadableString("ok\n".getBytes()));
		assertTrue(CommonServices.isByteReadable((byte) '\t'));
		assertFalse(CommonServices.isByteReadable((byte) 0));
		assertFalse(CommonServices.isBytesReadable(in));
		assertArrayEquals(new byte[] {'H', 'i'}, CommonServices.asBytes("Hi"));
		assertEquals("Hi", CommonServices.asString(new byte[] {'H', 'i'}));
	}

	@Test
	public void datesIn() throws ServicesException, InterruptedException {
		assertArrayEquals(new int[] {1999, 12, 31}, CommonServices.extractDateFields("991231"));
		assertArrayEquals(new int[] {2005, 1, 2}, CommonServices.extractDateFields("050102"));
		assertEquals(new GregorianCalendar(2026, 2, 15).getTimeInMillis(), CommonServices.getTimestamp("20260315").getTime());
		assertEquals(new GregorianCalendar(2026, 2, 15, 13, 45, 1).getTimeInMillis(),
				CommonServices.getTimestamp("20260315134501").getTime());
		assertEquals(new GregorianCalendar(2026, 2, 15).getTimeInMillis(), CommonServices.getCalendar("260315").getTimeInMillis());
		assertEquals(new GregorianCalendar(2026, 2, 15, 13, 45).getTimeInMillis(),
				CommonServices.getTimestamp(2026, 2, 15, 13, 45).getTime());
		Calendar cal = new GregorianCalendar(2026, 2, 15, 13, 45, 1);
		cal.set(Calendar.MILLISECOND, 123);
		assertEquals(cal.getTimeInMillis() - 123, CommonServices.getTimestamp(new DateMarker(cal.getTime())).getTime());
		assertEquals(new GregorianCalendar(2026, 2, 15, 12, 0).getTimeInMillis(), CommonServices.setToMidday(cal.getTimeInMillis()));
		Timestamp first = CommonServices.getUniqueTimestampId();
		assertTrue(first.before(CommonServices.getUniqueTimestampId()));
		assertFalse(CommonServices.getTimestamp().before(first));
		assertSame(first, CommonServices.asTimestamp(first));
		assertEquals(cal.getTimeInMillis(), CommonServices.asTimestamp(cal.getTime()).getTime());
		assertEquals("2026-03-15", CommonServices.trimTimestampForDisplay(Timestamp.valueOf("2026-03-15 13:45:01")));
		assertTrue(CommonServices.isValidDateStr("20240229"));
		assertFalse(CommonServices.isValidDateStr("20260229"));
		assertEquals(new GregorianCalendar(2026, 2, 15).getTime(), CommonServices.stringToDate("dd/MM/yyyy", "15/03/2026"));
		assertEquals(Instant.parse("2026-03-15T13:45:01Z").toEpochMilli(),
				CommonServices.convertXSDDateTimeToTimeStamp("2026-03-15T13:45:01Z").getTime());
	}

	@Test
	public void badDatesThrow() {
		assertServicesException("Failed to extract date fields from date 2026031", () -> CommonServices.extractDateFields("2026031"));
		assertServicesException(null, () -> CommonServices.extractDateFields("2026AB15"));
		assertServicesException(null, () -> CommonServices.getTimestamp("12345"));
		assertServicesException(null, () -> CommonServices.stringToDate("yyyyMMdd", "bad"));
		assertServicesException(null, () -> CommonServices.convertXSDDateTimeToTimeStamp("not a date"));
	}

	@Test
	public void datesOutAndUtc() throws ServicesException {
		Calendar cal = new GregorianCalendar(2026, 2, 5, 8, 9, 10);
		Date date = cal.getTime();
		long time = date.getTime();
		assertEquals("20260305", CommonServices.formatAsStandardDate(cal));
		assertEquals("20260305", CommonServices.formatAsStandardDate(date));
		assertEquals("", CommonServices.formatAsStandardDate((Date) null));
		assertEquals("2026-03-05", CommonServices.formatAsDelimitedStandardDate(cal, "-"));
		assertEquals("2026/03/05", CommonServices.formatAsDelimitedStandardDate(date, "/"));
		String xml = CommonServices.formatAsXmlDateTime(date);
		assertTrue(xml, xml.startsWith("2026-03-05T08:09:10.000"));
		assertEquals(time, CommonServices.convertXSDDateTimeToTimeStamp(xml).getTime());
		assertEquals("2026.03.05 08:09", CommonServices.dateToString("yyyy.MM.dd HH:mm", date));
		TimeZone zone = TimeZone.getDefault();
		assertEquals(time - zone.getOffset(time), CommonServices.localToUTCTimestamp(date).getTime());
		assertEquals(time + zone.getOffset(time), CommonServices.utcToLocalTimestamp(date).getTime());
		assertNull(CommonServices.localToUTCTimestamp(null));
		long before = System.currentTimeMillis();
		long utcNow = CommonServices.currentUTCTimestamp().getTime();
		long utcDate = CommonServices.currentUTCSQLDate().getTime();
		long after = System.currentTimeMillis();
		int offset = zone.getOffset(before);
		assertTrue(utcNow >= before - offset && utcNow <= utcDate && utcDate <= after - offset);
	}

	@Test
	public void platformAndPaths() {
		assertEquals(System.getProperty("os.name"), CommonServices.getOperatingSystemName());
		assertEquals(CommonServices.OS_ID_LINUX, CommonServices.getOperatingSystemId());
		assertEquals(File.separator, CommonServices.getSystemFileSeparator());
		assertEquals(File.pathSeparator, CommonServices.getSystemPathSeparator());
		assertEquals(System.lineSeparator(), CommonServices.getSystemLineSeparator());
		assertEquals("a/b/c", CommonServices.reconcileToOSPath("a\\b\\c"));
		assertEquals("/srv/share", CommonServices.reconcileToOSPath("\\\\srv\\share"));
		assertEquals("\\\\srv\\share", CommonServices.reconcileToUNCPath("//srv/share"));
		assertEquals("\\\\srv\\share", CommonServices.reconcileToUNCPath("/srv/share"));
		assertEquals("a\\b", CommonServices.reconcileToUNCPath("a/b"));
		assertEquals(Thread.currentThread().getName(), CommonServices.getThreadName());
	}

	@Test
	public void paymentFields() throws ServicesException {
		assertTrue(CommonServices.isValidMICRField("123*45@-6 "));
		assertFalse(CommonServices.isValidMICRField("12A"));
		HashMap<Character, Byte> special = new HashMap<Character, Byte>();
		special.put('#', null);
		assertTrue(CommonServices.isValidMICRField("1#2", special));
		assertTrue(CommonServices.isNumeric("0123"));
		assertFalse(CommonServices.isNumeric("-12"));
		assertTrue(CommonServices.isNumeric("-12", true));
		assertTrue(CommonServices.isCycleNumberValid(" k "));
		assertFalse(CommonServices.isCycleNumberValid("M"));
		assertEquals(1234500006789L, CommonServices.getIsn12((short) 123, (short) 45, 6789));
		assertEquals("12/34/56", CommonServices.buildOnus("12 ", "34", " 56"));
		assertEquals("Suspended", CommonServices.conditionAsText((short) 2));
		assertEquals("9", CommonServices.conditionAsText((short) 9));
		assertEquals(2, CommonServices.textAsCondition(" suspend "));
		assertEquals(3, CommonServices.textAsCondition("3"));
		assertEquals("A", CommonServices.toWorkType("11"));
		assertEquals("9", CommonServices.toWorkType("9"));
		assertEquals(" ", CommonServices.toWorkType("  "));
		assertEquals("100031908", CommonServices.addCheckDigit("10003190"));
		assertEquals("000003191", CommonServices.addCheckDigit("319"));
		assertEquals("12A4", CommonServices.addCheckDigit("12A4"));
		assertEquals("123456789", CommonServices.addCheckDigit("123456789"));
	}

	@Test
	public void badConditionThrows() {
		assertServicesException("Invalid CONDITION value 'PENDING' specified", () -> CommonServices.textAsCondition("pending"));
		assertServicesException(null, () -> CommonServices.textAsCondition("5"));
		assertServicesException("A null CONDITION value was specified", () -> CommonServices.textAsCondition(null));
	}

	@Test
	public void textForXml() {
		assertEquals("a&lt;b &amp; &apos;c&apos;", CommonServices.normalizeTextForXml("a<b & 'c'"));
		assertEquals("&quot;x&quot;&gt;", CommonServices.normalizeTextForXml("\"x\">"));
		assertEquals("&lt;", CommonServices.normalizeTextForXml("<"));
		assertEquals("&amp;", CommonServices.normalizeTextForXml("&"));
		assertEquals("plain", CommonServices.normalizeTextForXml("plain"));
		assertNull(CommonServices.normalizeTextForXml(null));
		assertTrue(CommonServices.containsUnavailableToken("it's"));
		assertFalse(CommonServices.containsUnavailableToken("a&b"));
		assertFalse(CommonServices.containsUnavailableToken(null));
	}

	@Test
	public void diagnosticsAndClasses() throws Exception {
		String info = CommonServices.GetExceptionInfo(new Exception("boom"));
		assertTrue(info.startsWith("java.lang.Exception: boom\nStack Trace: \n"));
		assertTrue(info.contains("CommonServicesTest.diagnosticsAndClasses"));
		assertTrue(CommonServices.GetExceptionInfo(new Error("bad")).startsWith("java.lang.Error: bad\n"));
		assertEquals("", CommonServices.GetExceptionInfo((Exception) null));
		assertTrue(CommonServices.isValidClass("java.util.ArrayList", "java.util.List"));
		assertFalse(CommonServices.isValidClass("java.util.ArrayList", "java.util.Map"));
		assertTrue(CommonServices.isValidClass("java.util.ArrayList", null));
		assertThrows(ClassNotFoundException.class, () -> CommonServices.isValidClass("no.such.Clazz", null));
	}
}
