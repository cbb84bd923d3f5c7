/*
 * Base for tag processors: holds the init params for subclasses and declares the single-key and
 * key-map overloads of dealTag that AbTagManager calls on each processor.
 */
package com.minovex.abtest.business.tag;

import com.minovex.abtest.model.AbInitParams;

import java.util.Map;

/**
 * 标签处理基类
 *
 */
public abstract class BaseTagProcessor {
    /**
     * Set once in the constructor and only read afterwards through getAbInitParams.
     */
    private final AbInitParams mAbInitParams;

    public BaseTagProcessor(AbInitParams abInitParams) {
        this.mAbInitParams = abInitParams;
    }

    /**
     * 取初始化参数
     *
     * @return 初始化参数
     */
    protected AbInitParams getAbInitParams() {
        return mAbInitParams;
    }

    /**
     * 处理tag
     *
     * @param abTestKey key
     */
    public abstract void dealTag(String abTestKey);

    /**
     * 处理tag
     *
     * @param abTestMap Map<key,默认值>
     */
    public abstract void dealTag(Map<String, Object> abTestMap);
}
