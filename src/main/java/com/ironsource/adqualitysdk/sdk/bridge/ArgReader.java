/*
 * Reads typed positional arguments out of an untyped List<Object> for the bridge methods that
 * extend this class. isArgOfType and getArg check each element against a requested Class, and a
 * null element passes both checks. getListArg combines a bounds check, isArgOfType and getArg so
 * that a missing or non-list argument becomes an empty list instead of an exception. getArg builds
 * its ClassCastException message from strings produced by the private transform decoder.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public class ArgReader {
    private static int counter = 0;
    private static int index = 1;
    private static char[] key = {};

    /**
     * Returns a new empty ArrayList when index i is past the end or the element is not a List. A
     * null element passes the type check, so the result is then null rather than empty.
     */
    public static List<Object> getListArg(List<Object> list, int i) {
        ArrayList arrayList = new ArrayList();
        if (list.size() <= i) {
            return arrayList;
        }
        counter = (index + 115) % 128;
        if (!isArgOfType(list, i, List.class)) {
            return arrayList;
        }
        List result = (List) getArg(list, i, List.class);
        counter = (index + 101) % 128;
        return result;
    }

    /**
     * A null element counts as matching any type, so only a non-null value of an unrelated class
     * returns false.
     */
    public static <T> boolean isArgOfType(List<Object> list, int i, Class<T> cls) {
        index = (counter + 107) % 128;
        Object obj = list.get(i);
        if (obj != null) {
            if (!cls.isAssignableFrom(obj.getClass())) {
                return false;
            }
        }
        index = (counter + 5) % 128;
        return true;
    }

    /**
     * Null elements are returned as null without any check. A non-null element must be assignable
     * to cls, otherwise the ClassCastException message names both the actual and the expected
     * class.
     */
    public static <T> T getArg(List<Object> list, int i, Class<T> cls) {
        T cast;
        Object obj = list.get(i);
        if (obj != null) {
            counter = (index + 111) % 128;
            if (!cls.isAssignableFrom(obj.getClass())) {
                throw new ClassCastException(transform("", new int[]{}, false).intern() + obj.getClass().getName() + transform("", new int[]{}, true).intern() + cls.getName());
            }
        }
        counter = (index + 5) % 128;
        cast = (T) obj;
        return cast;
    }

    // Decodes a string from the embedded character table: bit unfolding, rotation, optional reversal and offset.
    private static String transform(String str, int[] iArr, boolean z) {
        try {
            // A null str leaves bArr null, which skips the bit-unfolding stage below. Checked
            // exceptions thrown here propagate unwrapped through sneakyThrow.
            byte[] bArr = (byte[]) (str != null ? str.getBytes("") : str);
            synchronized (ByteDecoder.lock) {
                // iArr holds the table offset, the slice length, the value subtracted from every
                // char, and the rotation amount, in that order.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = key;
                char[] cArr2 = new char[i2];
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bArr != null) {
                    char[] cArr3 = new char[i2];
                    ByteDecoder.counter = 0;
                    char c = 0;
                    while (true) {
                        int i5 = ByteDecoder.counter;
                        if (i5 >= i2) {
                            break;
                        }
                        // Each output char is the table char doubled, plus its bit, minus the
                        // previous output char. For example, table char 65 with bit 1 and a
                        // previous output of 10 gives 131 - 10 = 121.
                        if (bArr[i5] == 1) {
                            cArr3[i5] = (char) (((cArr2[i5] << 1) + 1) - c);
                        } else {
                            cArr3[i5] = (char) ((cArr2[i5] << 1) - c);
                        }
                        c = cArr3[i5];
                        ByteDecoder.counter = i5 + 1;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4. For example, abcde with i4 = 2 becomes cdeab.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    System.arraycopy(cArr4, 0, cArr2, i2 - i4, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i2 - i4);
                }
                if (z) {
                    char[] cArr5 = new char[i2];
                    ByteDecoder.counter = 0;
                    while (true) {
                        int i6 = ByteDecoder.counter;
                        if (i6 >= i2) {
                            break;
                        }
                        cArr5[i6] = cArr2[(i2 - i6) - 1];
                        ByteDecoder.counter = i6 + 1;
                    }
                    cArr2 = cArr5;
                }
                if (i3 > 0) {
                    ByteDecoder.counter = 0;
                    while (true) {
                        int i7 = ByteDecoder.counter;
                        if (i7 >= i2) {
                            break;
                        }
                        cArr2[i7] = (char) (cArr2[i7] - iArr[2]);
                        ByteDecoder.counter = i7 + 1;
                    }
                }
                return new String(cArr2);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
