package com.ibm.fxh.encryption;

import com.ibm.ftm.base.util.services.common.DateMarker;
import com.ibm.ftm.base.util.services.common.ServicesException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeFactory;

/**
 * Commonly used services.
 *
 */
public class CommonServices {

	private static int osid = -1;		// Cached on first use
	public static final int OS_ID_UNKNOWN = 0;
	public static final int OS_ID_WINDOWS = 1;
	public static final int OS_ID_LINUX = 2;
	public static final int OS_ID_AIX = 3;
	public static final int OS_ID_ZOS = 4;
	
	public static final String IMAGE_REPOS_ENABLEMENT_CLASS = "com.ibm.paydir.utilities.images.AllowImageRepos";
	
	// Operating system path and UNC rules
	private static final char SYS_FILE_SEP = CommonServices.getSystemFileSeparator().charAt(0);
	private static final char ALT_FILE_SEP = "\\/".replace(SYS_FILE_SEP, ' ').trim().charAt(0);
	private static final String SYS_UNC_PREFIX = SYS_FILE_SEP == '/' ? "/" : "\\\\";
	private static final String ALT_UNC_PREFIX = "/\\\\".replace(SYS_FILE_SEP, ' ').trim();
	private static final int ALT_UNC_PREFIX_LENGTH = ALT_UNC_PREFIX.length();

	// Used for validation of MICR fields
	private static final HashMap<Character, Byte> SPECIAL_CHARS_ALLOWED;

	// An instance of TimeZone use to handle UTC time conversions later
	private static final TimeZone DEFAULT_TIMEZONE = TimeZone.getDefault();

    private static final char[] HEX_CONV = "0123456789ABCDEF".toCharArray();
	
	static {
		// Allowable list of MICR special characters - which we considered ASCII numeric I-I
		SPECIAL_CHARS_ALLOWED = new HashMap<Character, Byte>(4);
		SPECIAL_CHARS_ALLOWED.put(' ', null);		// Blank
		SPECIAL_CHARS_ALLOWED.put('*', null);		// Transit
		SPECIAL_CHARS_ALLOWED.put('@', null);		// On-Us
		SPECIAL_CHARS_ALLOWED.put('-', null);		// Amount
	}
	
	/**
	 * Returns the name of the current thread
	 * 
	 * @return the thread name
	 */
	public static String getThreadName() {
		return Thread.currentThread().getName();
	}
	
	
//	METHOD: isAbbrev()
//
//		Does an abbreviation check on source, target, minLength.
//
//		INPUT:
//			source	-	The source string to compare
//			target	-	The target to search for
//			minLength -	The minimum abbreviation size
//
//		RETURN:	true if the target is an abbreviation of the source string
//
	public static boolean isAbbrev(String source, String target, int minLength) {
		return (target == null || target.length() < minLength) ? false : source.startsWith(target.toUpperCase());
	}
	
	public static boolean asBoolean(String value) {
	    return asBoolean(value, false);
	}

	public static boolean asBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        } else {
            value = value.trim().toUpperCase();
            if (value.length() < 1) {
                return defaultValue;
            }
            return "TRUE".startsWith(value) || "YES".startsWith(value) || "1".equals(value);
        }
	}

	public static boolean isBoolean(String value) {
        if (value == null) {
            return false;
        } else {
            value = value.trim().toUpperCase();
            if (value.length() < 1) {
                return false;
            }
            return "TRUE".startsWith(value) ||
                   "FALSE".startsWith(value) ||
                   "YES".startsWith(value) ||
                   "NO".startsWith(value) ||
                   "1".equals(value) ||
                   "0".equals(value);
        }
	}

	public static boolean checkForBoolean(String value) {
	    if (value == null) {
	        return false;
	    } else {
	        value = value.trim().toUpperCase();
	        if (value.length() < 1) {
	            return false;
	        }
	        return "TRUE".startsWith(value) ||
            "FALSE".startsWith(value) ||
            "YES".startsWith(value) ||
            "NO".startsWith(value) ||
            "0".equals(value) ||
            "1".equals(value);
	    }
	}
	
	
	public static short[] asShortArray(List<Short> list) {
		if ((list == null) || list.isEmpty()) {
			return null;
		} else {
			int indx = 0;
			short[] values = new short[list.size()];
			for (short value : list) {
				values[indx++] = value;
			}
			return values;
		}
	}
	
	public static int asInteger(String value) throws ServicesException {
        return asInteger(value, 0);
	}
	
    public static int asInteger(String value, int defValue) throws ServicesException {
        if ((value == null) || "".equals(value = value.trim())) {
            return defValue;
        } else {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ServicesException("Number format error converting " + value + " to an integer");
            }
        }
    }
	    
	public static int[] asIntegerArray(List<Integer> list) {
		if ((list == null) || list.isEmpty()) {
			return null;
		} else {
			int indx = 0;
			int[] values = new int[list.size()];
			for (int value : list) {
				values[indx++] = value;
			}
			return values;
		}
	}

	public static int[] asIntegerArray(Integer[] array) {
		if ((array == null) || (array.length == 0)) {
			return null;
		} else {
			int indx = 0;
			int[] values = new int[array.length];
			for (int value : array) {
				values[indx++] = value;
			}
			return values;
		}
	}
	
	public static long asLong(String value) throws ServicesException {
	    return asLong(value, 0);
	}
	
    public static long asLong(String value, long defValue) throws ServicesException {
        if ((value == null) || "".equals(value = value.trim())) {
            return defValue;
        } else {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                throw new ServicesException("Number format error converting " + value + " to a long integer");
            }
        }
    }    

    public static long[] asLongArray(List<Long> list) {
        if ((list == null) || list.isEmpty()) {
            return null;
        } else {
            int indx = 0;
            long[] values = new long[list.size()];
            for (long value : list) {
                values[indx++] = value;
            }
            return values;
        }
    }
    
    public static String asReadable(long value) {

        StringBuilder sb = new StringBuilder();
        if (value < 0) {
            sb.append('-');
        }
        char[] ary = Long.toString(Math.abs(value)).toCharArray();
        for (int ll = 0, rem = ary.length; ll < ary.length; ll++, rem--) {
            if ((ll > 0) && ((rem % 3) == 0)) {
                sb.append(',');
            }
            sb.append(ary[ll]);
        }
        return sb.toString();
    }

    public static String asFixedLengthString(String value, int length) {
        return fixLength(value, length, ' ');
	}
    
    public static String asFixedLengthString(char value, int length, char pad) {
        
        String source = Character.toString(value);
        int len = source.length();
        if (len == length) {
            return source;
        } else if (len > length) {
            return source.substring(len - length);
        } else {
            StringBuilder sb = new StringBuilder();
            while (len++ < length) {
                sb.append(pad);
            }
            return sb.append(source).toString();
        }
    }

    public static String asFixedLengthString(String value, int length, char pad) {

        String source = (value != null) ? value : "";
        int len = source.length();
        if (len == length) {
            return source;
        } else if (len > length) {
            return source.substring(len - length);
        } else {
            StringBuilder sb = new StringBuilder();
            while (len++ < length) {
                sb.append(pad);
            }
            return sb.append(source).toString();
        }
    }
    
    public static String asFixedLengthString(long value, int length) {
        return CommonServices.asFixedLengthString(value, length, '0');
    }
    
    public static String asFixedLengthString(long value, int length, char pad) {

        String source = Long.toString(value);
        int len = source.length();
        if (len == length) {
            return source;
        } else if (len > length) {
            return source.substring(len - length);
        } else {
            StringBuilder sb = new StringBuilder();
            while (len++ < length) {
                sb.append(pad);
            }
            return sb.append(source).toString();
        }
    }

    public static String asFixedLengthStringPadRight(long value, int length) {
        return CommonServices.asFixedLengthStringPadRight(value, length, ' ');
    }
    
    public static String asFixedLengthStringPadRight(long value, int length, char pad) {

        String source = Long.toString(value);
        int len = source.length();
        if (len >= length) {
            return source;
        } else {
            StringBuilder sb = new StringBuilder(source);
            while (len++ < length) {
                sb.append(pad);
            }
            return sb.toString();
        }
    }
	
	public static String centerString(String source, int length) {

	    source = (source != null) ? source : "";
		int len = source.length();
		if (len == length) {					// Nothing to do
			return source;
		} else if (len > length) {			// Simply take the leftmost number characters
			return source.substring(0, length);
		} else {
			StringBuilder sb = new StringBuilder();			// Inject the necessary number of blanks
			int prefix = (length - len) / 2;
			int postfix = length - (len + prefix);
			while (prefix-- > 0) {
				sb.append(' ');
			}
			sb.append(source);
			while (postfix-- > 0) {
				sb.append(' ');
			}
			source = sb.toString();
		}
	    return source;
	}
	
	public static String fixLength(String source, int length, char pad) {

		source = (source != null) ? source : "";
		int len = source.length();
		if (len == length) {			// Nothing to do
			return source;
		} else if (len > length) {	// Simply take the leftmost number characters
			return source.substring(0, length);
		} else {					// Inject the necessary number of blanks
			char[] ary = new char[length];
			System.arraycopy(source.toCharArray(), 0, ary, 0, len);
			Arrays.fill(ary, len, length, pad);
			source = new String(ary);
		}
		return source;
	}
	
	public static byte[] fixLength(byte[] source, int length, byte pad) {

		source = (source != null) ? source : new byte[0];
		byte[] target = null;
		if (source.length == length) {		// Nothing to do
			target = source;
		} else {
		    target = new byte[length];		// Make space
			if (source.length > length) {
			    System.arraycopy(source, 0, target, 0, length);		// Take the leftmost length characters
			} else {
			    System.arraycopy(source, 0, target, 0, source.length);		// Inject the necessary number of blanks
			    Arrays.fill(target, source.length, length, pad);		// Fill with pad
			}
		}
		return target;
	}

    public static String coalesce(String... input) {
        for (String str : input) {
            if (str != null) {
                return str.trim();
            }
        }
        return null;
    }
	
	
//	METHOD: convertXxxxToCBytes
//
//		Converts XXX to bytes (least significant byte first).
//
//		Methods include:
//
//			1. convertShortToCBytes
//			2. convertIntToCBytes
//			3. convertLongToCBytes
//
//		INPUT:
//			shortVal / intVal / longVal	-	The basic value to be converted to an byte array
//			start						-	The start offset of the byte[] to use for the conversion
//			byteVals					-	The byte[] array in to which the result of the conversion is to be written
//
//		OUTPUT:
//			byteVals					-	The modified contents of byteVals
//
	public static void convertShortToCBytes(short shortVal, int start, byte[] byteVals) {
		for (int dex = 0, shift = 0; dex < 2; dex++, shift += 8, start++) {
			byteVals[start] = 0;
			byteVals[start] |= (shortVal >> shift);
		}
	}

	public static void writeShortBigEndian(short shortVal, int start, byte[] bytes) {
        for (int dex = 0, shift = 0, end = start + 1; dex < 2; dex++, shift += 8, end--) {
            bytes[end] = 0;
            bytes[end] |= (shortVal >> shift);
        }		
	}
	
	public static void writeIntBigEndian(int intVal, int start, byte[] bytes) {
        for (int dex = 0, shift = 0, end = start + 3; dex < 4; dex++, shift += 8, end--) {
            bytes[end] = 0;
            bytes[end] |= (intVal >> shift);
        }
   	}
	
	public static void convertIntToCBytes(int intVal, int start, byte[] byteVals) {
		for (int dex = 0, shift = 0; dex < 4; dex++, shift += 8, start++) {
			byteVals[start] = 0;
			byteVals[start] |= (intVal >> shift);
		}
	}

	public static void writeLongBigEndian(long longVal, int start, byte[] bytes) {
	    for (int dex = 0, shift = 0, end = start + 7; dex < 8; dex++, shift += 8, end--) {
            bytes[end] = 0;
            bytes[end] |= (longVal >> shift);
        }
	}
	
	public static void convertLongToCBytes(long longVal, int start, byte[] byteVals) {
		for (int dex = 0, shift = 0; dex < 8; dex++, shift += 8, start++) {
			byteVals[start] = 0;
			byteVals[start] |= (longVal >> shift);
		}
	}

	
//	METHOD: convertStringToBCD
//
//		Converts a String representing a decimal value to BCD in an array.
//
//		INPUT:
//			value	-	The string form of the value to be converted to an BCD array
//			start	-	The start offset of the byte[] to use to hold the result of the conversion
//			bcd		-	The byte[] array to hold the result of the conversion
//
//		OUTPUT:
//			bcd		-	The modified contents of bytes
//
	public static void convertStringToBCD(String value, int start, byte[] bcd) {
		
		if ((value.length() % 2) != 0) {		// make it 2 byte aligned
			value = "0" + value;
		}
		byte[] bytes = value.getBytes();
		
		for (int dex = 0; dex < bytes.length;) {
			bcd[start] = (byte) (((bytes[dex++] & 0x0F) << 4) + (bytes[dex++] & 0x0F));
			start++;
		}
		return;
	}

	
	public static short readShort(byte[] value, int index) {
		short i = 0;
		i |= ((value[index + 1]) & 0xFF) << 8;
		i |= ((value[index]) & 0xFF);
		return i;
	}
	
	public static int readInt(byte[] value, int index) {
	    int i = 0;
	    for (int dex = index + 3, shift = 24; dex >= index; dex--, shift -= 8) {
	        i |= (value[dex] & 0xFF) << shift;
	    }
	    return i;
	}
	
	public static int readIntBigEndian(byte[] value, int index) {
		int i = 0;
		for (int dex = 0; dex < 4; dex++) {
		    i = (i << 8) | (value[dex + index] & 0xFF);
		}
		return i;
	}

	public static short readShortBigEndian(byte[] value, int index) {
		return (short) (((value[index++] & 0xFF) << 8) | (value[index] & 0xFF));
	}
	
	public static String readString(byte[] value, int index, int length) throws ServicesException {
		try {
			return new String(value, index, length, "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new ServicesException("Error extracting string (" + index + "," + length + ") - " + e.getMessage());
		}
	}
	
	public static boolean isAsciiChar(char value) {
		return ((value >= 0x20) && (value <= 0x7E));
	}

	public static boolean isAsciiChar(byte value) {
		return ((value >= 0x20) && (value <= 0x7E));
	}
	
	public static boolean isAllAscii(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof byte[]) {
			if (((byte[])value).length == 0) {
				return true;
			} else {
				for (byte bx : (byte[])value) {
					if (!CommonServices.isAsciiChar(bx)) {
						return false;
					}
				}
			}
		} else if (value instanceof String) {
			if (((String)value).length() == 0) {
				return true;
			} else {
				for (char cx : ((String)value).toCharArray()) {
					if (!CommonServices.isAsciiChar(cx)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	public static short unsignedByteToShort(byte value) {
		return (short)(value & 0xFF);
	}
	
	public static byte shortToUnsignedByte(short value) {
		byte bv = 0;
        bv |= value;
        return bv;
	}
	
	public static short byteFlagToShort(byte value) {
		return ((value == 'Y') || (value == 'y')) ? (short)1 : (short)0;
	}

	public static byte shortToByteFlag(short value) {
		return (value == 0) ? (byte)'N' : (byte)'Y';
	}
	public static byte[] hexAsBytes(String input) throws ServicesException {
		
		int length = input.length();
		if ((length % 2) != 0) {
			throw new ServicesException("Input string value MUST have even number of characters for conversion to hex");
		}
		input = input.toUpperCase();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int msd;
		for (int dex = 0; dex < length; dex += 2) {
			msd = "0123456789ABCDEF".indexOf(input.charAt(dex));
			int lsd = "0123456789ABCDEF".indexOf(input.charAt(dex + 1));
			if ((msd < 0) || (lsd < 0)) {
				throw new ServicesException("Invalid characters detected in conversion to hex");
			}
			output.write((msd * 16) + lsd);
		}
		return output.toByteArray();
	}

	/**
	 * Displays a byte as a hex value
	 * 
	 * @param b - the byte
	 * @return Hex String representation of "b"
	 */
	public static String asHexString(byte b) {
	    return new StringBuilder().append(HEX_CONV[(b >> 4) & 0x0F]).append(HEX_CONV[b & 0x0F]).toString();
	}
	
	/**
	 * Displays a section of a byte array as a hex value
	 * 
	 * @param bytes - the byte array
	 * @param idx - the starting location
	 * @param len - length
	 * @return Hex String representation of the specified byte array
	 */
	public static String asHexString(byte[] bytes, short idx, short len) {
	    StringBuilder sb = new StringBuilder();
	    for (int b = 0; b < len; b++) {
	        sb.append(HEX_CONV[(bytes[idx + b] >> 4) & 0x0F]).append(HEX_CONV[bytes[idx + b] & 0x0F]);
	    }
	    return sb.toString();
	}
	
	/**
	 * Displays an entire byte array as Hex value
	 * 
	 * @param bytes - the byte array
	 * @return String representation of the specified byte array
	 */
	public static String asHexString(byte[] bytes) {
	    StringBuilder sb = new StringBuilder();
	    for (int b = 0; b < bytes.length; b++) {
	        sb.append(asHexString(bytes[b]));
	    }
	    return sb.toString();
	}

//  METHOD: trim()
//
//      Accepts a String and returns a trimmed version.
//
//      INPUT:
//          The string to be trimmed
//
//      RETURN: The trimmed string or null if the string trimmed is empty or null
//
	public static String trim(String value) {
		return (value == null) ? null : ((value = value.trim()).length() > 0) ? value : null;
	}
	
//	METHOD: trimLeadingBlanks()
//
//		Accepts a String and returns a LEFT trimmed version.
//
//		INPUT:
//			The string to be trimmed
//
//		RETURN: The trimmed string or null if the string trimmed is empty or null
//
	public static String trimLeadingBlanks(String value) {
	    
		if (value == null) {
			return null;
		}
		String str = (value + '.').trim();
		return str.length() > 1 ? str.substring(0, str.length() - 1) : null;
	}
	
//	METHOD: trimTrailingBlanks()
//
//		Accepts a String and returns a RIGHT trimmed version.
//
//		INPUT:
//			The string to be trimmed
//
//		RETURN: The trimmed string, or null if the string is null
//
	public static String trimTrailingBlanks(String value) {
		return (value == null) ? null : ((value = ('.' + value).trim()).substring(1));
	}
	
	public static String trimToLowValue(String value) {
		int indx = value.indexOf('\u0000');
		return (indx == -1) ? value : value.substring(0, indx);
	}
	
	public static String camelCaseAsWords(String value) {
	    char[] chary = value.trim().toCharArray();
	    StringBuilder sb = new StringBuilder();
	    sb.append(Character.toUpperCase(chary[0]));
	    for (int xi = 1; xi < chary.length; xi++) {
	        if (Character.isUpperCase(chary[xi])) {
	            sb.append(' ');
	        }
	        sb.append(chary[xi]);
	    }
	    return sb.toString();
	}
	
	public static int getInteger(String value) throws ServicesException {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new ServicesException("Number format error converting " + value + " to an integer");
		}
    }
	
	public static short getShort(String value) throws ServicesException {
	    try {
	        return Short.parseShort(value);
	    } catch (NumberFormatException e) {
	        throw new ServicesException("Number format error converting " + value + " to a short");
	    }
	}
	
	
//  METHOD: isEmpty()
//
//      Accepts a byte array and returns true if it is null, empty or blank.
//
//      INPUT:
//          The byte array to evaluate
//
//      RETURN: true if the byte array is null, empty or blank, else false
//
	public static boolean isEmpty(byte[] ary) {
		if ((ary == null) || (ary.length == 0)) {
			return true;
		} else {
			for (int ix = 0; ix < ary.length; ix++) {
				if (ary[ix] != 0x20) {
					return false;
				}
			}
			return true;
		}
	}

    /**
     * Accepts a Collection and returns true if it is null or empty.
     * 
     * @param list - the collection
     * @return true if "list" is null or empty, else false
     */
    public static boolean isEmpty(Collection<?> list) {
        return (list == null) || (list.isEmpty());
    }

	public static boolean isEmpty(String value) {
		return (value == null) || (value.trim().length() == 0);
	}
	
	public static long getLong(String value) throws ServicesException {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			throw new ServicesException("Number format error converting " + value + " to a long");
		}
	}
	
	/**
	 * Extracts date and time fields from a date or date-time field and returns a Calendar object. Values that are not available are 
	 * set to zero in the returned Calendar object.
	 * 
	 * @param time
	 * @return
	 * @throws ServicesException
	 */
	public static Calendar getCalendar(String time) throws ServicesException {
		int[] fields = CommonServices.extractDateFields(time);
		Calendar calx = Calendar.getInstance();
		calx.set(Calendar.YEAR, fields[0]);
		calx.set(Calendar.MONTH, fields[1] - 1);
		calx.set(Calendar.DAY_OF_MONTH, fields[2]);
		if (fields.length == 6) {
			calx.set(Calendar.HOUR_OF_DAY, fields[3]);
			calx.set(Calendar.MINUTE, fields[4]);
			calx.set(Calendar.SECOND, fields[5]);		
		} else {
			calx.set(Calendar.HOUR_OF_DAY, 0);
			calx.set(Calendar.MINUTE, 0);
			calx.set(Calendar.SECOND, 0);
		}
		calx.set(Calendar.MILLISECOND, 0);
		return calx;
	}
	

	/**
	 * Accepts a date string of the form yymmdd, yyyymmdd or yyyymmddhhmmss as input and returns
	 * a timestamp.
	 * 
	 * @param string
	 * @return
	 * @throws ServicesException
	 */
	public static Timestamp getTimestamp(String string) throws ServicesException {
		long time = CommonServices.getCalendar(string).getTime().getTime();
		return new Timestamp(time);
	}

	public static Timestamp getTimestamp(DateMarker dmk) {
		Calendar calx = dmk.asCalendar();
		calx.set(Calendar.MILLISECOND, 0);
		long time = calx.getTime().getTime();
		return new Timestamp(time);
	}
	
	/**
	 * Returns the size of a byte[] message without all the trailing spaces (x'20')
	 * @param message
	 */
	public static int sizeWithoutTrailingSpaces(byte[] message) {
	    int ix = message.length - 1;
	    while ((ix >= 0) && (message[ix] == 0x20)) {
	        ix--;
	    }
	    return ix + 1;
	}
	
	/**
	 * Returns a Timestamp equivalent to the parameters passed to the method
	 * 
	 * @param year - year
	 * @param month - month (zero based)
	 * @param day - day
	 * @param hour - hour (0 - 23)
	 * @param minute - minute
	 * @return Timestamp for the specified time
	 */
	public static Timestamp getTimestamp(int year, int month, int day, int hour, int minute) {
	    
	    Calendar calx = Calendar.getInstance();
	    calx.set(Calendar.YEAR, year);
	    calx.set(Calendar.MONTH, month);
	    calx.set(Calendar.DAY_OF_MONTH, day);
	    calx.set(Calendar.HOUR_OF_DAY, hour);
	    calx.set(Calendar.MINUTE, minute);
	    calx.set(Calendar.SECOND, 0);
	    calx.set(Calendar.MILLISECOND, 0);
	    long time = calx.getTime().getTime();
	    return new Timestamp(time);
	}


	/**
	 * Builds an isn12 value as a long
	 * 
	 * @param xxx	-	009 to 999
	 * @param yy	-	00 to 99
	 * @param zzzzzzzz	-	0 to 99999999
	 * @return	The long value for the isn12
	 */
	public static long getIsn12(short xxx, short yy, int zzzzzzzz) {
		return (xxx * 10000000000L) + 
				(yy *     100000000L) +
				zzzzzzzz;
	}
	
	/**
	 * Builds an onus string
	 */
	public static String buildOnus(String onus1, String onus2, String onus3) {
	    StringBuilder sb = new StringBuilder();
	    if (onus1 != null) {
	        sb.append(onus1.trim());
	    }
	    if (sb.length() > 0) {
	        sb.append('/');
	    }
	    if (onus2 != null) {
	        sb.append(onus2.trim());
	    }
	    if (sb.length() > 0) {
	        sb.append('/');
	    }
	    if (onus3 != null) {
	        sb.append(onus3.trim());
	    }
	    return sb.toString();
	}
	
	public static boolean isCycleNumberValid(String value) {
		String valx = value.trim();
		return (valx.length() != 1) ? false : ("0123456789ABCDEFGHIJKLabcdefghijkl".indexOf(valx.charAt(0)) >= 0) ? true : false;
	}
	
	public static synchronized Timestamp getUniqueTimestampId() {
		
		boolean interrupted = false;
		long wakeTime = System.currentTimeMillis() + 20;
		long wait;
		while ((wait = wakeTime - System.currentTimeMillis()) > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				interrupted = true;		// Finish the wait, then restore the interrupt status
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		return getTimestamp();
	}
	
	public static Timestamp getTimestamp() {
		long time = System.currentTimeMillis();
		return new Timestamp(time);
	}

	public static long convertDaysToMilliseconds(String days) throws ServicesException {
		try {
			return Long.parseLong(days) * 86400000L;		// Multiply by the milliseconds in a day
		} catch (NumberFormatException e) {
			throw new ServicesException("Daya count is not valid - " + e.getMessage());
		}
	}
	
	
//	METHOD:	extractDateFields()
//
//		Splits a YYMMDD, YYYYMMDD or YYYYMMDDHHMMSS date into its fields.
//
//		INPUT:
//			date	-	The date of the form YYMMDD, YYYYMMDD or YYYYMMDDHHMMSS
//
//		RETURN: The int[] set YYYY, MM, DD [, HH, MM, SS]
//
	public static int[] extractDateFields(String date) throws ServicesException {
		if (date.length() == 8) {
			int[] flds = new int[3];
			try {
				flds[0] = getInteger(date.substring(0, 4));
				flds[1] = getInteger(date.substring(4, 6));
				flds[2] = getInteger(date.substring(6, 8));
			} catch (ServicesException e) {
				throw new ServicesException("Date fields extracted failed - " + e);
			}
			return flds;
		} else if (date.length() == 6) {
			int[] flds = new int[3];
			try {
				flds[0] = getInteger(date.substring(0, 2));
				flds[1] = getInteger(date.substring(2, 4));
				flds[2] = getInteger(date.substring(4, 6));
				flds[0] += (((flds[0] < 90) ? 2000 : 1900));
			} catch (ServicesException e) {
				throw new ServicesException("Date fields extracted failed - " + e);
			}
			return flds;
		} else if (date.length() == 14) {
			int[] flds = new int[6];
			try {
				flds[0] = getInteger(date.substring(0, 4));
				flds[1] = getInteger(date.substring(4, 6));
				flds[2] = getInteger(date.substring(6, 8));
				flds[3] = getInteger(date.substring(8, 10));
				flds[4] = getInteger(date.substring(10, 12));
				flds[5] = getInteger(date.substring(12, 14));
			} catch (ServicesException e) {
				throw new ServicesException("Date fields extracted failed - " + e);
			}
			return flds;
		} else {
			throw new ServicesException("Failed to extract date fields from date " + date);
		}
	}
	
	
	/**
	 * Returns a string version of a timestamp without any time element (only the date)
	 * 
	 * @param stamp
	 * @return
	 */
	public static String trimTimestampForDisplay(Timestamp stamp) {
		String temp = stamp.toString();
		return temp.substring(0, temp.indexOf(' '));
	}
	
	
	/**
	 * Gets the operating system type.
	 *
	 * @return the operating system ID
	 */
	public static int getOperatingSystemId() {

		if (osid < 0) {			// Don't look up OS name unless necessary
			synchronized(CommonServices.class) {
				if (osid < 0) {
					int id = OS_ID_UNKNOWN;
					String osname = getOperatingSystemName().toLowerCase();
					if (osname.indexOf("windows") >= 0) {
						id = OS_ID_WINDOWS;
					} else if (osname.indexOf("linux") >= 0) {
						id = OS_ID_LINUX;
					} else if (osname.indexOf("aix") >= 0) {
						id = OS_ID_AIX;
					} else if (osname.indexOf("z/os") >= 0) {
						id = OS_ID_ZOS;
					}
					osid = id;
				}
			}
		}
		return osid;
	}
	
	
	/**
	 * Returns the name of the operating system on which the current Java virtual machine is running.
	 *
	 * @return the operating system name
	 */
	public static String getOperatingSystemName() {
		return System.getProperties().getProperty("os.name");
	}

	/**
	 * Gets the operating system specific file separator character (/ or \ or other character)
	 *
	 * @return the system file separator
	 */
	public static String getSystemFileSeparator() {
		return System.getProperties().getProperty("file.separator");
	}

	/**
	 * Gets the operating system specific path separator character (;, : or , etc)
	 *
	 * @return the system path separator
	 */
	public static String getSystemPathSeparator() {
		return System.getProperties().getProperty("path.separator");
	}

	/**
	 * Gets the operating system specific line separator characters (\r\n or other required pattern)
	 *
	 * @return the system line separator
	 */
	public static String getSystemLineSeparator() {
		return System.getProperties().getProperty("line.separator");
	}

	

	
//	METHOD: reconcileToOSPath()
//
//		Converts a path to the correct file separator for
//		the operating system.
//
//	  INPUT:
//		  path		-	The path to be reconciled
//
//	  RETURN:
//		  The reconciled String form of the address in accord with the O/S
//
	public static String reconcileToOSPath(String path) {
		
		return (path == null) ? path : (path.indexOf(ALT_FILE_SEP) >= 0) ? (path.startsWith(ALT_UNC_PREFIX)) ?
				SYS_UNC_PREFIX + path.substring(ALT_UNC_PREFIX_LENGTH).replace(ALT_FILE_SEP, SYS_FILE_SEP) :
					path.replace(ALT_FILE_SEP, SYS_FILE_SEP) : path;
	}
	
//	METHOD: reconcileToUNCPath()
//
//		Converts a path to the correct
//		UNC form for Windows.
//
//		INPUT:
//			path		-	The path to be reconciled
//
//		RETURN:
//			The reconciled String form of the address in accord with Windows UNC.
//
	public static String reconcileToUNCPath(String path) {
		
		return (path == null) ? path : (path.indexOf('/') >= 0) ? (path.startsWith("//")) ? path.replace('/', '\\') :
			(path.startsWith("/")) ? "\\\\" + path.substring(1).replace('/', '\\') : path.replace('/', '\\') : path;
	}
	
	/**
	 * Sets the time portion of a time value to midday
	 * 
	 * @param millis - the timestamp as Epoch millis
	 * @return - the modified time as Epoch millis
	 */
	public static long setToMidday(long millis) {
	    
	    Calendar calx = Calendar.getInstance();
	    calx.setTimeInMillis(millis);
	    calx.set(Calendar.HOUR_OF_DAY, 12);
	    calx.set(Calendar.MINUTE, 0);
	    calx.set(Calendar.SECOND, 0);
	    calx.set(Calendar.MILLISECOND, 0);
	    return calx.getTimeInMillis();
	}

	/**
	 * Returns the date as a standard date in CCYYMMDD format
	 * 
	 * @param calendar - the calendar value of the date to be returned
	 * @return CCYYMMDD
	 */
	public static String formatAsStandardDate(Calendar calendar) {
	    return asFixedLengthString(calendar.get(Calendar.YEAR), 4) +
               asFixedLengthString(calendar.get(Calendar.MONTH) + 1, 2) +
               asFixedLengthString(calendar.get(Calendar.DAY_OF_MONTH), 2);
	}

	/**
	 * Returns the date as a standard date in CCYYMMDD format
	 * 
	 * @param date - the date of the date time
	 * @return CCYYMMDD, or an empty string if date is null
	 */
	public static String formatAsStandardDate(Date date) {
	    
	    String vchr = "";
	    if (date != null) {
	        Calendar calx = Calendar.getInstance();
	        calx.setTimeInMillis(date.getTime());
	        vchr = formatAsStandardDate(calx);
	    }
	    return vchr;
	}

	/**
	 * Returns the date as a delimited standard date in CCYY-MM-DD format
	 * 
	 * @param calendar - the calendar value of the date to be returned
	 * @param delim - delimiter to be used
	 * @return CCYY MM DD separated by delim
	 */
	public static String formatAsDelimitedStandardDate(Calendar calendar, String delim) {
	    return asFixedLengthString(calendar.get(Calendar.YEAR), 4) +
               delim + asFixedLengthString(calendar.get(Calendar.MONTH) + 1, 2) +
               delim + asFixedLengthString(calendar.get(Calendar.DAY_OF_MONTH), 2);
	}

	/**
	 * Returns the date as a delimited standard date in CCYY-MM-DD format
	 * 
	 * @param date - the date of the date time
	 * @param delim - delimiter to be used
	 * @return CCYY MM DD separated by delim
	 */
	public static String formatAsDelimitedStandardDate(Date date, String delim) {
	    Calendar calx = Calendar.getInstance();
	    calx.setTimeInMillis(date.getTime());
	    return formatAsDelimitedStandardDate(calx, delim);
	}

	
	/**
	 * Returns the date as an XML date time in CCYY-MM-DDTHH:mm:ss.SSS+ZZ:zz
	 * 
	 * @param date - the date of the date time
	 * @return CCYY-MM-DDTHH:mm:ss.SSS+ZZ:zz
	 */
	public static String formatAsXmlDateTime(Date date) {
	    Calendar calx = Calendar.getInstance();
	    calx.setTimeInMillis(date.getTime());
	    int offset = calx.getTimeZone().getOffset(date.getTime());
	    int zmh = (offset / 1000) / 60 / 60;
	    String zmm = asFixedLengthString((offset / 1000) / 60 % 60, 2, '0');
	    String zhh = "00";
	    if (zmh > 0) {
	        zhh = '+' + asFixedLengthString(zmh, 2, '0');
	    } else {
	        zhh = '-' + asFixedLengthString(zmh * -1, 2, '0');
	    }
	    
	    return asFixedLengthString(calx.get(Calendar.YEAR), 4, '0') + '-' +
	           asFixedLengthString(calx.get(Calendar.MONTH) + 1, 2, '0') + '-' +
	           asFixedLengthString(calx.get(Calendar.DAY_OF_MONTH), 2, '0') + 'T' +
	           asFixedLengthString(calx.get(Calendar.HOUR_OF_DAY), 2, '0') + ':' +
	           asFixedLengthString(calx.get(Calendar.MINUTE), 2, '0') + ':' +
	           asFixedLengthString(calx.get(Calendar.SECOND), 2, '0') + '.' +
	           asFixedLengthString(calx.get(Calendar.MILLISECOND), 3, '0') +
	           zhh + ':' + zmm;
	}
	
    public static String dateToString(String pattern, Date date) {
        return (new SimpleDateFormat(pattern)).format(date);
    }

    public static Date stringToDate(String pattern, String date) throws ServicesException {
        try {
            return (new SimpleDateFormat(pattern)).parse(date);
        } catch (ParseException e) {
            throw new ServicesException("Date format error converting " + date + " using pattern "+ pattern + " to a date");
        }
    }

    public static int byteArrayToInt(byte[] bytes, int idx, int len) {
        int i = 0;
        if (len >= 4) {
            for (int dex = 0; dex < 4; dex++) {
                i |= (bytes[idx + dex] & 0xFF) << (8 * (3 - dex));
            }
        } else {
            for (int dex = 0; dex < len; dex++) {
                i |= (bytes[idx + dex] & 0xFF) << (8 * (len - 1 - dex));
            }
        }
        return i;
    }
    
    public static short byteArrayToShort(byte[] bytes, int idx, int len) {
        short i = 0;
        if (len >= 2) {
            for (int dex = 0; dex < 2; dex++) {
                i |= (bytes[idx + dex] & 0xFF) << (8 * (1 - dex));
            }
        } else {
            for (int dex = 0; dex < len; dex++) {
                i |= (bytes[idx + dex] & 0xFF) << (8 * (len - 1 - dex));
            }
        }
        return i;
    }
    
    /**
     * Translates a byte array into a string up to (not including) the first
     * control character in it.
     * 
     * @param in
     *            the byte array to be translated.
     * @return the string built from the leading non-control bytes, or null if
     *         in is null.
     */
    public static String byteArrayToViewableString(byte[] in) {
        if (in != null) {
            return new String(in, 0, offsetToControlChar(in));
        } else {
            return null;
        }
    }
    
    /**
     * translates a char array in a resulting string. If a byte in the array is
     * a control char, the 2 digit char value will replace the char value.
     * 
     * @param in
     *            the char array to be converted.<br>
     * @return the string result of converting the in inputted char array.
     */
    public static String byteArrayToMixedString(byte[] in) {
        if (in == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(in.length);
        for (byte by : in) {
            if (Character.isISOControl(by)) {
                sb.append("0x").append(asHexString(by));
            } else {
                sb.append((char) (by & 127)); // set the high order bit to 0
            }
        }
        return sb.toString();
    }
    
    /**
     * translates a char array in a resulting string, in which printable ASCII
     * characters display with their ASCII character value, non-printable bytes
     * display with their 2 digit hex value.
     * 
     * @param in
     *            the char array to be converted.<br>
     * @return the string result of converting the in inputted char array.
     */
    public static String byteArrayToReadableString(byte[] in) {
        if (in == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(in.length);
        boolean prevIsReadable = true;
        for (byte by : in) {
            if (isByteReadable(by)) {
                if (!prevIsReadable) {
                    sb.append(" ");
                    prevIsReadable = true;
                }
                sb.append((char) by);
            } else {
                prevIsReadable = false;
                sb.append(" ").append(asHexString(by));
            }
        }
        return sb.toString();
    }
    
    /**
     * determines if a byte is readable or not. That is, if it's a printable
     * ASCII character, or a carriage return, line feed or tab character. (note: Null char
     * 0x00 should be considered unreadable)
     * 
     * @param in
     *            byte to be analyzed.<br>
     * @return boolean indicating if the char provided is readable or not,
     *         
     */
    public static boolean isByteReadable(byte in) {
        int by = in & 0xFF;
        return (by < 32 || by > 126) && (by != 9 && by != 13 && by != 10) ? false : true;
    }
    
    
    /**
     * determines if a the bytes array provided contains only characters that
     * are readable or not. That is, if it's a printable ASCII character, or a
     * carriage return, line feed or tab character. (note: Null char 0x00 should be
     * considered unreadable)
     * 
     * @param in
     *            array of bytes to be analyzed.<br>
     * @return boolean indicating if the array of bytes contains only readable
     *         characters or not
     */
    public static boolean isBytesReadable(byte[] in) {
        if (in == null) {
            return false;
        }
        boolean prevIsReadable = true;
        for (byte by : in) {
            if (!isByteReadable(by)) {
                prevIsReadable = false;
                break;
            } else if (!prevIsReadable) {
                prevIsReadable = true;
            }
        }
        return prevIsReadable;
    }
    
    /**
     * translates a char array in a resulting string, in which printable ASCII
     * characters display with their ASCII character value. If any of the
     * characters are really unprintable characters, I will then display a list
     * of all the characters in hex.
     * 
     * @param in
     *            the char array to be converted.<br>
     * @return the string result of converting the in inputted char array.
     */
    public static String byteArrayToFormattedReadableString(byte[] in) {
        if (in == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(in.length);
        if (CommonServices.isBytesReadable(in)) {
            for (byte by : in) {
                sb.append((char) by);
            }
        } else {
            sb.append("x'");
            for (byte by : in) {
                sb.append(" ").append(CommonServices.asHexString(by));
            }
            sb.append("'");
        }
        return sb.toString();
    }

    /**
     * translates a string into a displayable string, in which control character
     * bytes can be displayed in a human readable form.
     * 
     * @see #byteArrayToMixedString(byte[])
     * 
     * @param in
     *            the string to be converted.<br>
     * @return the string result of converting the in string.
     */
    public static String asMixedString(String in) {
        return (in != null) ? byteArrayToMixedString(in.getBytes()) : null;
    }
    
    public static String conditionAsText(short value) {
        switch (value) {
            case 0:
                return "Accepted";
            case 1:
                return "Rejected";
            case 2:
                return "Suspended";
            case 3:
                return "Deleted";
            case 4:
                return "Canceled";
        }
        return Short.toString(value);
    }
    
    public static short textAsCondition(String value) throws ServicesException {
        try {
            value  = value.trim().toUpperCase();
            value = isAbbrev("ACCEPTED", value, 6) ? "0" : isAbbrev("REJECTED", value, 6) ? "1" :
                    isAbbrev("SUSPENDED", value, 7) ? "2" : isAbbrev("DELETED", value, 6) ? "3" :
                        isAbbrev("CANCELED", value, 6) ? "4" : value;
            return (short) rangeCheck("CONDITION", Integer.parseInt(value), 0, 4);
        } catch (Exception e) {
            throw new ServicesException((value != null) ? "Invalid CONDITION value '" + value + "' specified" :
                "A null CONDITION value was specified");
        }
    }
    
    public static int rangeCheck(String name, int val, int min, int max) throws ServicesException {
        if (val < min) {
            throw new ServicesException("The " + name + " value " + val + " does not meet the minimum value requirement of " + min);
        } else if (val > max) {
            throw new ServicesException("The " + name + " value " + val + " does not meet the maximum value requirement of " + max);
        }
        return val;
    }

    public static String packedByteArrayToString(byte[] bytes) {

        StringBuilder sb = new StringBuilder();
        int sign = 0;
        int ms;
        int ls;
        
        for (int dex = 0; (dex < bytes.length) && (sign == 0); dex++) {
            ms = (bytes[dex] >> 4) & 0x0F;
            if (ms > 0x09) {                // Alphabetics, I-I and blanks
                if (sb.length() > 0) {
                    sb.append((ms != 0x0D) ? "*" : "-");
                } else if (ms == 0x0E) {
                    sb.append("*");
                }
                ls = bytes[dex] & 0x0F;
                if (ls > 0x09) {
                    if ((dex == bytes.length - 1) && (ls != 0x0E)) {       // Sign character
                        sign = ls;
                    } else {
                        if (sb.length() > 0) {
                            sb.append((ls != 0x0D) ? "*" : "-");
                        } else if (ls == 0x0E) {
                            sb.append("*");
                        }
                    }
                } else {
                    sb.append(HEX_CONV[ls]);
                }
            } else {
                sb.append(HEX_CONV[ms]);
                ls = bytes[dex] & 0x0F;
                if (ls > 0x09) {
                    if ((dex == bytes.length - 1) && (ls != 0x0E)) {       // Sign character
                        sign = ls;
                    } else {
                        if (sb.length() > 0) {
                            sb.append((ls != 0x0D) ? "*" : "-");
                        } else if (ls == 0x0E) {
                            sb.append("*");
                        }
                    }
                } else {
                    sb.append(HEX_CONV[ls]);
                }
            }
        }
        
        if (sign != 0) {            // Switch on sign values
            switch (sign) {
                case 0x0C:      // +
                    sb.insert(0, '+');
                    break;
                    
                case 0x0D:       // -
                    sb.insert(0, '-');
                    break;
            }
        }

        return sb.toString();
    }
    
    /**
     * find first occurrence of a control character in a array of bytes.
     * 
     * @param a
     *            the array of bytes that is to be examined.<br>
     * @return the offset where the first control character is located, or the
     *         array length if there is none.
     */
    public static int offsetToControlChar(byte[] a) {
        for (int ii = 0; ii < a.length; ii++) {
            int characterToCheck = a[ii] & 0xFF;
            if (Character.isISOControl(characterToCheck)) {
                return ii;
            }
        }
        return a.length;
    }

    /**
     * build a String that represents the Exception Trace, using toString()
     * followed by the elements of getStackTrace().
     * 
     * @param argEx
     * @return String containing a formatted version of the passed in exception
     */
    public static String GetExceptionInfo(Exception argEx) {
        String strOut = "";

        if (argEx != null) {
            strOut = argEx.toString() + "\n";
            StackTraceElement[] trace = argEx.getStackTrace();
            if (trace != null) {
                strOut += "Stack Trace: \n";
                for (int i = 0; i < trace.length; i++) {
                    strOut += trace[i].toString() + "\n";
                }
            }
        } // end if(argEx != null)

        return strOut;
    } // end GetExceptionInfo()
    
    public static String GetExceptionInfo(Throwable argEx) {
        String strOut = "";

        if (argEx != null) {
            strOut = argEx.toString() + "\n";
            StackTraceElement[] trace = argEx.getStackTrace();
            if (trace != null) {
                strOut += "Stack Trace: \n";
                for (int i = 0; i < trace.length; i++) {
                    strOut += trace[i].toString() + "\n";
                }
            }
        } // end if(argEx != null)

        return strOut;
    } // end GetExceptionInfo()

    public static boolean isValidMICRField(String value) {
        return isValidMICRField(value, SPECIAL_CHARS_ALLOWED);
    }

    /**
     * Determine if a given string is a valid representation of a MICR field. 
     * MICR fields consist of digits 0 - 9 plus a set of special characters
     * and whitespace that we treat as ASCII. A null value is deemed valid.
     * 
     * @param value - the value to be validated
     * @param spclChar - the list of acceptable special characters
     * @return true if the value is a valid MICR field, else false
     */
    public static boolean isValidMICRField(String value, HashMap<Character, Byte> spclChar) {
        
        if (value == null) {
            return true;
        }
        for (char cx : value.toCharArray()) {
            if ((!Character.isDigit(cx)) && (!spclChar.containsKey(cx))) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Determine if a string contains only digits (0-9). A null string fails.
     * 
     * @param value - the string to be tested
     * @return true if it passes
     */
    public static boolean isNumeric(String value) {
        return isNumeric(value, false);
    }
    
    /**
     * Determine if a string contains only digits (0-9). A null string fails.
     * 
     * @param value - the string to be tested
     * @param negatives - true if '-' characters are allowed
     * @return true if it passes
     */
    public static boolean isNumeric(String value, boolean negatives) {
        if (value == null) {
            return false;
        }
        for (char cx : value.toCharArray()) {
            if ((!Character.isDigit(cx)) && ((!negatives) || (cx != '-'))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validates a yyyyMMdd date string
     * 
     * @param src - the Date string
     * @return true if format is yyyyMMdd and valid
     */
    public static boolean isValidDateStr(String src) {
        boolean result = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            sdf.setLenient(false);
            sdf.parse(src);
            result = true;
        } catch (Exception exp) {
            result = false;
        }
        return result;
    }

    public static byte[] stringToPacked(String input) throws ServicesException {
        
        int dex;
        int length = input.length();
        if ((length % 2) != 0) {
            throw new ServicesException("Input string value MUST have even number of characters for conversion to hex");
        }
        input = input.toUpperCase();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int msd;
        for (dex = 0; dex < length; dex += 2) {
            msd = "0123456789  +-".indexOf(input.charAt(dex));
            int lsd = "0123456789  +-".indexOf(input.charAt(dex + 1));
            if (msd < 0) {
                msd = 0x0E;
            }
            if (lsd < 0) {
                lsd = 0x0E;
            }
            output.write((msd * 16) + lsd);
        }
        return output.toByteArray();
    }
    
    public static byte[] asBytes(String value) {
        if (value != null) {
            byte[] ary = new byte[value.length()];
            for (int ix = 0; ix < ary.length; ix++) {
            	ary[ix] = (byte)value.charAt(ix);
            }
            return ary;
        }
        return null;
    }
    
    public static String asString(byte[] value) {
        return (value != null) ? new String(value) : null;
    }
    
    @Deprecated
    public static String toWorkType(String value) {
        String workType = null;
        try {
            int val = Integer.parseInt(value);
            switch (val) {
                case 10:
                    workType = "0";
                    break;
                case 11:
                    workType = "A";
                    break;
                case 12:
                    workType = "B";
                    break;
                case 13:
                    workType = "C";
                    break;
                case 14:
                    workType = "D";
                    break;
                case 15:
                    workType = "E";
                    break;
                case 16:
                    workType = "F";
                    break;
                case 17:
                    workType = "G";
                    break;
                case 18:
                    workType = "H";
                    break;
                case 19:
                    workType = "I";
                    break;
                case 20:
                    workType = "J";
                    break;
                case 21:
                    workType = "K";
                    break;
                case 22:
                    workType = "L";
                    break;
                case 23:
                    workType = "M";
                    break;
                case 24:
                    workType = "N";
                    break;
                case 25:
                    workType = "O";
                    break;
                case 26:
                    workType = "P";
                    break;
                case 27:
                    workType = "Q";
                    break;
                case 28:
                    workType = "R";
                    break;
                case 29:
                    workType = "S";
                    break;
                case 30:
                    workType = "T";
                    break;
                case 31:
                    workType = "U";
                    break;
                case 32:
                    workType = "V";
                    break;
                case 33:
                    workType = "W";
                    break;
                case 34:
                    workType = "X";
                    break;
                case 35:
                    workType = "Y";
                    break;
                case 36:
                    workType = "Z";
                    break;
                default:
                    workType = Integer.toString(val);
                    break;
            }
        } catch (Exception ex) {
            if (value.equals("  ")) {
                workType = " ";
            } else {
                workType = value;
            }
        }
        return workType;
    }
    
    public static short toShortVal(char letter) {
        short bolVal = 1;

        switch (letter) {
            case 'n':
                bolVal = 0;
                break;
            case 'N':
                bolVal = 0;
                break;
        }

        return bolVal;
    }
    
    public static String removeWhitespace(String input) {
    	
    	if (input == null) {
    		return null;
    	}
    	char[] chary = input.toCharArray();
    	StringBuilder sb = new StringBuilder();
    	for (int ix = 0; ix < chary.length; ix++) {
    		if (!Character.isWhitespace(chary[ix])) {
    			sb.append(chary[ix]);
    		}
    	}
    	return (sb.length() > 0) ? sb.toString() : null;
    }
    
    /**
     * Convert a local time to a UTC timestamp.
     * 
     * @param localTime
     * @return
     */
    public static Timestamp localToUTCTimestamp(Date localTime) {
    	if (localTime == null) return null;
    	long time = localTime.getTime();
    	return new Timestamp( time - DEFAULT_TIMEZONE.getOffset( time ) );
    }
    
    /**
     * Convert a UTC Date to a local Timestamp.
     * 
     * @param utcTime
     * @return
     */
    public static Timestamp utcToLocalTimestamp(Date utcTime) {
    	if (utcTime == null) return null;
    	long time = utcTime.getTime();
    	return new Timestamp( time + DEFAULT_TIMEZONE.getOffset( time ) );
    }
    
    
    
    /**
     * Get a UTC timestamp for the current local time.
     * 
     * @return current UTC time (applying timezone offset to the local system time)
     */
    public static Timestamp currentUTCTimestamp() {
    	long currentTime = System.currentTimeMillis();
    	return new Timestamp( currentTime - DEFAULT_TIMEZONE.getOffset( currentTime ) );
    }
    
    /**
     * Get a UTC date (as sql.Date) for the current local system time.
     * @return current UTC time (applying timezone offset to the local system time)
     */
    public static java.sql.Date currentUTCSQLDate() {
    	long currentTime = System.currentTimeMillis();
    	return new java.sql.Date( currentTime - DEFAULT_TIMEZONE.getOffset( currentTime));
    }

    
    /**
     * Converts the inputted Date to a Timestamp. If the date provided is 
     * already a Timestamp, the same date will be returned.
     * 
     * @param date
     * @return a java.sql.Timestamp
     */
    public static Timestamp asTimestamp(Date date) {
        return date instanceof Timestamp ? (Timestamp) date : new Timestamp(date.getTime());
    }

    /**
     * Converts an XSD dateTime String to Timestamp
     * @see #asTimestamp(Date) for a more direct conversion
     * @param xsdDateTime
     *            of type String in the form
     *            CCYY-MM-DDTHH:mm:ss+HH:mm or CCYY-MM-DDTHH:mm:ssZ
     * @return a java.sql.Timestamp
     * @throws ServicesException
     */
    public static Timestamp convertXSDDateTimeToTimeStamp(final String xsdDateTime) throws ServicesException {
        try {
            return asTimestamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(xsdDateTime).toGregorianCalendar().getTime());
        } catch (Exception exp) {
            throw new ServicesException("Conversion of XSDDateTime ( " + xsdDateTime + " ) to Timestamp failed. Reason error message = "
                    + exp.toString());
        }
    }
    
    public static String normalizeTextForXml(String value) {
    	
    	if (value == null) {
    		return null;
    	}
    	StringTokenizer toks = new StringTokenizer(value, "&'\"<>", true);
    	if ((toks.countTokens() < 2) && (value.length() != 1)) {	// One token, not a lone special character: no XML encoding needed
    		return value;
    	}
    	StringBuilder sb = new StringBuilder();
    	String token;
    	while (toks.hasMoreTokens()) {
    		token = toks.nextToken();
    		if (token.length() != 1) {			// Not necessarily characters of interest
    			sb.append(token);
    			continue;
    		} else {
    			switch (token.charAt(0)) {
	    		    case '&':
	    		        sb.append("&amp;");
	    		    	break;
	    		    case '\'':
	    		        sb.append("&apos;");
	    		    	break;
	    		    case '\"':
	    		        sb.append("&quot;");
	    		    	break;
	    		    case '<':
	    		        sb.append("&lt;");
	    		    	break;
	    		    case '>':
	    		        sb.append("&gt;");
	    		    	break;
	    		    default:
	    		        sb.append(token);
	    		    	break;
    			}
    		}
    	}
    	return sb.toString();
    }

    /**
     * Checks whether the passed in definition support the specified interface.
     * 
     * @param definition
     * @param interfc
     * @return true if the interface is implemented
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    public static boolean isValidClass(String definition, String interfc) throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        
        boolean valid = true;
        Object ox = Class.forName(definition).newInstance();
        if (!isEmpty(interfc)) {
            valid = Class.forName(interfc).isInstance(ox);
        }
        return valid;
    }
    

    private static final int[] DIGITS_WEIGHT =
        {3, 7, 1, 3, 7, 1, 3, 7};
    
    /**
	* Adds a validation (or check) digit to a bank account number.
	*
	* The number is left padded with zeros to 8 digits and each digit is multiplied
	* by the corresponding weight in the sequence 3, 7, 1, 3, 7, 1, 3, 7. The check
	* digit is the amount needed to raise the sum of these products to the next
	* multiple of 10 (zero if the sum already is one).
	*
	* For example, 10003190 gives the sum 52, so its check digit is 8.
	*
	* If the number is longer than 8 characters or contains non-digits, the input is
	* returned unchanged.
	*/
    public static String addCheckDigit(String accountNumber) {
        
        String digits = (accountNumber != null ? accountNumber : "").trim();
        if (digits.length() > DIGITS_WEIGHT.length){
            return accountNumber;
        }

        while (digits.length() < DIGITS_WEIGHT.length) {
            // Pad to length via zeros
            digits = "0" + digits;
        }
        int sum = 0;
        int checkDigit = 0;
        byte[] byteDigits = digits.getBytes();
        for (int ii = 0; ii < DIGITS_WEIGHT.length; ii++) {
            if (byteDigits[ii] < 0x30 || byteDigits[ii] > 0x39) {
                // Alphabetic !!
                return accountNumber;
            }
            sum += (byteDigits[ii] - 0x30) * DIGITS_WEIGHT[ii];
        }
        
        if (sum > 0) {
            checkDigit = (sum / 10) + ((sum % 10) == 0 ? 0 : 1);
            checkDigit = (checkDigit * 10) - sum;
        }
        return digits + checkDigit;
    }
    
    /**
     * Returns true if the source string contains a single quote, a '<' or a
     * double quote.
     */
    public static boolean containsUnavailableToken(String source) {
        if (source != null) {
            if (source.contains("'") || source.contains("<") || source.contains("\"")) {
                return true;
            }
        }
        return false;
    }
}
