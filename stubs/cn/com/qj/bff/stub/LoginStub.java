package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身:平台的登录服务。POST /login.json(userPcode、merberCompname、companyCode)把登录用户放入会话。
 */
@RestController
public class LoginStub {
    @PostMapping("/login.json")
    public UserSession login(HttpServletRequest request, UserSession userSession) {
        request.getSession().setAttribute(SpringmvcController.USER_SESSION_KEY, userSession);
        return userSession;
    }
}
