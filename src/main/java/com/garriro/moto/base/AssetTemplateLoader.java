package com.garriro.moto.base;

import android.content.Context;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.util.EncodingUtils;

public class AssetTemplateLoader {
	
	/**
	 * 从asset里面获取模板
	 * 
	 * @param context
	 * @param fileName
	 *            模板文件名字
	 * @param params
	 *            需要替换模板的参数
	 * @return 则返回生成的模板字符串
	 */
	public static String loadTemplate(Context context, String fileName,
			Map params) {
		// Errors are printed, not thrown. The caller gets "", or the raw or partly replaced text.
		String codes = "";
		try {
			// Return an AssetManager instance for your application's package
			InputStream is = context.getApplicationContext().getResources()
					.getAssets().open(fileName);
			// available() is taken as the whole asset size, and a single read fills the buffer.
			int size = is.available();
			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			codes = EncodingUtils.getString(buffer, "UTF-8");
			for (Iterator iterator = params.entrySet().iterator(); iterator
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iterator.next();
				if (codes.indexOf((String) entry.getKey()) < 0)
					continue;
				// Placeholders take the form {key}. For example, key "name" with value "Tom" turns
				// "Hi {name}" into "Hi Tom". quoteReplacement keeps '$' and '\' in values literal.
				// The key itself is read as a regex.
				codes = codes.replaceAll("\\{" + (String) entry.getKey()
						+ "\\}", Matcher.quoteReplacement((String) entry.getValue()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return codes;
	}
	
}
