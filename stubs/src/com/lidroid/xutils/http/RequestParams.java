// Stand-in for xUtils 2 (not served): the body parameters of a request, text fields and files.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final Map<String, String> strings = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void addBodyParameter(String name, String value) {
        strings.put(name, value == null ? "" : value);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }

    public Map<String, String> getStringParams() {
        return strings;
    }

    public Map<String, File> getFileParams() {
        return files;
    }
}
