package adconfig;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import app.adconfig.AdConfigRequest;

/**
 * 配置处理器接口
 */
public interface ConfigProcessor {

    /**
     * load config
     */
    AdConfigResult loadConfig(AbUserTagData tagData) throws Throwable;

    /**
     * 处理器名称
     */
    String getName();

    /**
     * Binds the request this processor loads for.
     */
    ConfigProcessor attach(AdConfigRequest callback);


}
