/*
 * Base for the remote service classes. Each subclass method names an API code and a body. call
 * posts that body to the configured base URL plus the code and reads the JSON reply into the
 * requested type, which may be generic. param builds a map body from alternating keys and values.
 */
package cn.com.qj.bff.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.client.RestTemplate;

/**
 * 调用laser平台的服务基类:POST laser.url+接口编码,JSON请求体,JSON应答读为返回类型
 */
public abstract class LaserBaseService {
    /**
     * Joined directly to the API code with no separator. So with laser.url ending in "/laser/",
     * the call for cms.tginfo.saveTginfo posts to ".../laser/cms.tginfo.saveTginfo".
     */
    @Value("${laser.url}")
    private String laserUrl;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Own instance with default settings, shared by all calls made through this service object.
     */
    private final RestTemplate restTemplate = new RestTemplate();

    protected <T> T call(String apiCode, Object body, Class<?> type, Class<?>... typeArgs) {
        // The reply is taken as raw bytes, so this class chooses the target type rather than the
        // converter.
        byte[] answer = restTemplate.postForObject(laserUrl + apiCode, body, byte[].class);
        // A missing or empty reply gives null rather than an exception, so any method built on
        // call can return null.
        if (null == answer || answer.length == 0) {
            return null;
        }
        try {
            // constructParametricType(SupQueryResult.class, CmsTginfoReDomain.class) gives
            // SupQueryResult<CmsTginfoReDomain>, so records become beans instead of maps; with no
            // typeArgs the plain class is used.
            return objectMapper.readValue(answer, objectMapper.getTypeFactory().constructParametricType(type, typeArgs));
        } catch (IOException e) {
            // Parse failures are rethrown unchecked, so the interface methods need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 由键值对组成请求体
     */
    protected Map<String, Object> param(Object... keyValues) {
        Map<String, Object> param = new HashMap<>();
        // Keys sit at even positions with their values right after: param("a", 1, "b", 2) gives
        // {a=1, b=2}. An odd count throws ArrayIndexOutOfBoundsException, and a non-String key
        // throws ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        return param;
    }
}
