package com.ixriro.zhuan.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，可设有效期（秒），过期后 getAsString 返回 null
 */
public class ACache {
	private static final Map<String, ACache> instances = new HashMap<String, ACache>();
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static synchronized ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		ACache cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			instances.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	/** 保存，不过期 */
	public void put(String key, String value) {
		save(key, value, Long.MAX_VALUE);
	}

	/** 保存，saveTime 秒后过期 */
	public void put(String key, String value, int saveTime) {
		save(key, value, System.currentTimeMillis() + saveTime * 1000L);
	}

	/** 读取，没有或已过期返回 null */
	public synchronized String getAsString(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try {
			String text = new String(read(file), "UTF-8");
			int i = text.indexOf('\n');
			long deadline = Long.parseLong(text.substring(0, i));
			if (System.currentTimeMillis() > deadline) {
				file.delete();
				return null;
			}
			return text.substring(i + 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private synchronized void save(String key, String value, long deadline) {
		if (value == null) {
			return;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(file(key));
			out.write((deadline + "\n" + value).getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private File file(String key) {
		return new File(dir, String.valueOf(key.hashCode()));
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			return data;
		} finally {
			in.close();
		}
	}
}
