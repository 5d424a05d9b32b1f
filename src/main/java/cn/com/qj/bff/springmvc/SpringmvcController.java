/*
 * Base class for controllers. It supplies the signed-in user from the HTTP session, site codes
 * fixed by configuration, and helpers that turn request parameters into query maps. makeMapParam,
 * assemMapParam and getBusMemberCodeQueryMapParams build on each other, each adding to the map
 * from the one before. Subclasses must implement getContext.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类:登录用户、本服务站点与请求参数
 */
public abstract class SpringmvcController {
    /**
     * 会话中登录用户的键
     */
    public static final String USER_SESSION_KEY = "bff.userSession";

    /**
     * getClass() gives the runtime subclass, so log lines carry the concrete controller's name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${bff.tenantCode}")
    private String tenantCode;

    @Value("${bff.tginfoCode}")
    private String tginfoCode;

    @Value("${bff.channelCode}")
    private String channelCode;

    @Value("${bff.proappCode}")
    private String proappCode;

    @Value("${bff.oauthEnvCode}")
    private String oauthEnvCode;

    protected abstract String getContext();

    protected UserSession getUserSession(HttpServletRequest request) {
        // getSession(false) never creates a session, so a request without one gets null instead of
        // a new empty session.
        HttpSession session = request.getSession(false);
        return null == session ? null : (UserSession) session.getAttribute(USER_SESSION_KEY);
    }

    protected String getTenantCode(HttpServletRequest request) {
        return tenantCode;
    }

    protected String getTginfoCode(HttpServletRequest request) {
        return tginfoCode;
    }

    protected String getNowChannel(HttpServletRequest request) {
        return channelCode;
    }

    protected String getProappCode(HttpServletRequest request) {
        return proappCode;
    }

    protected String getOauthEnvCode(HttpServletRequest request) {
        return oauthEnvCode;
    }

    protected Map<String, Object> makeMapParam(HttpServletRequest request) {
        Map<String, Object> param = new HashMap<>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            // Keeps only the first value of each parameter: ?a=1&a=2 gives a=1.
            param.put(entry.getKey(), entry.getValue()[0]);
        }
        return param;
    }

    protected Map<String, Object> assemMapParam(HttpServletRequest request) {
        Map<String, Object> param = makeMapParam(request);
        // Replaces any tenantCode parameter from the request with the configured one.
        param.put("tenantCode", getTenantCode(request));
        return param;
    }

    protected Map<String, Object> getBusMemberCodeQueryMapParams(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            // With a signed-in user, any memberCode parameter from the request is replaced by the
            // user's userPcode; without one, the map is left as assemMapParam built it.
            param.put("memberCode", userSession.getUserPcode());
        }
        return param;
    }
}
