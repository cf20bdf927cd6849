/*
 * Small numeric helpers: formatFloat drops the fraction of whole values (3.0f gives "3", while
 * 2.5f stays "2.5"), and concatArrays returns a new array with a's elements followed by b's.
 */
package com.bramevel.util;

public class MathUtil {

	public static String formatFloat(float f){
		if(f % 1.0 ==0){
			return  String.valueOf((int)f);
		}
		else{
			return  String.valueOf(f);
		}
	}

	public static int[] concatArrays(int[] a, int[] b) {
		int[] c= new int[a.length+b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}
}
