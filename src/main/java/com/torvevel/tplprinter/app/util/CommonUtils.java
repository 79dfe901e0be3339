/*
 * Offers two kinds of helper: one pulls every decimal number out of free text, and the other reads
 * a Parcelable extra from a Bundle or from an Activity's launch intent. The Parcelable helpers
 * call the typed getParcelable on API 33 (TIRAMISU) and later, and the older untyped call below
 * that.
 */
package com.torvevel.tplprinter.app.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	public static List<Double> extractNumbers(String input) {
		List<Double> numbers = new ArrayList<>();
		// 正则表达式匹配数字，包括小数点
		Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
		Matcher matcher = pattern.matcher(input);

		while (matcher.find()) {
			try {
				// 将字符串转换为双精度浮点数
				double number = Double.parseDouble(matcher.group());
				numbers.add(number);
			} catch (NumberFormatException e) {
				// 忽略无法转换的部分
			}
		}

		return numbers;
	}

	@Nullable
	public static <T> T getParcelable(@NonNull Activity activity, @NonNull String name, @NonNull Class<T> clazz) {
		final Bundle bundle = activity.getIntent().getExtras();
		// An intent with no extras gives null rather than an exception.
		if (bundle == null) return null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return bundle.getParcelable(name, clazz);
		} else {
			//noinspection deprecation
			return bundle.getParcelable(name);
		}
	}

	@Nullable
	public static <T> T getParcelable(@NonNull Bundle bundle, @NonNull String name, @NonNull Class<T> clazz) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return bundle.getParcelable(name, clazz);
		} else {
			//noinspection deprecation
			return bundle.getParcelable(name);
		}
	}
}
