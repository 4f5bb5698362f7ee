package com.siemens.datalayer.jdbc.util;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

/**
 * util for yaml file
 */
public class YamlUtil {
    private static Map<String, Object> yamlMap;

    static {
        Yaml yaml = new Yaml();
        // application.yml is read once from the classpath when the class loads. Later edits to the
        // file are not seen.
        InputStream inputStream = Yaml.class.getClassLoader().getResourceAsStream("application.yml");
        yamlMap = yaml.load(inputStream);
        IoUtil.close(inputStream);
    }

    /**
     * get key's value. Keys are split by point '.'
     * For example, key is http.connectTimeout, means HttpClient's connectTimeout. Then find http as
     * the first key, connectTimeout as the sub-key.
     * @param key key
     * @return Corresponding value
     */
    public static Object getValue(String key) {
        if (StrUtil.isBlankIfStr(key)) {
            return null;
        }
        Map<String, Object> subYamlMap;
        // Empty segments are dropped and the rest trimmed. "..." yields no segments, so get(0)
        // below throws and null is returned.
        List<String> subKeys = Arrays.stream(key.split("\\."))
                .filter(str -> !StrUtil.isEmptyIfStr(str))
                .map(str -> str.trim()).collect(Collectors.toList());
        // A one-segment key is looked up with the whole original string.
        if (subKeys.size() == 1) {
            return yamlMap.get(key);
        }
        // A missing level or a non-map value throws inside this block, and the result is null.
        try {
            if (subKeys.size() == 2) {
                return ((Map<String, Object>) yamlMap.get(subKeys.get(0)))
                        .get(subKeys.get(1));
            }
            subYamlMap
                    = (Map<String, Object>) yamlMap.get(subKeys.get(0));

            // Walks down to the parent of the last segment. For "a.b.c.d", indexes 1 and 2 reach
            // the map under a.b.c, then d is read.
            for (int index = 1; index <= subKeys.size() - 2; index++) {
                subYamlMap
                        = (Map<String, Object>) subYamlMap.get(subKeys.get(index));
            }
        } catch (Exception e) {
            return null;
        }
        return subYamlMap == null ? null : subYamlMap.get(subKeys.get(subKeys.size() - 1));
    }
}
